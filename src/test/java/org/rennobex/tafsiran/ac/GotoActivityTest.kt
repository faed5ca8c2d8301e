/*
 * Checks each of the goto screen's three tabs from start to finish. MainActivity's bGoto starts
 * GotoActivity for a result, and the test builds that activity from the recorded intent and drives
 * one tab. It then hands the answer back with receiveResult and reads bGoto's new label. Page
 * views are reached through the resumed fragment, since only the current pager page is resumed.
 */
package org.rennobex.tafsiran.ac

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import bibleapp.BibleVerseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.tafsiran.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 7: the goto screen, opened from bGoto, each tab taking the user to a verse. */
@RunWith(RobolectricTestRunner::class)
class GotoActivityTest {
    private lateinit var main: MainActivity
    private lateinit var goto: GotoActivity
    private lateinit var request: ShadowActivity.IntentForResult

    @Before
    fun openGoto() {
        Robolectric.setupContentProvider(BibleVerseProvider::class.java, BibleVerseProvider.AUTHORITY)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.bGoto).performClick()
        // The recorded request carries the shown verse as ari, and receiveResult later needs this
        // same intent to match the answer.
        request = shadowOf(main).nextStartedActivityForResult
        goto = Robolectric.buildActivity(GotoActivity::class.java, request.intent).setup().get()
    }

    /**
     * A second of looper time lets the pager finish moving to the tapped tab.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun tab(position: Int) {
        goto.findViewById<ViewGroup>(R.id.sliding_tabs).getChildAt(position).performClick()
        idle()
    }

    /** A view of the page shown. */
    private fun <T : View> page(id: Int): T =
        goto.supportFragmentManager.fragments.first { it.isResumed }.requireView().findViewById(id)

    private fun click(id: Int) = page<View>(id).performClick()

    private fun tapItem(id: Int, position: Int) {
        page<AdapterView<*>>(id).performItemClick(null, position, position.toLong())
        idle()
    }

    /** Hands GotoActivity's answer back to MainActivity, and returns what MainActivity shows. */
    private fun shown(): String {
        shadowOf(main).receiveResult(request.intent, shadowOf(goto).resultCode, shadowOf(goto).resultIntent)
        idle()
        return main.findViewById<TextView>(R.id.bGoto).text.toString()
    }

    @Test
    fun dialer() {
        page<AdapterView<*>>(R.id.cbBook).setSelection(1)
        // The chapter field shows 1 and is active: 2 replaces it and 0 is appended, giving 20.
        // Switch makes the verse field active, so 9 replaces its 1; C clears it and 3 gives 3.
        // Book position 1 with 20:3 is expected to read Keluaran 20:3.
        listOf(R.id.bDigit2, R.id.bDigit0, R.id.bDigitSwitch, R.id.bDigit9, R.id.bDigitC, R.id.bDigit3, R.id.bOk).forEach(::click)
        assertEquals("Keluaran 20:3", shown())
        assertEquals("Jangan ada padamu allah lain di samping Aku.", main.findViewById<TextView>(R.id.tVerse).text.toString())
    }

    @Test
    fun direct() {
        tab(1)
        // The sample names the verse that GotoActivity was opened with.
        assertEquals("Contoh: Kejadian 1:1", page<TextView>(R.id.lDirectSample).text.toString())
        page<EditText>(R.id.tDirectReference).apply { setText("Yoh 3:16") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Yohanes 3:16", shown())
    }

    @Test
    fun grid() {
        tab(2)
        tapItem(R.id.gridBook, 0)
        tapItem(R.id.gridChapter, 0)
        assertEquals("Kejadian 1", page<TextView>(R.id.lSelectedBook).text.toString() + " " + page<TextView>(R.id.lSelectedChapter).text)
        // Tapping the book label goes back to the book grid, and the walk works again from there.
        click(R.id.lSelectedBook)
        assertEquals(View.VISIBLE, page<View>(R.id.gridBook).visibility)
        tapItem(R.id.gridBook, 0)
        tapItem(R.id.gridChapter, 0)
        // Verse position 1 is verse 2.
        tapItem(R.id.gridVerse, 1)
        assertEquals("Kejadian 1:2", shown())
    }

    @Test
    fun refusesWhatIsNoVerse() {
        // Chapter 51, with the starting verse, is expected to be refused for the first book.
        listOf(R.id.bDigit5, R.id.bDigit1, R.id.bOk).forEach(::click)
        assertEquals("Ayat itu tidak ada.", ShadowToast.getTextOfLatestToast())
        tab(1)
        // An empty field fails the pattern, xyz names no book, and Kej 1:32 parses but fails the
        // verse check. Each text is used as the assertion message, so a failure names its input.
        for (text in listOf("", "xyz 3", "Kej 1:32")) {
            ShadowToast.reset()
            page<EditText>(R.id.tDirectReference).setText(text)
            click(R.id.bOk)
            assertEquals(text, "Ayat itu tidak ada.", ShadowToast.getTextOfLatestToast())
        }
        // Refusals leave the screen open.
        assertFalse(goto.isFinishing)
    }
}
