/*
 * Feeds a list with one verse header followed by commentary rows for the current verse position.
 * setData stores the full row list. refilter drops sources the user disabled in preferences, sorts
 * the rest and clears every expanded flag, so it has to run again after that preference changes.
 * Position 0 always maps to the verse header and later positions map to rows shifted by one, which
 * is why getCount, getItem and bindView each add or subtract one. Tapping a row's panel toggles
 * its entry in openedRows and rebinds, and note text is loaded and rendered only for rows that are
 * expanded.
 */
package org.rennobex.tafsiran.ac.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import org.rennobex.tafsiran.R
import org.rennobex.tafsiran.ac.SelectTextActivity
import org.rennobex.tafsiran.data.TafsirRow
import org.rennobex.tafsiran.storage.Prefkey
import org.rennobex.tafsiran.util.BibleAppOpener
import org.rennobex.tafsiran.util.HtmlRenderer
import org.rennobex.tafsiran.util.LidSchemeHandler
import org.rennobex.tafsiran.util.TextStyler
import org.rennobex.tafsiran.util.VerseFetcher

import yuku.afw.V
import yuku.afw.storage.Preferences
import yuku.afw.widget.EasyAdapter
import yuku.alkitab.base.S
import yuku.alkitab.util.Ari
import yuku.alkitabconverter.util.KjvUtils

