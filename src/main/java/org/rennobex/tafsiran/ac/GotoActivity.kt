package org.rennobex.tafsiran.ac

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import org.rennobex.tafsiran.R
import org.rennobex.tafsiran.databinding.ActivityGotoBinding

import yuku.alkitab.base.S
import yuku.alkitab.util.Ari

/**
 * Picks a verse by dialer, by typed reference or by grid, starting from the "ari" extra, and answers
 * with an org.rennobex.tafsiran.action.VIEW intent for the verse picked.
 */
class GotoActivity : AppCompatActivity() {

    /** The verse shown when the screen was opened. */
    var ari = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityGotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ari = intent.getIntExtra("ari", Ari.encode(0, 1, 1))

        val titles = resources.getStringArray(R.array.goto_tabs)
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = titles.size
            override fun getPageTitle(position: Int) = titles[position]
            override fun getItem(position: Int): Fragment = when (position) {
                0 -> GotoDialerFragment()
                1 -> GotoDirectFragment()
                else -> GotoGridFragment()
            }
        }
        binding.slidingTabs.setViewPager(binding.viewPager)
    }

    /**
     * Answers with the verse and closes, or, when the active version has no such verse, shows a
     * message and stays open.
     */
    fun goTo(bookId: Int, chapter: Int, verse: Int) {
        val book = S.activeVersion.getBook(bookId)
        if (book == null || chapter !in 1..book.chapter_count || verse !in 1..book.verse_counts[chapter - 1]) {
            Toast.makeText(this, R.string.goto_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        setResult(RESULT_OK, Intent("org.rennobex.tafsiran.action.VIEW").putExtra("ari", Ari.encode(bookId, chapter, verse)))
        finish()
    }
}
