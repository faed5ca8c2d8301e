package org.rennobex.tafsiran.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import java.util.Scanner
import org.rennobex.tafsiran.R

/**
 * Opens lid references in an external Alkitab app.
 *
 * The reference string is passed as a "target" extra to
 * "yuku.alkitab.action.SHOW_VERSES_DIALOG", with a numeric lid
 * "yuku.alkitab.action.VIEW" intent as fallback.
 */
object LidSchemeHandler {

    private const val TAG = "LidSchemeHandler"

    /**
     * Launches the SHOW_VERSES_DIALOG intent for [path].
     *
     * @param context the context to use for starting the intent
     * @param path the reference string to show
     */
    @JvmStatic
    fun handleLidScheme(context: Context, path: String?) {
        // Validate that the reference is not blank
        if (path.isNullOrBlank()) {
            // Null or blank never reaches an intent. The dialog shows "(kosong)" for null.
            showInvalidLidDialog(context, path)
            return
        }

        // Primary: intent with extra "target"
        val intent = Intent("yuku.alkitab.action.SHOW_VERSES_DIALOG")
        intent.putExtra("target", path)
        // Starts the external app in its own document rather than inside this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        Log.d(TAG, "handleLidScheme: $path")

        try {
            context.startActivity(intent)
            Log.d(TAG, "startActivity success: $path")
        } catch (e: ActivityNotFoundException) {
            // Only a missing handler triggers the fallback. Other exceptions propagate.
            handleLidFallback(context, path)
        }
    }

    /**
     * Fallback: Extracts a numeric lid from [path] and launches
     * the VIEW intent. If this also fails, opens the market page
     * for org.rennobex.alkitab.
     */
    private fun handleLidFallback(context: Context, path: String) {
        // Read the first number after the "lid:" scheme, using '-', ',' and whitespace as delimiters
        val lid = Scanner(path.removePrefix("lid:")).use { scanner ->
            scanner.useDelimiter("[-,\\s]")
            // "lid:1234-1240" gives 1234 and "lid:3,5" gives 3. "lid:Kej 1:1" gives null, because its
            // first token "Kej" is not an int.
            if (scanner.hasNextInt()) scanner.nextInt() else null
        }

        // A path with no leading number skips the VIEW intent entirely and shows the error dialog.
        if (lid != null) {
            val fallbackIntent = Intent("yuku.alkitab.action.VIEW")
            fallbackIntent.putExtra("lid", lid)
            fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            try {
                context.startActivity(fallbackIntent)
            } catch (e2: ActivityNotFoundException) {
                // If both intents fail, open the market page
                openMarket(context, "org.rennobex.alkitab")
            }
        } else {
            // Show error dialog if no numeric lid can be found
            showInvalidLidDialog(context, path)
        }
    }

    private fun openMarket(context: Context, packageName: String) {
        val referrer = "utm_source=other_app&utm_medium=tafsiran"
        // The referrer is encoded so its own '&' and '=' stay inside the one referrer parameter,
        // e.g. "utm_source%3Dother_app%26utm_medium%3Dtafsiran".
        val uri = Uri.parse("market://details?id=$packageName&referrer=${Uri.encode(referrer)}")
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no app opens $uri")
        }
    }

    private fun showInvalidLidDialog(context: Context, lidUrl: String?) {
        AlertDialog.Builder(context)
            .setMessage("Link lid ini tidak valid: ${lidUrl ?: "(kosong)"}")
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog?.dismiss() }
            .show()
    }
}
