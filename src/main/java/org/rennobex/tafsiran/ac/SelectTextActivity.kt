/*
 * Displays the CharSequence from the intent's "text" extra in tText, with the toolbar set as the
 * action bar and its up arrow shown.
 */
package org.rennobex.tafsiran.ac

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import org.rennobex.tafsiran.databinding.ActivitySelectTextBinding

/**
 * Shows the "text" extra, selectable, under a toolbar whose up button closes the screen.
 */
class SelectTextActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySelectTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.tText.text = intent.getCharSequenceExtra("text")
    }

    /**
     * Up finishes this screen instead of going to a parent, so the user returns to whatever
     * started it.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
