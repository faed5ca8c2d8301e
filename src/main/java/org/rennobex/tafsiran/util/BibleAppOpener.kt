package org.rennobex.tafsiran.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.appcompat.app.AlertDialog
import java.util.Scanner
import kotlin.jvm.JvmStatic
import org.rennobex.tafsiran.R

/**
 * Utility untuk membuka Alkitab RENNOBEX
 * melalui dialog Yuku, dengan fallback intent VIEW dan fallback Market URL.
 */
object BibleAppOpener {
    private const val TAG = "BibleAppOpener"

    /**
     * Coba buka Alkitab dengan dialog Yuku; jika gagal, fallback intent; jika tetap gagal, tampilkan pesan error.
     * @param context Context aktivitas
     * @param url Seharusnya format "a:start-end" atau "lid:id".
     */
    @JvmStatic
    fun openBibleApp(context: Context, url: String?) {
        // A null or blank url shows the dialog without trying any intent.
        if (url == null || url.isBlank()) {
            showInvalidUrlDialog(context, url)
            return
        }
        // The VIEW fallback runs only when no activity handles the dialog action.
        if (tryOpenVersesDialog(context, url)) return
        handleFallbackIntent(context, url)
    }

    /** Coba buka dialog verse di Yuku */
    private fun tryOpenVersesDialog(context: Context, url: String?): Boolean {
        val dialogIntent = Intent("yuku.alkitab.action.SHOW_VERSES_DIALOG").apply {
            putExtra("target", url)
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        }
        Log.d(TAG, "tryOpenVersesDialog: url$url")
        return try {
            context.startActivity(dialogIntent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }


    /** Fallback intent VIEW dan market jika perlu */
    private fun handleFallbackIntent(context: Context, url: String?) {
        // For example, "a:123-456" has scheme "a" and scheme-specific part "123-456".
        val uri = runCatching { Uri.parse(url) }.getOrNull()
        val schemeSpecific = uri?.schemeSpecificPart.orEmpty()
        if (schemeSpecific.isBlank()) {
            showInvalidUrlDialog(context, url)
            return
        }
        // Ambil ID pertama
        val id = Scanner(schemeSpecific).use { scanner ->
            scanner.useDelimiter("[-,\\s]")
            if (scanner.hasNextInt()) scanner.nextInt() else null
        }
        if (id == null) {
            showInvalidUrlDialog(context, url)
            return
        }
        // Buat intent fallback
        val intent = uri?.scheme?.let { scheme -> buildFallbackIntent(scheme, id) } ?: run {
            showInvalidUrlDialog(context, url)
            return
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No handler for the VIEW action either leads to the store page for the Bible app.
            openMarket(context, "org.rennobex.alkitab")
        }
    }

    /**
     * "a" sends the id as extra "ari" and "lid" as extra "lid". Any other scheme returns null.
     */
    private fun buildFallbackIntent(scheme: String, id: Int): Intent? {
        val intent = Intent("yuku.alkitab.action.VIEW").apply { addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT) }
        when (scheme) {
            "a" -> intent.putExtra("ari", id)
            "lid" -> intent.putExtra("lid", id)
            else -> return null
        }
        return intent
    }

    /**
     * Buka Play Store atau web fallback untuk package Alkitab.
     */
    @JvmStatic
    fun openMarket(context: Context, packageName: String) {
        val marketUri = Uri.parse("market://details?id=$packageName")
        val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
        val webIntent = Intent(Intent.ACTION_VIEW, webUri)
        try {
            context.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) {
            // Used when no app handles market: URIs.
            try {
                context.startActivity(webIntent)
            } catch (e2: ActivityNotFoundException) {
                Log.w(TAG, "no app opens $webUri")
            }
        }
    }

    /** Dialog sederhana untuk URL tidak valid */
    private fun showInvalidUrlDialog(context: Context, url: String?) {
        val message = "Link lid ini tidak valid: ${url ?: "(kosong)"}"
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog?.dismiss() }
            .show()
    }
}
