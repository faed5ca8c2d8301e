package org.rennobex.tafsiran.util

import yuku.alkitab.util.Ari
import yuku.alkitabconverter.util.KjvUtils

/**
 * Handles left/right navigation between verses (previous/next verse).
 *
 * Uses the KJV lid system to navigate sequentially through the Bible:
 *
 * - Right = **next verse** (higher lid)
 * - Left = **previous verse** (lower lid)
 *
 * Navigation stops at the first and last lid; it does not wrap around.
 */
class VerseNavigator(
    private var currentBookId: Int,
    private var currentChapter: Int,
    private var currentVerse: Int,
    private val callback: Callback
) {
    /** Callback interface for navigation events */
    interface Callback {
        /**
         * Called when the verse should change.
         *
         * @param bookId   new book id
         * @param chapter  new chapter number
         * @param verse    new verse number
         */
        fun onNavigate(bookId: Int, chapter: Int, verse: Int)
    }

    /** Updates the current position (called after displaying a new verse). */
    fun update(bookId: Int, chapter: Int, verse: Int) {
        // Must be called after each displayed navigation. The callback does not update this state,
        // so without it repeated goRight calls recompute the same target from the old position.
        currentBookId = bookId
        currentChapter = chapter
        currentVerse = verse
    }

    /**
     * Goes to the **next** verse (higher lid).
     */
    fun goRight() {
        navigateByOffset(+1)
    }

    /**
     * Goes to the **previous** verse (lower lid).
     */
    fun goLeft() {
        navigateByOffset(-1)
    }

    /**
     * Core navigation logic shared by [goLeft] and [goRight].
     *
     * @param offset `+1` for next verse, `-1` for previous verse
     */
    private fun navigateByOffset(offset: Int) {
        // Mapped to a sequential lid so that crossing chapter or book boundaries is just plus or
        // minus one.
        val currentLid = KjvUtils.toLid(currentBookId, currentChapter, currentVerse)
        val targetLid = currentLid + offset

        // Check bounds — navigate only if within valid range
        if (targetLid in 1 until 31103) {
            // Reached only for targetLid 1..31102. Outside that range no callback is made.
            val ari = KjvUtils.lidToAri(targetLid)
            callback.onNavigate(
                Ari.toBook(ari),
                Ari.toChapter(ari),
                Ari.toVerse(ari)
            )
        }
    }
}
