/*
 * Drives the real MainActivity under Robolectric as a user would and prints each resulting screen.
 * run() registers BibleVerseProvider. It then either queries the provider and stops, or opens
 * MainActivity, with a VIEW intent when the ari or lid property is set, and feeds each
 * comma-separated do action to act(). After every step, show() settles the main looper and pushes
 * started activities onto stack. It also returns a finished top's result to stack[0], prints any
 * new dialog or toast and the visible view tree, and draws the top window into target/screen.png.
 */
package org.rennobex.tafsiran

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import bibleapp.BibleVerseProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.rennobex.tafsiran.ac.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The app's start. Robolectric is its host here: this runs MainActivity with the Bible app's stand-in
 * provider registered, prints what the screen shows and saves target/screen.png. It is run through
 * surefire (see README), and reads these system properties:
 * - ari or lid: the verse to open, sent as an org.rennobex.tafsiran.action.VIEW intent;
 * - do: actions done one after another, comma-separated, like a user's taps (see README);
 * - query: query the content provider for passage?lid=<query> instead, as another app does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class RunApp {
    private lateinit var main: ActivityController<MainActivity>
    /**
     * stack[0] is the main activity; activities started since are appended, and top, the last one,
     * receives the actions and view lookups.
     */
    private val stack = mutableListOf<Activity>()
    /**
     * Remembers the dialog printed last, so a dialog that stays open through later actions is
     * printed only once.
     */
    private var lastDialog: Dialog? = null
    private val top get() = stack.last()

    @Test
    fun run() {
        Robolectric.setupContentProvider(BibleVerseProvider::class.java, BibleVerseProvider.AUTHORITY)
        val query = System.getProperty("query")
        // When query is set, nothing is launched; the provider answers as it would answer another
        // app.
        if (query != null) return queryProvider(query)

        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        // Both properties may be set; each one adds only its own extra to the same intent.
        System.getProperty("ari")?.let { intent.setAction(ACTION_VIEW).putExtra("ari", it.toInt()) }
        System.getProperty("lid")?.let { intent.setAction(ACTION_VIEW).putExtra("lid", it.toInt()) }
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        stack += main.get()
        show("start")
        // Example: do=" click:bRight, row:1 ," runs click:bRight and then row:1; blank pieces are
        // dropped and each piece is trimmed.
        System.getProperty("do")?.split(",")?.filter { it.isNotBlank() }?.forEach { act(it.trim()) }
    }

    private fun act(action: String) {
        val name = action.substringBefore(":")
        // Only the first colon splits the action: item:gridBook:3 gives the name item and the arg
        // gridBook:3, which the item branch splits again. An action with no colon gets an empty
        // arg.
        val arg = action.substringAfter(":", "")
        // Each branch maps one action name to one gesture. Row 0 taps the verse text, other rows
        // tap panelOpenClose, and row positions are adapter positions.
        when (name) {
            "click" -> view<View>(arg).performClick()
            "row" -> rowView(arg.toInt(), if (arg == "0") "tVerse" else "panelOpenClose").performClick()
            "longpress" -> rowView(arg.toInt(), "tNote").performLongClick()
            "footnote", "link" -> {
                val note = rowView(arg.toInt(), "tNote") as TextView
                val text = note.text as Spanned
                // A footnote is the first clickable span whose text is exactly "*", and a link is
                // the first whose text is anything else; first() throws when no span fits.
                text.getSpans(0, text.length, ClickableSpan::class.java)
                    .first { (text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "*") == (name == "footnote") }
                    .onClick(note)
            }
            "check" -> top.window.decorView.findViewWithTag<CheckBox>(arg).performClick()
            "type" -> view<EditText>("tDirectReference").setText(arg)
            "item" -> arg.split(":").let { (list, pos) ->
                view<AdapterView<*>>(list).let { it.performItemClick(null, pos.toInt(), pos.toLong()) }
            }
            "select" -> arg.split(":").let { (list, pos) -> view<AdapterView<*>>(list).setSelection(pos.toInt()) }
            "choose" -> (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, arg.toInt(), arg.toLong()) }
            "menu" -> shadowOf(top).clickMenuItem(id(arg))
            "intent" -> arg.split("=").let { (key, value) ->
                main.newIntent(Intent(stack[0], MainActivity::class.java).setAction(ACTION_VIEW).putExtra(key, value.toInt()))
            }
            "restart" -> {
                // A new MainActivity built without an intent replaces stack[0]; the activities
                // above it stay on the stack.
                main = Robolectric.buildActivity(MainActivity::class.java).setup()
                stack[0] = main.get()
            }
            "back" -> top.finish()
            "drawer" -> view<DrawerLayout>("drawerLayout").openDrawer(Gravity.START)
            "tab" -> view<ViewGroup>("sliding_tabs").getChildAt(arg.toInt()).performClick()
            "offline" -> shadowOf(top.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
            else -> error("unknown action: $action")
        }
        // Every action, even one that changes nothing, ends with a printout and a new picture.
        show(action)
    }

    /** After an action: what started, the new dialog or toast, then the screen on top. */
    private fun show(action: String) {
        // Time enough for a page to scroll into place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("\n=== $action ===")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // Drains every start recorded since the last call. An intent that names no component,
            // such as a web ACTION_VIEW, is only printed and not built.
            val started = app.nextStartedActivity ?: break
            val extras = started.extras?.let { e -> e.keySet().joinToString { "$it=${e.get(it)}" } }
            println("started: ${started.action ?: started.component?.shortClassName} ${started.data ?: ""} ${extras ?: ""}")
            val cls = started.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            stack += Robolectric.buildActivity(Class.forName(cls) as Class<Activity>, started).setup().get()
        }
        // Only the top is checked, so at most one finished activity is popped per show. The intent
        // it was started with lets receiveResult match the request that MainActivity made.
        if (stack.size > 1 && top.isFinishing) {
            val done = stack.removeAt(stack.size - 1)
            val result = shadowOf(done)
            shadowOf(stack[0]).receiveResult(done.intent, result.resultCode, result.resultIntent)
            // Idling lets MainActivity act on the result before its screen is printed.
            shadowOf(Looper.getMainLooper()).idle()
        }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== lastDialog }?.let { dialog ->
            lastDialog = dialog
            dialog.findViewById<TextView>(android.R.id.message)?.let { println("dialog: ${it.text}") }
            dialog.findViewById<ListView>(android.R.id.list)?.let { list -> println("dialog list: " + (0 until list.adapter.count).joinToString { "$it ${list.adapter.getItem(it)}" }) }
        }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        // Cleared so the same toast is not printed again after the next action.
        ShadowToast.reset()

        val root = top.window.decorView
        println("--- ${top.javaClass.simpleName} ---")
        dump(root, "")
        // The file is overwritten at every step, so after the run it holds the last screen.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun queryProvider(lid: String) {
        val uri = Uri.parse("content://org.rennobex.tafsiran.provider/passage?lid=$lid")
        RuntimeEnvironment.getApplication().contentResolver.query(uri, null, null, null, null)!!.use { c ->
            println("columns: ${c.columnNames.joinToString()}; rows: ${c.count}")
            // Each row is printed as one column name and value per line.
            while (c.moveToNext()) {
                for (i in 0 until c.columnCount) println("${c.getColumnName(i)}: ${c.getString(i)}")
            }
        }
    }

    private fun id(name: String) = top.resources.getIdentifier(name, "id", top.packageName)

    /** The view with that id on the page shown (the resumed fragment of a pager) or on the screen. */
    private fun <T : View> view(name: String): T {
        // In GotoActivity only the current pager page is resumed, so the first resumed fragment is
        // the page on screen. Names are looked up there before the whole window is searched.
        val page = (top as? FragmentActivity)?.supportFragmentManager?.fragments?.firstOrNull { it.isResumed }?.view
        return page?.findViewById<T>(id(name)) ?: top.window.decorView.findViewById(id(name))
    }

    private fun rowView(position: Int, name: String): View {
        val list = view<ListView>("lsTexts")
        // ListView children cover only the visible rows, so the adapter position is shifted by
        // firstVisiblePosition; a row scrolled out of view cannot be reached.
        return list.getChildAt(position - list.firstVisiblePosition).findViewById(id(name))
    }

    private fun dump(v: View, indent: String) {
        // Hidden views and views entirely off screen are skipped together with their children.
        if (v.visibility != View.VISIBLE || !v.getGlobalVisibleRect(Rect())) return
        val id = if (v.id > 0) runCatching { "#" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val what = when {
            v is CheckBox -> " [${if (v.isChecked) "x" else " "}] \"${v.text}\""
            // Text size is printed in sp: textSize in pixels divided by scaledDensity.
            v is TextView && v.text.isNotEmpty() -> " \"${v.text}\" (${v.textSize / v.resources.displayMetrics.scaledDensity}sp)"
            v is ImageView && v.contentDescription != null -> " [${v.contentDescription}]"
            else -> ""
        }
        val row = (v.parent as? ListView)?.let { " row ${it.getPositionForView(v)}" } ?: ""
        val shown = id.isNotEmpty() || what.isNotEmpty() || row.isNotEmpty()
        if (shown) println("$indent${v.javaClass.simpleName}$id$row$what")
        // Children are indented only under views that were printed, so unnamed wrappers add no
        // depth.
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), if (shown) "$indent  " else indent)
    }

    companion object {
        /**
         * The same action that GotoActivity answers with.
         */
        private const val ACTION_VIEW = "org.rennobex.tafsiran.action.VIEW"
    }
}
