/*
 * Stand-in for the Bible app, another program: its verse provider, serving
 * content://org.rennobex.alkitab.provider/bible/verses/single/by-ari/<ari> with a "text" column for the
 * verses of the sample data (in this stand-in's own words). The start and the tests register it; the
 * app's manifest does not hold it.
 */
package bibleapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import yuku.alkitab.util.Ari;

public class BibleVerseProvider extends ContentProvider {
	public static final String AUTHORITY = "org.rennobex.alkitab.provider";

	private static final Map<Integer, String> TEXTS = new HashMap<>();

	static {
		TEXTS.put(Ari.encode(0, 1, 1), "Pada awalnya Allah menjadikan langit dan bumi.");
		TEXTS.put(Ari.encode(0, 1, 2), "Bumi masih kosong dan tak berbentuk; gelap menutupi samudera, dan Roh Allah melayang di atas air.");
		TEXTS.put(Ari.encode(0, 1, 3), "Allah berfirman, \"Jadilah terang,\" dan terang pun ada.");
		TEXTS.put(Ari.encode(0, 1, 31), "Allah melihat semua yang dijadikan-Nya, dan semuanya sangat baik.");
		TEXTS.put(Ari.encode(0, 2, 1), "Demikianlah langit dan bumi selesai dijadikan, beserta segala isinya.");
		TEXTS.put(Ari.encode(0, 2, 2), "Pada hari ketujuh Allah telah menyelesaikan pekerjaan-Nya, lalu Ia berhenti dari semua pekerjaan itu.");
		TEXTS.put(Ari.encode(0, 2, 3), "Allah memberkati hari ketujuh dan menguduskannya, karena pada hari itu Ia berhenti dari pekerjaan-Nya.");
		TEXTS.put(Ari.encode(1, 20, 3), "Jangan ada padamu allah lain di samping Aku.");
		TEXTS.put(Ari.encode(42, 3, 16), "Allah begitu mengasihi dunia, sehingga Ia memberikan Anak-Nya yang tunggal, supaya setiap orang yang percaya kepada-Nya beroleh hidup yang kekal.");
		TEXTS.put(Ari.encode(42, 3, 17), "Allah mengutus Anak-Nya ke dunia bukan untuk menghakimi dunia, tetapi supaya dunia diselamatkan oleh-Nya.");
		TEXTS.put(Ari.encode(42, 3, 18), "Siapa percaya kepada-Nya tidak dihakimi; siapa tidak percaya sudah dihakimi, karena ia tidak percaya kepada nama Anak Tunggal Allah.");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	/** One row for a verse that it knows, none for another; null for another path. */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (!uri.getPath().startsWith("/bible/verses/single/by-ari/")) return null;
		MatrixCursor res = new MatrixCursor(new String[] {"text"});
		String text = TEXTS.get(Integer.parseInt(uri.getLastPathSegment()));
		if (text != null) res.addRow(new Object[] {text});
		return res;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
