/*
 * Drives MainActivity under Robolectric through its visible features, one test each, and reads the
 * list's rows, dialogs and started intents. start() builds a new activity and points controller at
 * it, so a second call within a test acts as a restart that keeps stored preferences. Each read of
 * started pops the next recorded activity start, so a second read sees only later starts.
 */
package org.rennobex.tafsiran.ac

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import bibleapp.BibleVerseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.tafsiran.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import yuku.alkitab.util.Ari

/** The main screen's jobs, driven as a user would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class MainActivityTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val started get() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Before
    fun bibleApp() {
        // Registered before each test, because every test starts MainActivity.
        Robolectric.setupContentProvider(BibleVerseProvider::class.java, BibleVerseProvider.AUTHORITY)
    }

    private fun start(intent: Intent? = null): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun viewIntent(key: String, value: Int) =
        Intent("org.rennobex.tafsiran.action.VIEW").putExtra(key, value)

    /**
     * Positions are child indexes, which hold only while the list is not scrolled; child 0 is the
     * verse row.
     */
    private fun row(position: Int): View = activity.findViewById<ListView>(R.id.lsTexts).getChildAt(position)

    /**
     * Skips the verse row and gives each visible entry row as its source and title, such as mhc
     * Kejadian 1:1.
     */
    private fun rows(): List<String> = activity.findViewById<ListView>(R.id.lsTexts).let { list ->
        (1 until list.childCount).map { list.getChildAt(it).text(R.id.tSource) + " " + list.getChildAt(it).text(R.id.tTitle) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Idles after the click, so posted work such as binding rows again is done before the
     * assertions.
     */
    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun dialogMessage() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    /** Job 1: Kejadian 1:1, its text, then one row per entry in TextAdapter's order. */
    @Test
    fun opensOnFirstVerseWithItsRows() {
        start()
        assertEquals("Pada awalnya Allah menjadikan langit dan bumi.", row(0).text(R.id.tVerse))
        assertEquals(
            listOf(
                "mhc Kejadian 1:1", "mhc Kejadian 1:1-2", "utley Kejadian 1:1-3", "tsk Kejadian 1:1",
                "tsk Kejadian 1:1", "full Kejadian 1:1", "wycliffe Kejadian 1:1", "gill Kejadian 1:1"
            ),
            rows()
        )
        assertEquals("Kejadian 1:1", activity.findViewById<TextView>(R.id.bGoto).text.toString())
    }

    /** Job 2: a row opens to its note, whose footnote and lid link work, and closes again. */
    @Test
    fun rowOpensNoteWithFootnoteAndLink() {
        start()
        // Child 6 is the full row for Kejadian 1:1, and tapping its panel opens the note.
        row(6).findViewById<View>(R.id.panelOpenClose).performClick()
        idle()
        val note = row(6).findViewById<TextView>(R.id.tNote)
        assertEquals("Kata menjadikan di sini* menunjuk karya yang hanya dapat dilakukan Allah. Lihat Kejadian 1:2.", note.text.toString())
        assertEquals("menjadikan", row(6).text(R.id.tPhrase))

        val spans = (note.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // The first span is expected to be the * footnote, shown in a dialog. The second is the
        // link, sent as a verses dialog intent with a lid target.
        spans[0].onClick(note)
        assertEquals("Dalam bahasa aslinya kata ini selalu berpelaku Allah.", dialogMessage())
        spans[1].onClick(note)
        val intent = started
        assertEquals("yuku.alkitab.action.SHOW_VERSES_DIALOG", intent.action)
        assertEquals("lid:2", intent.getStringExtra("target"))

        // A second tap on the same panel closes the note and hides tNote.
        row(6).findViewById<View>(R.id.panelOpenClose).performClick()
        idle()
        assertEquals(View.GONE, row(6).findViewById<View>(R.id.tNote).visibility)
    }

    /** Job 3: a long press on an open note shows it, selectable, in SelectTextActivity. */
    @Test
    fun longPressSelectsNoteText() {
        start()
        // Child 1 is the first mhc row, opened here before the long press.
        row(1).findViewById<View>(R.id.panelOpenClose).performClick()
        idle()
        row(1).findViewById<View>(R.id.tNote).performLongClick()
        val intent = started
        // The started intent is used to build SelectTextActivity, as the system would.
        val select = Robolectric.buildActivity(SelectTextActivity::class.java, intent).setup().get()
        val text = select.findViewById<TextView>(R.id.tText)
        assertEquals("Yang pertama disebut dalam Alkitab adalah Allah sendiri.", text.text.toString())
        assertTrue(text.isTextSelectable)
    }

    /** Job 4: the verse row opens the verse in the Bible app. */
    @Test
    fun verseRowOpensBibleApp() {
        start()
        row(0).findViewById<View>(R.id.tVerse).performClick()
        val intent = started
        assertEquals("yuku.alkitab.action.SHOW_VERSES_DIALOG", intent.action)
        // The verse row's intent targets the shown verse by ari.
        assertEquals("a:257", intent.getStringExtra("target"))
    }

    /** Job 5: the arrows go to the next and previous verse, each with its own text, and not before the first. */
    @Test
    fun arrowsGoToNextAndPreviousVerse() {
        start()
        click(R.id.bRight)
        assertEquals("Kejadian 1:2", activity.findViewById<TextView>(R.id.bGoto).text.toString())
        assertEquals(listOf("mhc Kejadian 1:1-2", "utley Kejadian 1:1-3", "jerusalem Kejadian 1:2", "sh Kejadian 1:2"), rows())
        assertTrue(row(0).text(R.id.tVerse).startsWith("Bumi masih kosong"))
        click(R.id.bRight)
        click(R.id.bRight)
        assertEquals("Kejadian 1:4", activity.findViewById<TextView>(R.id.bGoto).text.toString())
        // Kejadian 1:4 is expected to have empty verse text.
        assertEquals("", row(0).text(R.id.tVerse))
        // Five steps back from 1:4 would go past 1:1; landing on 1:1 shows that the navigator
        // stops at the first verse.
        repeat(5) { click(R.id.bLeft) }
        assertEquals("Kejadian 1:1", activity.findViewById<TextView>(R.id.bGoto).text.toString())
        assertTrue(row(0).text(R.id.tVerse).startsWith("Pada awalnya"))
    }

    /** Job 6: another app's VIEW intent shows its verse, at start and later; one it rejects changes nothing. */
    @Test
    fun viewIntentShowsVerse() {
        start(viewIntent("lid", 2055))
        assertEquals("Keluaran 20:3", activity.findViewById<TextView>(R.id.bGoto).text.toString())
        // Verse 99 of Keluaran 20 is expected to be refused, so the rows of 20:3 stay.
        controller.newIntent(viewIntent("ari", Ari.encode(1, 20, 99)))
        idle()
        assertEquals(listOf("tsk Keluaran 20:3", "mhcc Keluaran 20:3"), rows())
        // A later lid intent moves the screen again.
        controller.newIntent(viewIntent("lid", 2))
        idle()
        assertEquals("Kejadian 1:2", activity.findViewById<TextView>(R.id.bGoto).text.toString())
    }

    /** Job 8: unticking a source hides its rows at once and after a restart. */
    @Test
    fun filterHidesSourceAndPersists() {
        start()
        // Each checkbox is tagged with its source key.
        activity.window.decorView.findViewWithTag<CheckBox>("mhc").performClick()
        idle()
        assertFalse(rows().any { it.startsWith("mhc ") })
        // A second start builds a new activity. The box is still unticked, and 6 of the 8 rows
        // remain with both mhc rows gone.
        start()
        assertFalse(activity.window.decorView.findViewWithTag<CheckBox>("mhc").isChecked)
        assertEquals(6, rows().size)
    }

    /** Job 9: "very large" makes the texts larger. */
    @Test
    fun fontSizeVeryLarge() {
        start()
        val before = row(0).findViewById<TextView>(R.id.tVerse).textSize
        click(R.id.bConfigFontSize)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 3)
        idle()
        assertTrue(row(0).findViewById<TextView>(R.id.tVerse).textSize > before)
        // Choice 3, very large, is expected to be 26sp; textSize is in pixels, hence the
        // scaledDensity factor.
        assertEquals(26f * activity.resources.displayMetrics.scaledDensity, row(0).findViewById<TextView>(R.id.tVerse).textSize)
    }

    /** Jobs 10 and 11: about names the app and its version; suggest opens this app's store page. */
    @Test
    fun aboutAndSuggest() {
        start()
        click(R.id.bAbout)
        // The app name and the version name, joined by a space.
        assertEquals("Tafsiran 1.0", dialogMessage())
        click(R.id.bSuggest)
        // Suggest opens the market details URL for the app's own package.
        assertEquals("market://details?id=org.rennobex.tafsiran", started.dataString)
    }

    /** Job 12: the toolbar's guide item shows the guide. */
    @Test
    fun guide() {
        start()
        shadowOf(activity).clickMenuItem(R.id.menuGuide)
        assertEquals(activity.getString(R.string.menu_guide_message), dialogMessage())
    }

    /** Job 13: chat opens the chat address, or, offline, says there is no internet. */
    @Test
    fun chat() {
        start()
        click(R.id.fabChat)
        // Online, chat starts an intent for chat_url.
        assertEquals(activity.getString(R.string.chat_url), started.dataString)
        val cm = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(null)
        click(R.id.fabChat)
        // Offline, nothing is started and the no-internet dialog is shown.
        assertNull(started)
        assertEquals(activity.getString(R.string.no_internet_message), dialogMessage())
    }
}
