/*
 * Gives each section's title, or its key when no title is stored, and its 1-based order; unlisted
 * names give 0.
 */
package org.rennobex.tafsiran.data;

import java.util.List;

public class SectionInfos {
	/**
	 * Key => title.
	 */
	public StringStringMap titles;

	/** Section names, in order. */
	public List<String> order;

	public String get(String name) {
		return titles.containsKey(name) ? titles.get(name) : name;
	}

	public int orderOf(String name) {
		return order.indexOf(name) + 1; // 1-based
	}
}
