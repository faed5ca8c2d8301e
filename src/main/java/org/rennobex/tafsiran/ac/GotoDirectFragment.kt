/*
 * Parses one typed reference into book, chapter and verse and passes them to GotoActivity.goTo,
 * from either the keyboard's Done action or bOk. The sample line shows the opening verse as the
 * active version writes its references.
 */
package org.rennobex.tafsiran.ac

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.fragment.app.Fragment

import org.rennobex.tafsiran.R
import org.rennobex.tafsiran.databinding.ButtonbarOkBinding
import org.rennobex.tafsiran.databinding.FragmentGotoDirectBinding

import yuku.alkitab.base.S
import yuku.alkitab.util.Ari

/**
 * A typed reference: a book name or the start of one, a chapter and an optional verse, such as
 * "Kej 3:15" or "kejadian 3".
 */
class GotoDirectFragment : Fragment() {

    private lateinit var binding: FragmentGotoDirectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGotoDirectBinding.inflate(inflater, container, false)
        val buttonbar = ButtonbarOkBinding.inflate(inflater, binding.root, true)
        val ari = (requireActivity() as GotoActivity).ari

        binding.lDirectSample.text = getString(
            R.string.goto_direct_sample,
            S.activeVersion.reference(Ari.toBook(ari), Ari.toChapter(ari), Ari.toVerse(ari))
        )
        binding.tDirectReference.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) go()
            // The event is reported as consumed only for Done; other editor actions keep their
            // default handling.
            actionId == EditorInfo.IME_ACTION_DONE
        }
        buttonbar.bOk.setOnClickListener { go() }
        return binding.root
    }

    private fun go() {
        // The pattern must match the whole text. Group 1 is the lazily taken name, group 2 the
        // chapter and group 3 the optional verse: "Kej 3:15" gives Kej, 3 and 15. Text without
        // digits, such as an empty field, does not match.
        val match = Regex("""\s*(.*?)\s*(\d+)(?::(\d+))?\s*""").matchEntire(binding.tDirectReference.text)
        val name = match?.groupValues?.get(1).orEmpty()
        // The first book in the version's order whose short name starts with the name, ignoring
        // case, is chosen; an empty name, as in "3:16", matches no book.
        val book = S.activeVersion.books.firstOrNull { name.isNotEmpty() && it.shortName.startsWith(name, ignoreCase = true) }
        if (match == null || book == null) {
            Toast.makeText(requireContext(), R.string.goto_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        // With no colon part, group 3 is empty, so "kejadian 3" goes to verse 1.
        val verse = match.groupValues[3].toIntOrNull() ?: 1
        (requireActivity() as GotoActivity).goTo(book.bookId, match.groupValues[2].toInt(), verse)
    }
}
