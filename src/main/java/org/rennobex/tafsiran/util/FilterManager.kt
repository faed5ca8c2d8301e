/*
 * Binds the source-filter checkboxes in a panel to a persisted set of disabled source keys. Each
 * checkbox's String tag is the source key. setupFilter first makes sure the preference exists,
 * then reads checkbox state from it. After that, every toggle edits the set, saves it and asks the
 * adapter to refilter.
 */
package org.rennobex.tafsiran.util

import android.view.ViewGroup
import android.widget.CheckBox
import java.util.LinkedHashMap
import org.rennobex.tafsiran.ac.adapter.TextAdapter
import org.rennobex.tafsiran.storage.Prefkey
import yuku.afw.storage.Preferences

object FilterManager {

    // Fungsi utama untuk menyiapkan filter
    fun setupFilter(panel: ViewGroup, adapter: TextAdapter) {
        // The default must be written before syncFilterWithPreferences reads the set.
        initializeFilterPreferencesIfNeeded()
        val filterCheckboxes = collectCheckboxes(panel)
        syncFilterWithPreferences(filterCheckboxes, adapter)
    }

    // Menyiapkan default filter preference jika belum ada
    private fun initializeFilterPreferencesIfNeeded() {
        if (!Preferences.contains(Prefkey.filter_disabled_sources)) {
            Preferences.setStringSet(
                Prefkey.filter_disabled_sources,
                linkedSetOf()
            )
        }
    }

    // Mengambil semua CheckBox dari panel
    private fun collectCheckboxes(panel: ViewGroup): Map<String, CheckBox> {
        // Looks only at direct children of the panel. Non-CheckBox views are ignored, and a
        // CheckBox whose tag is not a String makes the cast throw.
        return LinkedHashMap<String, CheckBox>().also { map ->
            for (i in 0 until panel.childCount) {
                (panel.getChildAt(i) as? CheckBox)?.let { checkBox ->
                    val tag = checkBox.tag as String
                    // When two checkboxes share a tag, the later one replaces the earlier in the
                    // map.
                    map[tag] = checkBox
                }
            }
        }
    }

    // Sinkronisasi UI dan listener untuk perubahan
    private fun syncFilterWithPreferences(
        filterCheckboxes: Map<String, CheckBox>,
        adapter: TextAdapter
    ) {
        // All the listeners share this one set and change it in place before saving it.
        val disabledSources = Preferences.getStringSet(Prefkey.filter_disabled_sources)

        // Set initial state
        filterCheckboxes.forEach { (source, checkBox) ->
            checkBox.isChecked = !disabledSources.contains(source)
        }

        // Set listeners
        filterCheckboxes.forEach { (source, checkBox) ->
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) disabledSources.remove(source) else disabledSources.add(source)
                Preferences.setStringSet(Prefkey.filter_disabled_sources, disabledSources)
                // Runs after the save, so the adapter refilters with the updated disabled set.
                adapter.refilter()
            }
        }
    }
}
