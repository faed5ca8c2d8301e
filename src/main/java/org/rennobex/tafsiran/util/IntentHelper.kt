package org.rennobex.tafsiran.util

import android.content.Intent
import org.rennobex.tafsiran.ac.MainActivity
import yuku.alkitab.base.S
import yuku.alkitab.util.Ari
import yuku.alkitabconverter.util.KjvUtils

/**
 * Utility for extracting bible-reference data from incoming [Intent]s.
 *
 * Supports two sources, in priority order:
 *  1. `"ari"` integer extra  — internal ARI value
 *  2. `"lid"` integer extra  — KJV lid, converted via [KjvUtils.lidToAri]
 */
object IntentHelper {

    /**
     * Attempts to extract an ARI value from [intent].
     *
     * @return the ARI value or `-1` if no recognised extra is present.
     */
    fun extractAri(intent: Intent): Int {
        // -1 means absent. When "ari" is set, "lid" is ignored.
        val ari = intent.getIntExtra("ari", -1)
        if (ari != -1) return ari

        val lid = intent.getIntExtra("lid", -1)
        if (lid != -1) return KjvUtils.lidToAri(lid)

        return -1
    }

    /**
     * Handles an `org.rennobex.tafsiran.action.VIEW` intent.
     *
     * Validates the intent action, extracts the reference (ari or lid),
     * checks it against the active version, and delegates to [onDisplay].
     *
     * @param activity The [MainActivity] instance.
     * @param intent The received [Intent].
     * @param onDisplay Callback with (bookId, chapter, verse) when a valid reference is found.
     * @return `true` if the intent was handled, `false` if it was ignored.
     */
    fun handleViewIntent(
        activity: MainActivity,
        intent: Intent,
        onDisplay: (bookId: Int, chapter: Int, verse: Int) -> Unit
    ): Boolean {
        if (intent.action != "org.rennobex.tafsiran.action.VIEW") return false

        val ari = extractAri(intent)
        // Rejects the -1 sentinel and any zero or negative result of lidToAri.
        if (ari <= 0) return false

        val bookId = Ari.toBook(ari)
        // A book missing from the active version is ignored.
        val book = S.activeVersion.getBook(bookId) ?: return false

        val chapter = Ari.toChapter(ari)
        if (chapter !in 1..book.chapter_count) return false

        val verse = Ari.toVerse(ari)
        // verse_counts is indexed from zero by chapter, so chapter 1 reads index 0. The chapter
        // check above keeps the index in range.
        if (verse < 1 || verse > book.verse_counts[chapter - 1]) return false

        onDisplay(bookId, chapter, verse)
        return true
    }
}
