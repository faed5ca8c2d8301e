/*
 * Lets the user pick a book from a spinner and type chapter and verse on a ten-digit keypad, then
 * passes the three numbers to GotoActivity.goTo, which checks them. Both fields start from the
 * activity's ari, and only one is active at a time. activate() moves the highlight and sets fresh
 * again, so the first digit after a switch replaces the field's text instead of being appended to
 * it.
 */
package org.rennobex.tafsiran.ac

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.fragment.app.Fragment

import org.rennobex.tafsiran.databinding.ButtonbarOkBinding
import org.rennobex.tafsiran.databinding.FragmentGotoDialerBinding
import org.rennobex.tafsiran.databinding.KeypadBinding

import yuku.alkitab.base.S
import yuku.alkitab.util.Ari

/**
 * Book from a list, chapter and verse typed on a keypad into the active field. The first digit
 * typed into a field replaces what it showed; an empty field means 1.
 */
class GotoDialerFragment : Fragment() {

    private lateinit var binding: FragmentGotoDialerBinding
    private lateinit var active: TextView
    /**
     * True until a digit is typed into the field made active last; the C key leaves it unchanged.
     */
    private var fresh = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGotoDialerBinding.inflate(inflater, container, false)
        val keypad = KeypadBinding.inflate(inflater, binding.scrollRoot, true)
        val buttonbar = ButtonbarOkBinding.inflate(inflater, binding.scrollRoot, true)
        val goto = requireActivity() as GotoActivity

        binding.cbBook.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            S.activeVersion.books.map { it.shortName }
        )
        // The spinner position is taken to be the book id, both here when reading ari and in bOk
        // when the answer is sent.
        binding.cbBook.setSelection(Ari.toBook(goto.ari))
        binding.tChapter.text = "${Ari.toChapter(goto.ari)}"
        binding.tVerse.text = "${Ari.toVerse(goto.ari)}"
        activate(binding.tChapter)

        val digits = listOf(
            keypad.bDigit0, keypad.bDigit1, keypad.bDigit2, keypad.bDigit3, keypad.bDigit4,
            keypad.bDigit5, keypad.bDigit6, keypad.bDigit7, keypad.bDigit8, keypad.bDigit9
        )
        // Each button's list index is the digit it types, so the list must stay in order from 0 to
        // 9. Example: the chapter field shows 1; pressing 2 replaces it and pressing 0 appends,
        // which gives 20.
        digits.forEachIndexed { digit, button ->
            button.setOnClickListener {
                if (fresh) active.text = ""
                fresh = false
                active.append("$digit")
            }
        }
        keypad.bDigitC.setOnClickListener { active.text = "" }
        keypad.bDigitSwitch.setOnClickListener {
            activate(if (active === binding.tChapter) binding.tVerse else binding.tChapter)
        }
        buttonbar.bOk.setOnClickListener {
            goto.goTo(binding.cbBook.selectedItemPosition, number(binding.tChapter), number(binding.tVerse))
        }
        return binding.root
    }

    private fun activate(field: TextView) {
        active = field
        fresh = true
        binding.tChapter.setBackgroundColor(if (field === binding.tChapter) HIGHLIGHT else Color.TRANSPARENT)
        binding.tVerse.setBackgroundColor(if (field === binding.tVerse) HIGHLIGHT else Color.TRANSPARENT)
    }

    /**
     * An empty or non-numeric field counts as 1, so OK pressed right after C asks for chapter or
     * verse 1.
     */
    private fun number(field: TextView) = field.text.toString().toIntOrNull() ?: 1

    companion object {
        private val HIGHLIGHT = Color.rgb(0xbb, 0xde, 0xfb)
    }
}
