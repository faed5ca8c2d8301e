/*
 * Drives the main activity and its helper objects under Robolectric. Before each test, the Bible
 * verse provider is registered and a fresh MainActivity is built, which gives the helpers a
 * Context and verse text to read. Outgoing intents are read from the shadow's queue of started
 * activities. Once checkActivities is on, install lets exactly one more kind of intent resolve, so
 * the tests can walk each fallback in turn. The other tests check row parsing, intent validation,
 * navigation bounds, HTML spans and font sizing.
 */
package org.rennobex.tafsiran.util

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.widget.ListView
import android.widget.TextView
import bibleapp.BibleVerseProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.tafsiran.R
import org.rennobex.tafsiran.ac.MainActivity
import org.rennobex.tafsiran.data.TafsirData
import org.rennobex.tafsiran.storage.Prefkey
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import yuku.afw.storage.Preferences
import yuku.alkitab.util.Ari

/** The rules that the main screen's jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * verseRangeAcrossChapters replaces the activity with one launched by an intent, so this is a
     * var.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Registered before the activity is built, so the provider can already be reached when
        // setup() runs the lifecycle.
        Robolectric.setupContentProvider(BibleVerseProvider::class.java, BibleVerseProvider.AUTHORITY)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * This is a getter, so each read removes the next queued intent: a read returns the intent
     * from the latest start, or null if nothing was started since the last read.
     */
    private val started get() = shadowOf(activity).nextStartedActivity

    /** Makes intents with this action (and data scheme) resolve; with checkActivities, others throw. */
    private fun install(action: String, scheme: String? = null) {
        // Action and scheme go into the name, so each install adds its own activity; for example,
        // ACTION_VIEW with market gives other.app.android.intent.action.VIEW.market.
        val component = ComponentName("other.app", "other.app.$action.$scheme")
        val pm = shadowOf(activity.packageManager)
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(action).apply {
            // Implicit intents given to startActivity carry CATEGORY_DEFAULT, and they only match
            // filters that declare it.
            addCategory(Intent.CATEGORY_DEFAULT)
            scheme?.let { addDataScheme(it) }
        })
    }

    private fun dialogMessage() =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun tafsirDataReadsBase36DeltaIds() {
        // "1 1 1 1 1 1 1 d": ids 1 to 7, then 20.
        assertEquals(
            listOf("full", "gill", "mhc", "mhc", "tsk", "tsk", "utley", "wycliffe"),
            TafsirData.get().listTafsirRowsForLid(1).map { it.source }.sorted()
        )
        assertTrue(TafsirData.get().listTafsirRowsForLid(4).isEmpty())
    }

    @Test
    fun verseRangeAcrossChapters() {
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent("org.rennobex.tafsiran.action.VIEW").putExtra("lid", 32)).setup().get()
        // Idling runs the posted work, so the list rows exist before getChildAt.
        shadowOf(Looper.getMainLooper()).idle()
        val row = activity.findViewById<ListView>(R.id.lsTexts).getChildAt(1)
        // The range runs from chapter 1 into chapter 2, so both ends carry chapter and verse,
        // joined by an em dash.
        assertEquals("Kejadian 1:31\u20142:3", row.findViewById<TextView>(R.id.tTitle).text.toString())
    }

    @Test
    fun intentHelperRejectsWhatIsNotAVerse() {
        val view = { key: String, value: Int -> Intent("org.rennobex.tafsiran.action.VIEW").putExtra(key, value) }
        val shown = mutableListOf<Int>()
        val handle = { intent: Intent -> IntentHelper.handleViewIntent(activity, intent) { b, c, v -> shown += Ari.encode(b, c, v) } }
        // Only the custom action is accepted; ACTION_VIEW is refused even with a lid.
        assertFalse(handle(Intent(Intent.ACTION_VIEW).putExtra("lid", 2)))
        assertFalse(handle(Intent("org.rennobex.tafsiran.action.VIEW")))
        assertFalse(handle(view("lid", 31103)))
        // Book ids run from 0 to 65, so 66 is refused.
        assertFalse(handle(view("ari", Ari.encode(66, 1, 1))))
        assertFalse(handle(view("ari", Ari.encode(0, 51, 1))))
        // Verse 32 is refused while 1:31 passes below, so 31 is the last verse of chapter 1.
        assertFalse(handle(view("ari", Ari.encode(0, 1, 32))))
        // The callback runs only for an accepted intent.
        assertTrue(shown.isEmpty())
        // ari wins over lid
        assertTrue(handle(view("ari", Ari.encode(0, 1, 31)).putExtra("lid", 2)))
        assertEquals(listOf(Ari.encode(0, 1, 31)), shown)
    }

    @Test
    fun verseNavigatorCrossesBooksAndStopsAtEnds() {
        val shown = mutableListOf<String>()
        val callback = object : VerseNavigator.Callback {
            override fun onNavigate(bookId: Int, chapter: Int, verse: Int) { shown += "$bookId $chapter:$verse" }
        }
        VerseNavigator(0, 1, 1, callback).goLeft()
        VerseNavigator(65, 22, 21, callback).goRight()
        assertTrue(shown.isEmpty())
        // Going right from 0 50:26 gives 1 1:1, so 50:26 ends book 0 and the move crosses into the
        // next book.
        VerseNavigator(0, 50, 26, callback).goRight()
        VerseNavigator(1, 1, 1, callback).goLeft()
        VerseNavigator(65, 22, 21, callback).goLeft()
        // The callback fires only when a move happens: the two moves at the ends add nothing.
        assertEquals(listOf("1 1:1", "0 50:26", "65 22:20"), shown)
    }

    @Test
    fun htmlRendererMakesFootnoteAndLidSpans() {
        val calls = mutableListOf<String>()
        val text = HtmlRenderer.renderHtml(
            "a<NOTE>x</NOTE>b <a href=\"lid:5\">L</a> <a href=\"http://e.org\">W</a> <NOTE>open",
            { calls += "note $it" },
            { calls += "link $it" }
        ) as Spanned
        // A closed NOTE becomes a star, while an unclosed one stays as literal [NOTE] text; link
        // tags drop out and leave their text.
        assertEquals("a*b L W [NOTE]open", text.toString())
        assertEquals(0, text.getSpans(0, text.length, URLSpan::class.java).size)
        // URLSpan is a ClickableSpan, so this list also shows that the http link got no span at
        // all.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(listOf("*", "L"), spans.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        spans.forEach { it.onClick(TextView(activity)) }
        // Clicks run in span order: the note passes its inner text, and the lid link passes its
        // whole href.
        assertEquals(listOf("note x", "link lid:5"), calls)
    }

    @Test
    fun lidSchemeHandlerFallsBackToViewThenStore() {
        shadowOf(activity.application).checkActivities(true)
        LidSchemeHandler.handleLidScheme(activity, "lid:26046-26048")
        // Nothing resolves yet, and the handler neither starts an activity nor lets an exception
        // escape.
        assertNull(started)
        install(Intent.ACTION_VIEW, "market")
        LidSchemeHandler.handleLidScheme(activity, "lid:26046-26048")
        assertEquals("market://details?id=org.rennobex.alkitab&referrer=utm_source%3Dother_app%26utm_medium%3Dtafsiran", started.dataString)

        install("yuku.alkitab.action.VIEW")
        LidSchemeHandler.handleLidScheme(activity, "lid:26046-26048")
        // Once the Bible app's action resolves, it wins over the store, and its lid extra is the
        // first number of the range.
        assertEquals(26046, started.getIntExtra("lid", 0))

        LidSchemeHandler.handleLidScheme(activity, "lid:")
        // An empty lid starts nothing and shows a dialog instead.
        assertEquals("Link lid ini tidak valid: lid:", dialogMessage())
    }

    @Test
    fun bibleAppOpenerFallsBackToViewThenStoreThenWeb() {
        shadowOf(activity.application).checkActivities(true)
        BibleAppOpener.openBibleApp(activity, "a:257")
        assertNull(started)
        install(Intent.ACTION_VIEW, "https")
        BibleAppOpener.openBibleApp(activity, "a:257")
        assertEquals("https://play.google.com/store/apps/details?id=org.rennobex.alkitab", started.dataString)

        install("yuku.alkitab.action.VIEW")
        BibleAppOpener.openBibleApp(activity, "a:257")
        // 257 is (1 shl 8) or 1, which Ari reads as book 0, chapter 1, verse 1.
        assertEquals(257, started.getIntExtra("ari", 0))

        BibleAppOpener.openBibleApp(activity, "a:Kej")
        // A non-numeric ari gives the same invalid-link message as the lid handler.
        assertEquals("Link lid ini tidak valid: a:Kej", dialogMessage())
    }

    @Test
    fun textStylerSizesByTypeAndMediumForUnknown() {
        val view = TextView(activity)
        // textSize is in pixels, so the expected sp values are scaled by this density.
        val sp = activity.resources.displayMetrics.scaledDensity
        Preferences.setInt(Prefkey.fontsize_type, 3)
        TextStyler.setFontNote(activity, view)
        assertEquals(23 * sp, view.textSize)
        Preferences.setInt(Prefkey.fontsize_type, 9)
        TextStyler.setFontNote(activity, view)
        // Type 9 matches no known type, so the size falls back to 16 sp.
        assertEquals(16 * sp, view.textSize)
    }
}
