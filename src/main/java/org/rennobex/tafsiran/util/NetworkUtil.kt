/*
 * Reports whether the device has an active Wi-Fi, cellular or Ethernet network, using network
 * capabilities on API 23 and newer and the deprecated NetworkInfo before that. It also shows a
 * no-internet alert, which appears only when given an AppCompatActivity.
 */
package org.rennobex.tafsiran.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.rennobex.tafsiran.R

object NetworkUtil {

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        // A missing connectivity service counts as offline.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            // A network with only some other transport, such as Bluetooth, counts as unavailable.
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            @Suppress("DEPRECATION")
            val info = cm.activeNetworkInfo
            info != null && info.isConnected
        }
    }

    @JvmStatic
    fun showNoInternetDialog(context: Context) {
        // Any other context, such as the application context, is silently ignored.
        if (context !is AppCompatActivity) return

        // Posting to the UI thread lets background callers show the dialog.
        context.runOnUiThread {
            AlertDialog.Builder(context)
                .setTitle(R.string.no_internet_title)
                .setMessage(R.string.no_internet_message)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog?.dismiss()
                }
                .show()
        }
    }
}
