/*
 * Leads the user through three grids: book, then chapter, then verse. The choices so far are kept
 * in book and chapter and shown in the selected labels. Each tap fills the next grid from the
 * chosen book's counts and switches to it through showStep, and the verse tap calls
 * GotoActivity.goTo with all three numbers.
 */
package org.rennobex.tafsiran.ac

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.GridView

import androidx.fragment.app.Fragment

import org.rennobex.tafsiran.databinding.FragmentGotoGridBinding

import yuku.alkitab.base.S

/**
 * Book grid, then chapter grid, then verse grid. The selected labels show the choice so far; tapping
 * one goes back to that step.
 */
class GotoGridFragment : Fragment() {

    private lateinit var binding: FragmentGotoGridBinding
    /**
     * Kept between steps, so a verse tap made after going back still uses the last book chosen. It
     * starts as the version's first book, set when the fragment is constructed.
     */
    private var book = S.activeVersion.books[0]
    private var chapter = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGotoGridBinding.inflate(inflater, container, false)

        fill(binding.gridBook, S.activeVersion.books.map { it.shortName })
        binding.gridBook.setOnItemClickListener { _, _, position, _ ->
            book = S.activeVersion.books[position]
            binding.lSelectedBook.text = book.shortName
            fill(binding.gridChapter, (1..book.chapter_count).map { "$it" })
            showStep(binding.gridChapter)
        }
        binding.gridChapter.setOnItemClickListener { _, _, position, _ ->
            chapter = position + 1
            binding.lSelectedChapter.text = "$chapter"
            // verse_counts is indexed by chapter minus one, which is the tapped position; chapter
            // 3 is position 2.
            fill(binding.gridVerse, (1..book.verse_counts[position]).map { "$it" })
            showStep(binding.gridVerse)
        }
        binding.gridVerse.setOnItemClickListener { _, _, position, _ ->
            (requireActivity() as GotoActivity).goTo(book.bookId, chapter, position + 1)
        }
        // Going back only changes which grid is shown; the chapter grid keeps the items of the
        // last book chosen.
        binding.lSelectedBook.setOnClickListener { showStep(binding.gridBook) }
        binding.lSelectedChapter.setOnClickListener { showStep(binding.gridChapter) }
        return binding.root
    }

    private fun fill(grid: GridView, items: List<String>) {
        grid.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items)
    }

    /** Shows one of the three grids, with the labels of the steps before it. */
    private fun showStep(grid: GridView) {
        binding.gridBook.visibility = if (grid === binding.gridBook) View.VISIBLE else View.GONE
        // The labels panel is hidden on the book step, and the chapter label shows only on the
        // verse step, so the chapter step shows just the book.
        binding.panelChapterVerse.visibility = if (grid === binding.gridBook) View.GONE else View.VISIBLE
        binding.gridChapter.visibility = if (grid === binding.gridChapter) View.VISIBLE else View.GONE
        binding.gridVerse.visibility = if (grid === binding.gridVerse) View.VISIBLE else View.GONE
        binding.lSelectedChapter.visibility = if (grid === binding.gridVerse) View.VISIBLE else View.GONE
    }
}
