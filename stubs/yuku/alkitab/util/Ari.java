/*
 * Stand-in for Ari of the Bible app's library, which no registry serves: a verse packed into one int,
 * book (0-based) in bits 16..23, chapter in bits 8..15 and verse in bits 0..7.
 */
package yuku.alkitab.util;

public class Ari {
	public static int encode(int bookId, int chapter, int verse) {
		return (bookId & 0xff) << 16 | (chapter & 0xff) << 8 | (verse & 0xff);
	}

	public static int toBook(int ari) {
		return (ari >> 16) & 0xff;
	}

	public static int toChapter(int ari) {
		return (ari >> 8) & 0xff;
	}

	public static int toVerse(int ari) {
		return ari & 0xff;
	}

	/** The ari with its verse set to 0. */
	public static int toBookChapter(int ari) {
		return ari & 0xffff00;
	}
}
