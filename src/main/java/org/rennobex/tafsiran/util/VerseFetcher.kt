package org.rennobex.tafsiran.util

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.TextView
import yuku.alkitab.util.Ari

/**
 * Fetches verse text from an Alkitab content provider and displays it
 * in a [TextView].
 *
 * The providers "org.rennobex.alkitab.provider", "yuku.alkitab.provider"
 * and "yuku.alkitab.debug.provider" are tried in that order.
 */
object VerseFetcher {

    private const val TAG = "VerseFetcher"

    /** Content provider authorities tried in order. First match wins. */
    private val PROVIDERS = listOf(
        "org.rennobex.alkitab.provider",
        "yuku.alkitab.provider",
        "yuku.alkitab.debug.provider"
    )

    /**
     * Queries the Alkitab content provider for the verse at
     * the given book/chapter/verse and sets the result on [textView].
     * The text is cleared when no verse is found.
     *
     * @param context    Android context (needs contentResolver)
     * @param textView   target TextView to display the verse text
     * @param bookId     internal bookId
     * @param chapter    chapter number
     * @param verse      verse number
     */
    @JvmStatic
    fun showVerse(
        context: Context,
        textView: TextView,
        bookId: Int,
        chapter: Int,
        verse: Int
    ) {
        Log.d(TAG, "showVerse: bookId=$bookId, chapter=$chapter, verse=$verse")

        // The same ari format is used in the provider URI path.
        val ari = Ari.encode(bookId, chapter, verse)
        val verseText = fetchVerseText(context, ari)

        textView.text = verseText
    }

    /**
     * Queries the provider and returns the raw verse-text string, or null
     * if no provider returned a row.
     *
     * Tries each provider in [PROVIDERS] until one succeeds.
     */
    private fun fetchVerseText(context: Context, ari: Int): String? {
        val cr = context.contentResolver

        for (provider in PROVIDERS) {
            val uri = Uri.parse(
                "content://${provider}/bible/verses/single/by-ari/${ari}?formatting=0"
            )
            // A null cursor (provider not reachable) moves on to the next authority.
            val cursor = cr.query(uri, null, null, null, null) ?: continue

            cursor.use {
                // A cursor without a "text" column throws here and ends the whole search, not just
                // this provider.
                val textCol = it.getColumnIndexOrThrow("text")
                // An empty cursor is closed by use and the loop tries the next provider. Returning
                // from inside use still closes it.
                if (it.moveToFirst()) {
                    return it.getString(textCol)
                }
            }
        }

        return null
    }
}
