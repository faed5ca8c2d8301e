/*
 * Pair of strings, phrase and note, filled by Gson from JSON.
 */
package org.rennobex.tafsiran.data;

public class TafsirText {
	public String phrase;
	public String note;
}
