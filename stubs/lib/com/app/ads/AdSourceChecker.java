/*
 * Stand-in for the ad SDK, which never fills: tells whether an ad manager can take a request.
 * Any manager can (its request then reports an error); no manager cannot.
 */
package com.app.ads;

public final class AdSourceChecker {

    private AdSourceChecker() {
    }

    public static boolean isAvailable(AdManager source) {
        return source != null;
    }
}
