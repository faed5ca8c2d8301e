/*
 * Builds two platform AlertDialogs: a message dialog with one button, and a cancelable guide
 * dialog whose OK and Batal buttons run the callbacks supplied by the caller.
 */
package org.rennobex.tafsiran.util

import android.app.AlertDialog
import android.content.Context
import org.rennobex.tafsiran.R

object DialogHelper {

    fun showSimpleDialog(context: Context, message: String) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * When onNegativeClick is null, Batal only closes the dialog. Cancelling with back or an
     * outside tap runs neither callback.
     */
    fun showGuideDialog(
        context: Context,
        onPositiveClick: () -> Unit,
        onNegativeClick: (() -> Unit)? = null
    ) {
        val builder = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.menu_guide_alert))
            .setMessage(context.getString(R.string.menu_guide_message))
            .setCancelable(true)
            .setPositiveButton("OK") { _, _ -> onPositiveClick() }
            .setNegativeButton("Batal") { _, _ -> onNegativeClick?.invoke() }

        builder.show()
    }
}
