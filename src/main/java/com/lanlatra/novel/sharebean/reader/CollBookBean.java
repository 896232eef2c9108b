/*
 * An immutable record of a book on the shelf or in the reader that can travel between Android
 * components as a Parcelable. The six-argument constructor is for a book not yet opened: it
 * delegates with a null chapterIndex, a false serialUpdate and a null url. writeToParcel and
 * CREATOR must keep the same field order, because a Parcel is read back by position alone.
 */
package com.lanlatra.novel.sharebean.reader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A book as the shelf and the reader keep it: the chapter the reader is at (null before the first
 * read), whether chapters came since it was shelved, and where its downloaded chapters are (null
 * when none are).
 */
public class CollBookBean implements Parcelable {

    private final String bookId;
    private final String title;
    private final String author;
    private final String cover;
    private final float score;
    private final int chapterCount;
    /**
     * Boxed so that null can mean the book was never opened; callers that unbox getChapterIndex
     * have to check for null first.
     */
    private final Integer chapterIndex;
    private final boolean serialUpdate;
    private final String url;

    public CollBookBean(String bookId, String title, String author, String cover, float score, int chapterCount) {
        this(bookId, title, author, cover, score, chapterCount, null, false, null);
    }

    public CollBookBean(String bookId, String title, String author, String cover, float score, int chapterCount,
                        Integer chapterIndex, boolean serialUpdate, String url) {
        this.bookId = bookId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.score = score;
        this.chapterCount = chapterCount;
        this.chapterIndex = chapterIndex;
        this.serialUpdate = serialUpdate;
        this.url = url;
    }

    public String getBookId() {
        return bookId;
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

    public float getScore() {
        return score;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public Integer getChapterIndex() {
        return chapterIndex;
    }

    public boolean getSerialUpdate() {
        return serialUpdate;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeFloat(score);
        dest.writeInt(chapterCount);
        // writeValue records the type along with the value, so a null index comes back as null
        // rather than 0.
        dest.writeValue(chapterIndex);
        // Written as 1 or 0; createFromParcel maps only 1 back to true.
        dest.writeInt(serialUpdate ? 1 : 0);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // 0, as none of the fields is a file descriptor.
        return 0;
    }

    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so these reads follow writeToParcel's
            // order. Reordering either side would shift every later field onto the wrong reader.
            return new CollBookBean(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readFloat(), in.readInt(), (Integer) in.readValue(Integer.class.getClassLoader()),
                    in.readInt() == 1, in.readString());
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };
}
