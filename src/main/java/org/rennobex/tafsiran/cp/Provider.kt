/*
 * Serves commentary for one passage through a single path, "passage" with a lid query parameter,
 * returning one row with an HTML page, a text preview and two counts. attachInfo reads the
 * authority and sets initialized, and onCreate reports that flag, so an empty authority makes
 * creation fail. handlePassage loads entries through TafsiranDataLoader, keeps the first entry per
 * normalized source and emits them in a fixed order inside an HTML page with inline styles.
 * Insert, update, delete and getType do nothing.
 */
package org.rennobex.tafsiran.cp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.util.Log

import org.json.JSONObject
import org.rennobex.tafsiran.cp.dataloader.TafsiranDataLoader

/**
 * Provider Tafsiran:
 * URI: content://authority/passage?lid=<Int>
 * Kolom balikan: html, preview, count_app, count_shown
 */
class Provider : ContentProvider() {

    companion object {
        private const val TAG = "TafsiranProvider"
        private const val URI_PASSAGE = 1
    }

    private lateinit var contextRef: Context
    private var uriMatcher: UriMatcher? = null
    private var authority: String? = null
    /**
     * Stays false until attachInfo sees a non-empty authority.
     */
    private var initialized = false

    override fun attachInfo(context: Context?, info: ProviderInfo) {
        super.attachInfo(context, info)

        authority = info.authority
        Log.d(TAG, "attachInfo: authority=$authority")

        // Validasi authority
        if (authority.isNullOrEmpty()) {
            Log.e(TAG, "Authority kosong!")
            initialized = false
            return
        }

        uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(authority, "passage", URI_PASSAGE)
        }

        // contextRef is set only on this path, after the authority check. handlePassage reads it,
        // so it depends on attachInfo having succeeded.
        contextRef = requireNotNull(context)
        initialized = true
    }

    override fun onCreate(): Boolean {
        Log.d(TAG, "onCreate() dipanggil. initialized=$initialized")
        return initialized
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        Log.d(TAG, "query: $uri")

        // Only the first path segment decides the route. Anything other than "passage" returns
        // null rather than a cursor.
        val path = uri.pathSegments.firstOrNull()
        return when (path) {
            "passage" -> handlePassage(uri)
            else -> {
                Log.w(TAG, "Unknown URI: $uri")
                null
            }
        }
    }

    private fun handlePassage(uri: Uri): Cursor {
        // A missing or non-numeric lid gives null, which returns a cursor with the four columns
        // and no rows.
        val lid = uri.getQueryParameter("lid")?.toIntOrNull()
        val cursor = MatrixCursor(arrayOf("html", "preview", "count_app", "count_shown"))

        if (lid == null) {
            return cursor
        }

        // Ambil daftar sumber yang tersedia (pakai get...FromIndex)
        val availableSources = TafsiranDataLoader.getAvailableSourcesFromIndex(contextRef, lid)
        // Counted from the index, separately from the entries loaded below, so it may differ from
        // count_shown.
        val count_app = availableSources.size

        // Ambil data entri untuk lid
        val entries = TafsiranDataLoader.loadJsonArrayFromLid(contextRef, lid)

        // Peta source -> JSONObject; gunakan yang pertama kali muncul untuk source tsb
        val bySource = mutableMapOf<String, JSONObject>()
        for (i in 0 until entries.size) {
            val obj = entries[i]
            // Trimming and lowercasing make " MHC" and "mhc" the same key. The first entry for a
            // key wins, and entries with a blank source are skipped.
            val src = obj.optString("source").trim().lowercase()
            if (src.isNotEmpty() && !bySource.containsKey(src)) {
                bySource[src] = obj
            }
        }

        Log.d("Provider", "Available sources: ${bySource.keys}")

        // Urutan baku:
        val canonical = listOf("mhc", "utley", "tsk", "full", "jerusalem", "hagelberg", "mhcc", "sh")

        // Build HTML body (expandable)
        val htmlBody = buildString {
            // Entries whose source is missing from canonical are left out of both the HTML and
            // count_shown.
            for (src in canonical) {
                val obj = bySource[src]
                if (obj != null) {
                    append(TafsiranDataLoader.buildExpandableHtmlBody(obj))
                    append('\n')
                }
            }
        }

        // Jumlah sumber yang benar-benar ada di canonical
        val count_shown = canonical.count { bySource.containsKey(it) }

        // Preview: judul + teks tafsiran + catatan, dibersihkan HTML
        val first = canonical.firstOrNull { bySource.containsKey(it) }
        // The preview comes from the first canonical source present. judul and note are dropped
        // when blank, while tafsiran is always kept. Example: judul "Intro", tafsiran "Text" and a
        // blank note give "Intro — Text".
        val previewRaw = first?.let { bySource[it] }?.let { obj ->
            val judul = obj.optString("judul").takeIf { it.isNotBlank() }
            val tafsiran = obj.optString("tafsiran")
            val note = obj.optString("note").takeIf { it.isNotBlank() }
            listOfNotNull(judul, tafsiran, note).joinToString(" \u2014 ")
        } ?: ""

        // Bersihkan tag HTML untuk preview
        val previewClean = previewRaw
            .replace(Regex("<[^>]+>"), "")   // buang semua tag
            .replace("&nbsp;", " ")
            .trim()

        // One row in column order: the full page, the tag-stripped preview cut to 180 characters,
        // then count_app and count_shown.
        cursor.addRow(
            arrayOf(
                """
        <html>
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <link rel="stylesheet" href="file:///android_asset/tafsiran_style/content.css">
            <style>
                summary { font-size:16px; cursor:pointer; padding:8px; background:#f0f0f0; border:1px solid #ddd; margin-top:8px; }
                details[open] summary { background:#e0e0e0; }
                .note { border-left:4px solid #DDCA7D; padding:8px; margin-top:8px; }
            </style>
        </head>
        <body>
            $htmlBody
        </body>
        </html>
    """.trimIndent(),
                previewClean.take(180), // potong preview
                count_app,
                count_shown
            )
        )
        return cursor
    }

    /**
     * Writes are not supported; these return 0 or null without touching any data.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
