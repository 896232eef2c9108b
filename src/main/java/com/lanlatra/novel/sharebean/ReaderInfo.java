package com.lanlatra.novel.sharebean;

/** Today's reading: the day (its start, in millis) and the time read on it (millis). */
public final class ReaderInfo {

    private final long day;
    private final long readTime;

    /**
     * Both values are stored as given; nothing checks that readTime fits within the day.
     */
    public ReaderInfo(long day, long readTime) {
        this.day = day;
        this.readTime = readTime;
    }

    public long getDay() {
        return day;
    }

    public long getReadTime() {
        return readTime;
    }
}