class TextAdapter(
    private val context: Context,
    private var bookId: Int,
    private var chapter: Int,
    private var verse: Int
) : EasyAdapter() {

    companion object {
        private const val TAG = "TextAdapter"
    }

    /**
     * Holds the last list passed to setData. rows is derived from it by refilter and is what
     * binding indexes into.
     */
    private var unfilteredRows: List<TafsirRow> = emptyList()
    private var rows: List<TafsirRow> = emptyList()
    /**
     * Keyed by index in rows, not by row identity, so it is cleared whenever rows is rebuilt.
     * Without that, expanded flags would land on different rows after filtering or sorting.
     */
    private val openedRows = SparseBooleanArray()

    // Default urutan tafsir
    private val defaultOrder = listOf(
        "mhc",
        "utley",
        "tsk",
        "full",
        "jerusalem",
        "hagelberg",
        "mhcc",
        "sh",
        "wycliffe"
    )

    /**
     * Sorts first by position in defaultOrder, with unknown sources after all known ones. Ties go
     * to the narrower verse span, then to seq. Example: two "tsk" rows spanning lid 10–12 and
     * 10–10 have spans 2 and 0, so the single-verse row comes first.
     */
    private val comparator = Comparator<TafsirRow> { a, b ->
        val ai = defaultOrder.indexOf(a.source).takeIf { it >= 0 } ?: Int.MAX_VALUE
        val bi = defaultOrder.indexOf(b.source).takeIf { it >= 0 } ?: Int.MAX_VALUE
        if (ai != bi) ai - bi
        else {
            val spanA = a.lid_end - a.lid_start
            val spanB = b.lid_end - b.lid_start
            if (spanA != spanB) spanA - spanB
            else a.seq - b.seq
        }
    }

    /**
     * Only changes which verse the header shows. The commentary rows are left as they are.
     */
    fun updatePosition(bookId: Int, chapter: Int, verse: Int) {
        this.bookId = bookId
        this.chapter = chapter
        this.verse = verse
        Log.d(TAG, "updatePosition: bookId=$bookId, chapter=$chapter, verse=$verse")
        notifyDataSetChanged()
    }

    fun setData(rows: List<TafsirRow>) {
        unfilteredRows = rows
        refilter()
    }

    /**
     * rows becomes a new sorted copy, and unfilteredRows itself is not reordered. Disabled sources
     * are matched against row.source exactly.
     */
    fun refilter() {
        val disabled = Preferences.getStringSet(Prefkey.filter_disabled_sources)
        this.rows = unfilteredRows
            .filter { row -> !disabled.contains(row.source) }
            .toMutableList()
            .apply { sortWith(comparator) }

        openedRows.clear()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // index 0 untuk verseView
        return rows.size + 1
    }

    /**
     * The verse header has no backing row, so position 0 yields null.
     */
    override fun getItem(position: Int): Any? {
        if (position == 0) return null
        return rows[position - 1]
    }

    override fun newView(position: Int, parent: ViewGroup): View {
        val layout = if (getItemViewType(position) == 0) {
            R.layout.item_verse_text
        } else {
            R.layout.item_tafsir_row
        }
        return LayoutInflater.from(context).inflate(layout, parent, false)
    }

    /**
     * positionWhole counts the header, while bindTafsirView expects an index into rows.
     */
    override fun bindView(view: View, positionWhole: Int, parent: ViewGroup) {
        if (getItemViewType(positionWhole) == 0) {
            bindVerseView(view)
            return
        }
        bindTafsirView(view, positionWhole - 1)
    }

    override fun getItemViewType(position: Int): Int =
        if (position == 0) 0 else 1

    override fun getViewTypeCount(): Int = 2

    private fun bindVerseView(view: View) {
        val tVerse = V.get<TextView>(view, R.id.tVerse)

        VerseFetcher.showVerse(context, tVerse, bookId, chapter, verse)

        // Klik verse view → buka aplikasi Alkitab
        tVerse.setOnClickListener {
            val url = "a:${Ari.encode(bookId, chapter, verse)}"
            BibleAppOpener.openBibleApp(context, url)
        }

        Log.d(TAG, "bindVerseView: ari=${Ari.encode(bookId, chapter, verse)}")

        TextStyler.setFontVerse(context, tVerse)
    }

    /**
     * Views are recycled, so both branches set the note visibility and arrow icon explicitly.
     * Skipping either would leave state from a previously bound row.
     */
    private fun bindTafsirView(view: View, position: Int) {
        val row = rows[position]

        val tSource = V.get<TextView>(view, R.id.tSource)
        val tTitle = V.get<TextView>(view, R.id.tTitle)
        val phrase = V.get<TextView>(view, R.id.tPhrase)
        val text = V.get<TextView>(view, R.id.tNote)
        val imgArrow = V.get<ImageView>(view, R.id.imgOpenClose)

        TextStyler.setFontSource(context, tSource)
        TextStyler.setFontTitle(context, tTitle)
        TextStyler.setFontPhrase(context, phrase)
        TextStyler.setFontNote(context, text)

        // Phrase visibility is decided once at the end, so an expanded row with an empty phrase
        // still hides the phrase view.
        var phraseVisible = false

        if (openedRows.get(position)) {
            // Note text is requested only when the row is expanded, before row.text is read.
            row.ensureTextLoaded()
            val raw = row.text.note
            // The first callback shows a string in a dialog with an OK button. The second passes
            // lid-scheme links to LidSchemeHandler.
            val htmlText = HtmlRenderer.renderHtml(
                raw,
                {
                    AlertDialog.Builder(context)
                        .setMessage(it)
                        .setPositiveButton(R.string.ok) { d, _ -> d?.dismiss() }
                        .show()
                },
                { LidSchemeHandler.handleLidScheme(context, it) }
            )

            text.visibility = View.VISIBLE
            text.text = htmlText

            // Returning true consumes the long press, and the rendered text is handed to
            // SelectTextActivity under the "text" extra.
            text.setOnLongClickListener {
                context.startActivity(
                    Intent(context, SelectTextActivity::class.java)
                        .putExtra("text", htmlText)
                )
                true
            }
            // Link spans in the rendered HTML respond to taps only with this movement method set.
            text.movementMethod = LinkMovementMethod.getInstance()

            if (!TextUtils.isEmpty(row.text.phrase)) {
                phraseVisible = true
                phrase.text = row.text.phrase
            }

            imgArrow.setImageResource(R.drawable.ic_navigation_expand_less)
        } else {
            text.visibility = View.GONE
            phrase.visibility = View.GONE
            imgArrow.setImageResource(R.drawable.ic_navigation_expand_more)
        }

        tSource.text = row.source
        tTitle.text = buildVerseRange(row)

        phrase.visibility = if (phraseVisible) View.VISIBLE else View.GONE

        V.get<View>(view, R.id.panelOpenClose)
            .setOnClickListener {
                // The captured position is the rows index at bind time. Toggling it and notifying
                // rebinds every visible row, so the arrow and note follow the new state.
                openedRows.put(position, !openedRows.get(position))
                notifyDataSetChanged()
            }
    }

    /**
     * In one chapter this gives a reference plus a verse count, e.g. lid_start 10 and lid_end 12
     * pass 3. Across chapters of one book the end is "chapter:verse" after an em dash. Across
     * books both ends are full references.
     */
    private fun buildVerseRange(row: TafsirRow): String {
        val arStart = KjvUtils.lidToAri(row.lid_start)
        val arEnd = KjvUtils.lidToAri(row.lid_end)

        return when {
            Ari.toBookChapter(arStart) == Ari.toBookChapter(arEnd) ->
                S.activeVersion.referenceWithVerseCount(
                    arStart,
                    row.lid_end - row.lid_start + 1
                )

            Ari.toBook(arStart) == Ari.toBook(arEnd) ->
                S.activeVersion.reference(
                    Ari.toBook(arStart),
                    Ari.toChapter(arStart),
                    Ari.toVerse(arStart)
                ) + "\u2014" +
                        "${Ari.toChapter(arEnd)}:${Ari.toVerse(arEnd)}"

            else ->
                S.activeVersion.reference(
                    Ari.toBook(arStart),
                    Ari.toChapter(arStart),
                    Ari.toVerse(arStart)
                ) + "\u2014" +
                        S.activeVersion.reference(
                            Ari.toBook(arEnd),
                            Ari.toChapter(arEnd),
                            Ari.toVerse(arEnd)
                        )
        }
    }
}
