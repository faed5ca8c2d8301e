package org.rennobex.tafsiran.ac

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import bibleapp.BibleVerseProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.tafsiran.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MainActivityTest {
    @Before
    fun bibleApp() {
        Robolectric.setupContentProvider(BibleVerseProvider::class.java, BibleVerseProvider.AUTHORITY)
    }

    private fun start(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.rows(): List<View> = findViewById<android.widget.ListView>(R.id.lsTexts).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Job 1: Kejadian 1:1, its text, then one row per entry in TextAdapter's order. */
    @Test
    fun opensOnFirstVerseWithItsRows() {
        val activity = start()
        val rows = activity.rows()
        assertEquals("Pada awalnya Allah menjadikan langit dan bumi.", rows[0].text(R.id.tVerse))
        assertEquals(
            listOf(
                "mhc Kejadian 1:1", "mhc Kejadian 1:1-2", "utley Kejadian 1:1-3", "tsk Kejadian 1:1",
                "tsk Kejadian 1:1", "full Kejadian 1:1", "wycliffe Kejadian 1:1", "gill Kejadian 1:1"
            ),
            rows.drop(1).map { it.text(R.id.tSource) + " " + it.text(R.id.tTitle) }
        )
        assertEquals("Kejadian 1:1", activity.findViewById<TextView>(R.id.bGoto).text.toString())
    }
}
