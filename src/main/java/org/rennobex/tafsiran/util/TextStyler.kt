package org.rennobex.tafsiran.util

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import org.rennobex.tafsiran.storage.Prefkey
import yuku.afw.storage.Preferences

/**
 * Font-size helpers mapping [Prefkey.fontsize_type] to integer
 * resource identifiers.
 */
object TextStyler {

    /**
     * Applies the verse font size from user preferences.
     * Resource prefix: `pref_ukuranHuruf_verse_`
     */
    @JvmStatic
    fun setFontVerse(context: Context, textView: TextView) {
        applySize(context, textView, "verse")
    }

    /**
     * Applies the source font size from user preferences.
     * Resource prefix: `pref_ukuranHuruf_source_`
     */
    @JvmStatic
    fun setFontSource(context: Context, textView: TextView) {
        applySize(context, textView, "source")
    }

    /**
     * Applies the title font size from user preferences.
     * Resource prefix: `pref_ukuranHuruf_title_`
     */
    @JvmStatic
    fun setFontTitle(context: Context, textView: TextView) {
        applySize(context, textView, "title")
    }

    /**
     * Applies the phrase font size from user preferences.
     * Resource prefix: `pref_ukuranHuruf_phrase_`
     */
    @JvmStatic
    fun setFontPhrase(context: Context, textView: TextView) {
        applySize(context, textView, "phrase")
    }

    /**
     * Applies the note font size from user preferences.
     * Resource prefix: `pref_ukuranHuruf_note_`
     */
    @JvmStatic
    fun setFontNote(context: Context, textView: TextView) {
        applySize(context, textView, "note")
    }

    private fun applySize(context: Context, tv: TextView, category: String) {
        // Defaults to 1 ("medium") when the preference is unset.
        val sizeType = Preferences.getInt(Prefkey.fontsize_type, 1)
        // Values outside 0..3 also fall back to "medium".
        val sizeSuffix = when (sizeType) {
            0 -> "small"
            1 -> "medium"
            2 -> "large"
            3 -> "verylarge"
            else -> "medium"
        }
        // For example, category "note" with type 3 gives "pref_ukuranHuruf_note_verylarge".
        val resourceName = "pref_ukuranHuruf_${category}_${sizeSuffix}"
        val res = context.resources
        // Resolved by name at runtime among integer resources. Returns 0 when no such resource
        // exists.
        val id = res.getIdentifier(resourceName, "integer", context.packageName)
        // With no matching resource, the view keeps its current size.
        if (id != 0) {
            // Interpreted as sp, so the size also follows the system font scale.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, res.getInteger(id).toFloat())
        }
    }
}
