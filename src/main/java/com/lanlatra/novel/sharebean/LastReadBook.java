package com.lanlatra.novel.sharebean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlatra.novel.sharebean.reader.CollBookBean;

/**
 * The book read last, with the chapter the reader is at (-1 for the id and position when the
 * reader kept none). The reader stores it; the server knows it for a signed-in user.
 */
public final class LastReadBook implements Parcelable {

    private final CollBookBean bookBean;
    private final int chapterId;
    private final int chapterPos;

    /**
     * bookBean may be null; isAvailable tells whether the book can be opened.
     */
    public LastReadBook(CollBookBean bookBean, int chapterId, int chapterPos) {
        this.bookBean = bookBean;
        this.chapterId = chapterId;
        this.chapterPos = chapterPos;
    }

    public CollBookBean getBookBean() {
        return bookBean;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    /** Whether it names a book that can be opened. */
    public boolean isAvailable() {
        // A missing book, a null id and an empty id all count as no book.
        return bookBean != null && bookBean.getBookId() != null && !bookBean.getBookId().isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as book, chapterId, chapterPos; createFromParcel must read in this order.
        dest.writeParcelable(bookBean, flags);
        dest.writeInt(chapterId);
        dest.writeInt(chapterPos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LastReadBook> CREATOR = new Creator<LastReadBook>() {
        @Override
        public LastReadBook createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order.
            return new LastReadBook(in.readParcelable(CollBookBean.class.getClassLoader()), in.readInt(), in.readInt());
        }

        @Override
        public LastReadBook[] newArray(int size) {
            return new LastReadBook[size];
        }
    };
}
