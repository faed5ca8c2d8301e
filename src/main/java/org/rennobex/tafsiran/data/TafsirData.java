/*
 * Finds, for a lid, the index rows that say where each matching text lies, and reads one text on
 * demand. The index is an SQLite file in the assets that is copied to the cache directory and
 * opened read-only on first use. Texts sit in xz-compressed JSON assets. Each is read by file
 * number plus an offset and length into the decompressed data, then parsed with Gson. One shared
 * instance holds the open database and the copied flag.
 */
package org.rennobex.tafsiran.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.rennobex.tafsiran.App;

import yuku.xzdecoder.XzInputStream;

public class TafsirData {
	static final String TAG = "TafsirData";
	
	SQLiteDatabase db;
	boolean indexCopied = false;

	/**
	 * The JVM creates the one TafsirData when this enum initializes, so no locking is needed for
	 * it.
	 */
	enum Instance {
		instance;

		final TafsirData singleton = new TafsirData();

		TafsirData get() {
			return singleton;
		}
	}

	public static TafsirData get() {
		return Instance.instance.get();
	}

	public List<TafsirRow> listTafsirRowsForLid(int lid) {
		loadDatabase();

		List<TafsirRow> res = new ArrayList<>();

		String tafsiranIndexIds;

		try (Cursor c = db.rawQuery("select tafsiranIndex_ids from LidToTafsiranIndex where lid=?", new String[] {"" + lid})) {
			if (!c.moveToNext()) {
				return res;
			}

			tafsiranIndexIds = c.getString(0);
		}

		// ids are stored as space-separated base-36 deltas
		String[] splits = tafsiranIndexIds.split(" ");
		// Running sum of the deltas: "a 5 10" gives 10, then 15, then 51, and these are written
		// back into splits.
		int id = 0;
		for (int i = 0; i < splits.length; i++) {
			id += Integer.parseInt(splits[i], 36);
			splits[i] = "" + id;
		}

		String splitsj = TextUtils.join(", ", splits);

		try (Cursor c = db.rawQuery("select source, lid_start, lid_end, seq, file_no, file_offset, file_len from TafsiranIndex where _id in (" + splitsj + ")", null)) {
			while (c.moveToNext()) {
				TafsirRow row = new TafsirRow();
				row.source = c.getString(0);
				row.lid_start = c.getInt(1);
				row.lid_end = c.getInt(2);
				row.seq = c.getInt(3);
				row.file_no = c.getInt(4);
				row.file_offset = c.getInt(5);
				row.file_len = c.getInt(6);
				res.add(row);
			}
		}

		return res;
	}

	/**
	 * Synchronized so that concurrent first calls copy and open only once. The copy must come
	 * first, as the open reads the cached file's path.
	 */
	private synchronized void loadDatabase() {
		prepareIndexDatabase();

		if (db == null) {
			db = SQLiteDatabase.openDatabase(
				getCachedIndexDatabaseFilename().getAbsolutePath(),
				null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY
			);
		}
	}

	private File getCachedIndexDatabaseFilename() {
		return new File(App.context.getCacheDir(), "index.db");
	}

	/**
	 * The flag is set only after a full copy, so a failed copy throws and is retried on the next
	 * call.
	 */
	private synchronized void prepareIndexDatabase() {
		if (indexCopied) {
			return;
		}

		try (InputStream in = App.context.getAssets().open("tafsirdata/index.db");
			 OutputStream out = new FileOutputStream(getCachedIndexDatabaseFilename())) {

			byte[] buf = new byte[4096];
			while (true) {
				int n = in.read(buf);
				if (n < 0) break;

				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}

		indexCopied = true;
	}

	public TafsirText getTafsirText(int file_no, int file_offset, int file_len) {
		try {
			long t0 = System.currentTimeMillis();

			Log.d(TAG, "Start reading from disk");

			// For example, file_no 7 opens tafsirdata/text_007.json.xz.
			InputStream in = App.context.getAssets().open(String.format(Locale.US, "tafsirdata/text_%03d.json.xz", file_no));
			XzInputStream xzin = new XzInputStream(in);

			// Skip some length
			long skipped = xzin.skip(file_offset);
			Log.d(TAG, "requested skip=" + file_offset + " got=" + skipped);

			byte[] body = new byte[file_len];

			int cur = 0;
			// A read may return fewer bytes than asked for, so this loops until file_len bytes
			// arrive or the stream ends.
			while (true) {
				int r = xzin.read(body, cur, file_len - cur);

				if (r < 0) break;

				cur += r;

				if (cur == file_len) break;
			}

			xzin.close();

			long t1 = System.currentTimeMillis();

			Log.d(TAG, "Finished reading in " + (t1 - t0) + " ms");

			return App.gson.fromJson(new String(body, StandardCharsets.UTF_8), TafsirText.class);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
