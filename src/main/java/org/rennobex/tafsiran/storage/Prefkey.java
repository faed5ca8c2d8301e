package org.rennobex.tafsiran.storage;

/**
 * Keys of the values kept in Preferences.
 */
public enum Prefkey {
	/** Set of source keys whose rows are hidden. */
	filter_disabled_sources,
	/** 0 small, 1 medium, 2 large, 3 very large. */
	fontsize_type,
}
