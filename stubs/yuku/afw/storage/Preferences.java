/*
 * Stand-in for Preferences of an outside Android framework library that no registry serves: the app's
 * default SharedPreferences, keyed by the names of the Prefkey constants.
 */
package yuku.afw.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import org.rennobex.tafsiran.App;

public class Preferences {
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(App.context);
	}

	public static boolean contains(Enum<?> key) {
		return prefs().contains(key.name());
	}

	public static int getInt(Enum<?> key, int def) {
		return prefs().getInt(key.name(), def);
	}

	public static void setInt(Enum<?> key, int value) {
		prefs().edit().putInt(key.name(), value).apply();
	}

	/** A copy that the caller may change; empty when the key is absent. */
	public static Set<String> getStringSet(Enum<?> key) {
		return new HashSet<>(prefs().getStringSet(key.name(), new HashSet<>()));
	}

	public static void setStringSet(Enum<?> key, Set<String> value) {
		prefs().edit().putStringSet(key.name(), value).apply();
	}
}
