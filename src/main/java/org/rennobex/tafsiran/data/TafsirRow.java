/*
 * One index row that locates a text by source, lid range, file number, offset and length.
 * ensureTextLoaded fetches the text through TafsirData once and keeps it, locking on the row so
 * concurrent callers load it only once.
 */
package org.rennobex.tafsiran.data;

public class TafsirRow {
	public String source;
	public int lid_start;
	public int lid_end;
	public int file_no;
	public int file_offset;
	public int file_len;
	public int seq;

	public TafsirText text;

	@Override
	public String toString() {
		return "TafsirRow{" +
			"source='" + source + '\'' +
			", lid_start=" + lid_start +
			", lid_end=" + lid_end +
			", seq=" + seq +
			", file_no=" + file_no +
			", file_offset=" + file_offset +
			", file_len=" + file_len +
			'}';
	}

	public synchronized void ensureTextLoaded() {
		if (text != null) return;

		text = TafsirData.get().getTafsirText(file_no, file_offset, file_len);
	}
}
