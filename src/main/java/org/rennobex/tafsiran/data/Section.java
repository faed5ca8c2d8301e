/*
 * Plain holder of a section's name, title and body text.
 */
package org.rennobex.tafsiran.data;

public class Section {
	public String name;
	public String title;
	public String body;
}
