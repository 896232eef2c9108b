package com.lanlatra.novel.sharebean.reader;

import java.io.Serializable;

/** A chapter of a book: its id and title; the text is fetched when the chapter is read or downloaded. */
public class BookChapterBean implements Serializable {

    /**
     * Nothing in this class sets these, so a plain new instance has id 0 and title null.
     */
    private long id;
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
