/*
 * Holds what a book's detail page shows: the book's descriptive fields, its chapter list, and the
 * comment count with the signed-in user's own review. Only the comment fields have setters here;
 * the others are read through getters alone. getIdStr and getCollBook turn the long id into the
 * string id that CollBookBean keeps. getCollBook also derives the shelf record's chapter count
 * from the chapter list, treating a null list the same way isChapterLoading does.
 */
package com.lanlatra.novel.sharebean;

import com.lanlatra.novel.sharebean.reader.BookChapterBean;
import com.lanlatra.novel.sharebean.reader.CollBookBean;

import java.io.Serializable;
import java.util.List;

/**
 * A book's detail page: the book, its chapters, its comment count and the signed-in user's own
 * review of it (comment_user_has 1, with its rank, time and content).
 */
public class NovelDetail implements Serializable {

    /**
     * Given as its decimal string by getIdStr, which getCollBook passes on as the shelf record's
     * bookId; for example, 1001 becomes "1001".
     */
    private long id;
    private String title;
    private String author;
    private String cover;
    private String categoryName;
    private long categoryId;
    /** 1 for a completed book, 0 for one still being written. */
    private int status;
    private int wordCount;
    private float score;
    private String intro;
    private String mainRole;
    private int readCount;
    private List<String> tags;
    /**
     * Null means the chapters are still to come. Both isChapterLoading and getCollBook test only
     * for null, so an empty list counts as loaded, with 0 chapters.
     */
    private List<BookChapterBean> chapters;
    private int comment;
    private float comment_rank;
    private long comment_addtime;
    /**
     * 1 when the signed-in user has reviewed the book; the three fields after it hold that review.
     */
    private int comment_user_has;
    private String comment_content;

    public long getId() {
        return id;
    }

    /**
     * String.valueOf on a long gives plain digits, with no grouping or exponent, so the result
     * matches the id exactly.
     */
    public String getIdStr() {
        return String.valueOf(id);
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

    public String getCategoryName() {
        return categoryName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getStatus() {
        return status;
    }

    public int getWordCount() {
        return wordCount;
    }

    public float getScore() {
        return score;
    }

    public String getIntro() {
        return intro;
    }

    public String getMainRole() {
        return mainRole;
    }

    public int getReadCount() {
        return readCount;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<BookChapterBean> getChapters() {
        return chapters;
    }

    /** Whether the chapters are still to come. */
    public boolean isChapterLoading() {
        return chapters == null;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public float getComment_rank() {
        return comment_rank;
    }

    public void setComment_rank(float comment_rank) {
        this.comment_rank = comment_rank;
    }

    public long getComment_addtime() {
        return comment_addtime;
    }

    public void setComment_addtime(long comment_addtime) {
        this.comment_addtime = comment_addtime;
    }

    public int getComment_user_has() {
        return comment_user_has;
    }

    public void setComment_user_has(int comment_user_has) {
        this.comment_user_has = comment_user_has;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    /** The book as the shelf and the reader keep it. */
    public CollBookBean getCollBook() {
        // Each call builds a new record through the six-argument constructor, so it has no reading
        // position, no update flag and no download location. For example, 12 chapters gives a
        // chapterCount of 12, and null chapters gives 0.
        return new CollBookBean(getIdStr(), title, author, cover, score, chapters == null ? 0 : chapters.size());
    }
}
