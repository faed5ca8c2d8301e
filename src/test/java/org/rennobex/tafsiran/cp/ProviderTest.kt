/*
 * Queries the app's passage provider the way another app would, through the application's
 * ContentResolver and the provider's authority. The passage helper requires exactly one row and
 * returns its four columns as strings in column order, and each test destructures that list. The
 * cases cover the source titles and their order, the preview, the split between sources held and
 * sources shown, a missing or non-numeric lid, and an unknown path.
 */
package org.rennobex.tafsiran.cp

import android.database.Cursor
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 14: the provider as another app queries it, through the manifest's authority. */
@RunWith(RobolectricTestRunner::class)
class ProviderTest {
    /**
     * The path may carry its own query string, such as passage?lid=2. Projection, selection and
     * sort are all null.
     */
    private fun query(path: String): Cursor? = RuntimeEnvironment.getApplication().contentResolver
        .query(Uri.parse("content://org.rennobex.tafsiran.provider/$path"), null, null, null, null)

    /** The one row of a lid: html, preview, count_app, count_shown. */
    private fun passage(lid: Int): List<String> = query("passage?lid=$lid")!!.use { c ->
        assertEquals(1, c.count)
        // A new cursor sits before its first row, so this move is needed before getString.
        c.moveToFirst()
        (0 until 4).map { c.getString(it) }
    }

    @Test
    fun passageOfALid() {
        val (html, preview, countApp, countShown) = passage(2)
        // Takes the bold title inside each summary in document order, so the list comparison below
        // also fixes the order of the sources.
        val sources = Regex("<summary><b>([^<]+)</b>").findAll(html).map { it.groupValues[1] }.toList()
        assertEquals(
            listOf(
                "Matthew Henry Commentary (MHC)", "Tafsiran Alkitab Utley (Utley)",
                "Catatan Yerusalem (Jerusalem)", "Santapan Harian (SH)"
            ),
            sources
        )
        assertTrue(preview, preview.startsWith("Awal segala sesuatu \u2014 Ayat-ayat ini mengajarkan"))
        assertEquals(180, preview.length)
        assertFalse(preview.contains("<"))
        assertEquals(listOf("4", "4"), listOf(countApp, countShown))
    }

    @Test
    fun noLidGivesEmptyCursorAndOtherPathNull() {
        // A missing lid and a non-numeric lid both give an empty cursor that still names all four
        // columns, while an unknown path gives null.
        for (path in listOf("passage", "passage?lid=abc")) {
            query(path)!!.use { c ->
                assertEquals(0, c.count)
                assertEquals(listOf("html", "preview", "count_app", "count_shown"), c.columnNames.toList())
            }
        }
        assertNull(query("verses?lid=1"))
    }

    @Test
    fun sourcesOutsideTheCanonicalListAreCountedNotShown() {
        val (html, _, countApp, countShown) = passage(1)
        assertEquals(4, Regex("<details>").findAll(html).count())
        // Six matches the six distinct sources in the eight rows that RulesTest lists for lid 1,
        // but only four of them get a details section.
        assertEquals(listOf("6", "4"), listOf(countApp, countShown))
    }

    @Test
    fun lidWithoutEntries() {
        val (html, preview, countApp, countShown) = passage(4)
        assertFalse(html.contains("<details>"))
        // Lid 4 has no rows (RulesTest checks this too), so there is no section, the preview is
        // empty and both counts are zero.
        assertEquals(listOf("", "0", "0"), listOf(preview, countApp, countShown))
    }
}
