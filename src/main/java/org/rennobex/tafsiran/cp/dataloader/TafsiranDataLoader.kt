/*
 * Finds the commentary entries that cover one verse id and turns each into a collapsible HTML
 * block. A bundled SQLite index maps verse ranges to a source key and a byte range inside an
 * XZ-compressed JSON asset. Both lookups first copy that index from assets into the cache
 * directory, because SQLiteDatabase opens a file path. The loader then unpacks each referenced
 * asset, cuts out the entry's bytes and tags the entry with its source key.
 * buildExpandableHtmlBody later uses that key to choose a display label.
 */
package org.rennobex.tafsiran.cp.dataloader

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import org.json.JSONObject
import yuku.xzdecoder.XzInputStream

object TafsiranDataLoader {
    val TAG: String = TafsiranDataLoader::class.java.simpleName

    /**
     * Maps lowercase source keys, as stored after normalisation, to the labels shown in summaries.
     * Keys missing from the map are shown as they are.
     */
    private val sourceNameMap = mapOf(
        "tsk" to "Treasury of Scripture Knowledge (TSK)",
        "full" to "Penuntun Hidup Berkelimpahan (Full Life)",
        "jerusalem" to "Catatan Yerusalem (Jerusalem)",
        "mhc" to "Matthew Henry Commentary (MHC)",
        "mhcc" to "Matthew Henry Concise Commentary (MHCC)",
        "hagelberg" to "Tafsiran Hagelberg (Hagelberg)",
        "sh" to "Santapan Harian (SH)",
        "utley" to "Tafsiran Alkitab Utley (Utley)"
    )

    /**
     * Returns one JSONObject for each index row whose inclusive range lid_start..lid_end contains
     * lid. Any exception stops the scan, and the rows already parsed are still returned, so the
     * result can be partial or empty.
     */
    fun loadJsonArrayFromLid(context: Context, lid: Int): List<JSONObject> {
        val list = mutableListOf<JSONObject>()
        try {
            val indexFile = copyAssetToCacheIfNeeded(context, "tafsirdata/index.db", "index.db")
            val db = SQLiteDatabase.openDatabase(indexFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
            val cursor = db.rawQuery(
                "SELECT file_no, file_offset, file_len, source FROM TafsiranIndex WHERE lid_start <= ? AND lid_end >= ?",
                arrayOf(lid.toString(), lid.toString())
            )
            val assetManager = context.assets

            while (cursor.moveToNext()) {
                val fileNo = cursor.getInt(0)
                val offset = cursor.getInt(1)
                val length = cursor.getInt(2)
                // Trimmed and lowercased so the key matches sourceNameMap; a null column becomes
                // an empty string.
                val source = cursor.getString(3)?.trim()?.lowercase() ?: ""
                Log.d(TAG, "loadJsonArrayFromLid: Source - [$source]")

                // Pads the file number to three digits, so file_no 7 opens
                // tafsirdata/text_007.json.xz.
                val jsonXzFileName = String.format("tafsirdata/text_%03d.json.xz", fileNo)

                assetManager.open(jsonXzFileName).use { inputStream ->
                    XzInputStream(inputStream).use { xzIn ->
                        val baos = ByteArrayOutputStream()
                        val buffer = ByteArray(64 * 1024)
                        var bytesRead: Int
                        // Unpacks the whole asset into memory, even though only one slice is used.
                        // The asset is unpacked again for every row.
                        while (xzIn.read(buffer).also { bytesRead = it } > 0) {
                            baos.write(buffer, 0, bytesRead)
                        }
                        val rawBytes = baos.toByteArray()

                        // The slice must fit inside the unpacked data: offset 100 with length 50
                        // needs at least 150 bytes. Otherwise the row is skipped with a warning.
                        if (offset + length <= rawBytes.size) {
                            val tafsirBytes = rawBytes.copyOfRange(offset, offset + length)
                            val jsonObj = JSONObject(tafsirBytes.toString(Charset.forName("UTF-8")))
                            // Replaces any source field in the JSON with the normalised index
                            // value.
                            jsonObj.put("source", source)
                            list.add(jsonObj)
                        } else Log.w(TAG, "Range out of bounds: off=$offset len=$length size=${rawBytes.size} for $jsonXzFileName")
                    }
                }
            }
            cursor.close()
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Collects the distinct normalised source keys for lid. Trimming and lowercasing can merge
     * keys that DISTINCT kept apart, such as "TSK" and "tsk ". Empty keys are dropped, and an
     * empty set is returned on error.
     */
    fun getAvailableSourcesFromIndex(context: Context, lid: Int): Set<String> {
        val sources = mutableSetOf<String>()
        try {
            val indexFile = copyAssetToCacheIfNeeded(context, "tafsirdata/index.db", "index.db")
            val db = SQLiteDatabase.openDatabase(indexFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)

            val cursor = db.rawQuery(
                "SELECT DISTINCT source FROM TafsiranIndex WHERE lid_start <= ? AND lid_end >= ?",
                arrayOf(lid.toString(), lid.toString())
            )

            while (cursor.moveToNext()) {
                cursor.getString(0)?.trim()?.lowercase()?.let {
                    if (it.isNotEmpty()) sources.add(it)
                }
            }

            cursor.close()
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sources
    }

    /**
     * Copies the asset only when the cache file is missing; an existing file is reused unchanged.
     */
    @Throws(IOException::class)
    fun copyAssetToCacheIfNeeded(context: Context, assetPath: String, destName: String): File {
        val destFile = File(context.cacheDir, destName)
        if (!destFile.exists()) {
            context.assets.open(assetPath).use { input ->
                FileOutputStream(destFile).use { output ->
                    input.copyTo(output)
                }
            }
        }
        return destFile
    }
    /**
     * A missing source shows as "Tafsir". A missing judul, tafsiran or note becomes an empty
     * string. The text is placed into the HTML without escaping.
     */
    fun buildExpandableHtmlBody(json: JSONObject): String {
        val sourceRaw = json.optString("source", "Tafsir")
        val source = sourceNameMap[sourceRaw] ?: sourceRaw

        val judul = json.optString("judul")
        val tafsiran = json.optString("tafsiran")
        val note = json.optString("note")

        Log.d(TAG, "buildExpandableHtmlBody: sourceRaw=$sourceRaw → source=$source")

        // With judul "Pendahuluan" the summary reads "<label> - Pendahuluan"; a blank judul adds
        // nothing after the label.
        val titleLine = if (judul.isNotBlank()) "- $judul" else ""

        return """
            <details>
                <summary><b>$source</b> $titleLine</summary>
                <div style="margin-top: 8px;">
                    <p>$tafsiran</p>
                    ${if (note.isNotBlank()) "<div class='note'>$note</div>" else ""}
                </div>
            </details>
        """.trimIndent()
    }
}
