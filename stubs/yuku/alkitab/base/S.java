/*
 * Stand-in for S of the Bible app's library, which no registry serves: activeVersion is one Indonesian
 * Bible version over the KJV versification, with book names, chapter and verse counts and references.
 */
package yuku.alkitab.base;

import yuku.alkitab.util.Ari;
import yuku.alkitabconverter.util.KjvUtils;

public class S {
	public static final Version activeVersion = new Version();

	public static class Book {
		public int bookId;
		public String shortName;
		public int chapter_count;
		/** verse_counts[chapter - 1] */
		public int[] verse_counts;
	}

	public static class Version {
		private static final String NAMES = "Kejadian,Keluaran,Imamat,Bilangan,Ulangan,Yosua,Hakim-hakim,Rut,"
			+ "1 Samuel,2 Samuel,1 Raja-raja,2 Raja-raja,1 Tawarikh,2 Tawarikh,Ezra,Nehemia,Ester,Ayub,Mazmur,Amsal,"
			+ "Pengkhotbah,Kidung Agung,Yesaya,Yeremia,Ratapan,Yehezkiel,Daniel,Hosea,Yoel,Amos,Obaja,Yunus,Mikha,"
			+ "Nahum,Habakuk,Zefanya,Hagai,Zakharia,Maleakhi,Matius,Markus,Lukas,Yohanes,Kisah Para Rasul,Roma,"
			+ "1 Korintus,2 Korintus,Galatia,Efesus,Filipi,Kolose,1 Tesalonika,2 Tesalonika,1 Timotius,2 Timotius,"
			+ "Titus,Filemon,Ibrani,Yakobus,1 Petrus,2 Petrus,1 Yohanes,2 Yohanes,3 Yohanes,Yudas,Wahyu";

		private final Book[] books;

		Version() {
			String[] names = NAMES.split(",");
			books = new Book[names.length];
			for (int i = 0; i < names.length; i++) {
				Book book = new Book();
				book.bookId = i;
				book.shortName = names[i];
				book.verse_counts = KjvUtils.verseCounts[i];
				book.chapter_count = book.verse_counts.length;
				books[i] = book;
			}
		}

		/** The 66 books in order. */
		public Book[] getBooks() {
			return books;
		}

		/** Null for a book that the version lacks. */
		public Book getBook(int bookId) {
			return bookId >= 0 && bookId < books.length ? books[bookId] : null;
		}

		/** For example "Kejadian 1:10". */
		public String reference(int bookId, int chapter, int verse) {
			return books[bookId].shortName + " " + chapter + ":" + verse;
		}

		/** The reference of ari, and for a verseCount above 1 the last of those verses after it: "Kejadian 1:10-12" for 3. */
		public String referenceWithVerseCount(int ari, int verseCount) {
			String res = reference(Ari.toBook(ari), Ari.toChapter(ari), Ari.toVerse(ari));
			return verseCount <= 1 ? res : res + "-" + (Ari.toVerse(ari) + verseCount - 1);
		}
	}
}
