package com.lanlatra.novel.sharebean.reader;

import android.os.Parcel;
import android.os.Parcelable;

/** A book as the shelf and the reader keep it. */
public class CollBookBean implements Parcelable {

    private final String id;
    private final String title;
    private final String author;
    private final String cover;
    private final float score;
    private final int chaptersCount;

    public CollBookBean(String id, String title, String author, String cover, float score, int chaptersCount) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.score = score;
        this.chaptersCount = chaptersCount;
    }

    public String getId() {
        return id;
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

    public int getChaptersCount() {
        return chaptersCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeFloat(score);
        dest.writeInt(chaptersCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel in) {
            return new CollBookBean(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readFloat(), in.readInt());
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };
}
