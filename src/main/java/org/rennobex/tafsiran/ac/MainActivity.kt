/*
 * Shows the tafsir rows of one verse and moves between verses by the arrows, by the goto screen,
 * or by VIEW intents from outside. Every path ends in onNavigate, which stores the verse, reloads
 * the adapter's rows for its lid, relabels bGoto and updates the navigator. The navigator's goLeft
 * and goRight call back into onNavigate through VerseNavigator.Callback. The drawer holds the
 * source filter and the font size, about and suggest buttons, and the toolbar menu holds the
 * guide.
 */
package org.rennobex.tafsiran.ac

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import org.rennobex.tafsiran.R
import org.rennobex.tafsiran.ac.adapter.TextAdapter
import org.rennobex.tafsiran.data.TafsirData
import org.rennobex.tafsiran.databinding.ActivityMainBinding
import org.rennobex.tafsiran.storage.Prefkey
import org.rennobex.tafsiran.util.BibleAppOpener
import org.rennobex.tafsiran.util.DialogHelper
import org.rennobex.tafsiran.util.FilterManager
import org.rennobex.tafsiran.util.IntentHelper
import org.rennobex.tafsiran.util.NetworkUtil
import org.rennobex.tafsiran.util.VerseNavigator

import yuku.afw.storage.Preferences
import yuku.alkitab.base.S
import yuku.alkitab.util.Ari
import yuku.alkitabconverter.util.KjvUtils

/**
 * The tafsir of one verse: the verse text, then one row per tafsir entry. Opens on Kejadian 1:1
 * unless an org.rennobex.tafsiran.action.VIEW intent names a verse.
 */
class MainActivity : AppCompatActivity(), VerseNavigator.Callback {

    companion object {
        /**
         * Checked in onActivityResult to tell the goto screen's answer from any other result.
         */
        private const val REQUEST_GOTO = 1
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var adapter: TextAdapter
    private lateinit var navigator: VerseNavigator

    /**
     * The current verse starts at book 0, chapter 1, verse 1 and is changed only in onNavigate, so
     * a bGoto click always sends the shown verse as ari.
     */
    private var bookId = 0
    private var chapter = 1
    private var verse = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val content = binding.activityMainContent
        setSupportActionBar(content.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // The adapter and the navigator are built from the starting values because onNavigate,
        // which uses them, runs at the end of onCreate.
        adapter = TextAdapter(this, bookId, chapter, verse)
        content.lsTexts.adapter = adapter
        navigator = VerseNavigator(bookId, chapter, verse, this)

        content.bLeft.setOnClickListener { navigator.goLeft() }
        content.bRight.setOnClickListener { navigator.goRight() }
        content.bGoto.setOnClickListener {
            @Suppress("DEPRECATION")
            startActivityForResult(
                Intent(this, GotoActivity::class.java).putExtra("ari", Ari.encode(bookId, chapter, verse)),
                REQUEST_GOTO
            )
        }
        // The network is checked before chat_url is opened; without a network a dialog is shown
        // and nothing is started.
        content.fabChat.setOnClickListener {
            if (NetworkUtil.isNetworkAvailable(this)) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.chat_url))))
            } else {
                NetworkUtil.showNoInternetDialog(this)
            }
        }

        val drawer = binding.leftDrawer
        // FilterManager gets the adapter, whose rows the source checkboxes hide or show.
        FilterManager.setupFilter(drawer.panelFilter, adapter)
        drawer.bConfigFontSize.setOnClickListener { chooseFontSize() }
        drawer.bAbout.setOnClickListener {
            val versionName = packageManager.getPackageInfo(packageName, 0).versionName
            DialogHelper.showSimpleDialog(this, "${getString(R.string.app_name)} $versionName")
        }
        drawer.bSuggest.setOnClickListener { BibleAppOpener.openMarket(this, packageName) }

        // When handleViewIntent reports false, as on a plain launch, the starting verse is shown
        // instead, so a plain launch still fills the list.
        if (!IntentHelper.handleViewIntent(this, intent, ::onNavigate)) {
            onNavigate(bookId, chapter, verse)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // No fallback is used here: when the new intent is not handled, the verse already shown
        // stays.
        IntentHelper.handleViewIntent(this, intent, ::onNavigate)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // GotoActivity answers with the same VIEW intent that other apps send.
        if (requestCode == REQUEST_GOTO && resultCode == RESULT_OK && data != null) {
            IntentHelper.handleViewIntent(this, data, ::onNavigate)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuGuide) {
            DialogHelper.showGuideDialog(this, {})
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows a verse: its rows, the verse header and the reference on bGoto, and moves the
     * navigator there.
     */
    override fun onNavigate(bookId: Int, chapter: Int, verse: Int) {
        this.bookId = bookId
        this.chapter = chapter
        this.verse = verse
        // Rows are looked up in TafsirData by the verse's lid, which KjvUtils.toLid computes from
        // book, chapter and verse.
        adapter.setData(TafsirData.get().listTafsirRowsForLid(KjvUtils.toLid(bookId, chapter, verse)))
        adapter.updatePosition(bookId, chapter, verse)
        binding.activityMainContent.bGoto.text = S.activeVersion.reference(bookId, chapter, verse)
        navigator.update(bookId, chapter, verse)
    }

    private fun chooseFontSize() {
        // The stored size index is preselected, or 1 when none is stored, and the chosen index is
        // saved as it is.
        AlertDialog.Builder(this)
            .setTitle(R.string.font_size)
            .setSingleChoiceItems(R.array.font_sizes, Preferences.getInt(Prefkey.fontsize_type, 1)) { dialog, which ->
                Preferences.setInt(Prefkey.fontsize_type, which)
                // Binding the rows again lets them take the new size without leaving the verse.
                adapter.notifyDataSetChanged()
                dialog.dismiss()
            }
            .show()
    }
}
