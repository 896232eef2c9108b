package com.lanlatra.novel.sharebean;

import java.util.List;

/**
 * A reader's review of a book: its star mark (1 to 5), its text, its likes and whether the
 * signed-in user liked it.
 */
public class BookComment {

    private long id;
    private long bookId;
    private long userId;
    private String nickname;
    private String content;
    private int star;
    private int likes;
    private long createdAt;
    private boolean liked;

    public long getId() {
        return id;
    }

    public long getBookId() {
        return bookId;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public int getStar() {
        return star;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * likes and liked are the only settable fields, so a like can update the comment in place.
     */
    public void setLikes(int likes) {
        this.likes = likes;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /** Whether the signed-in user liked it. */
    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /** A page of a book's comments, with the count of all of them. */
    public static class Page {

        private int total;
        /**
         * Whether a further page can be asked for; total counts all comments, not this page.
         */
        private boolean hasMore;
        private List<BookComment> comments;

        public int getTotal() {
            return total;
        }

        public boolean getHasMore() {
            return hasMore;
        }

        public List<BookComment> getComments() {
            return comments;
        }
    }

    /** The answer to a deletion: whether the comment was deleted. */
    public static class Deletion {

        private boolean deleted;

        public boolean isDeleted() {
            return deleted;
        }
    }
}
