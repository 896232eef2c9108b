/*
 * Stand-in for the ad SDK, which never fills: the error that every ad request reports.
 */
package com.app.ads;

public final class AdError {

    /** The code of a request that found no ad to show. */
    public static final int NO_FILL = 1;

    static final String NO_FILL_MESSAGE = "no ad to show";

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static AdError noFill() {
        return new AdError(NO_FILL, NO_FILL_MESSAGE);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError(" + code + ", " + message + ")";
    }
}
