package com.lanlatra.bookrecord;

/**
 * A book of the browse history, as its detail page showed it, and when that page was last shown.
 * The book id is the key it is kept under on this device; the remote id is the same book's id on
 * the novel server, which its detail page takes (null if the key is not a server id).
 */
public class BookRecord {

    private final String bookId;
    private final String title;
    private final String author;
    private final String cover;
    private final long time;

    public BookRecord(String bookId, String title, String author, String cover, long time) {
        this.bookId = bookId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.time = time;
    }

    public String getBookId() {
        return bookId;
    }

    public Long getRemoteId() {
        try {
            return Long.valueOf(bookId);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    /** When the book's detail page was last shown, in milliseconds. */
    public long getTime() {
        return time;
    }
}
