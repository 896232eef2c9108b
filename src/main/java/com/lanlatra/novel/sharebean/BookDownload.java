package com.lanlatra.novel.sharebean;

/** A book's download: the chapter it is at (from 0), and the number of chapters to download. */
public class BookDownload {

    private final String bookId;
    private final int end;
    /**
     * Starts at 0; the only settable field, so one object follows a download as it runs.
     */
    private int progress;

    public BookDownload(String bookId, int end) {
        this.bookId = bookId;
        this.end = end;
    }

    public String getBookId() {
        return bookId;
    }

    public int getEnd() {
        return end;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
