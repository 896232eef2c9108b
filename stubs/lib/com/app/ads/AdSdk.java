/*
 * Stand-in for the ad SDK, which never fills. There is nothing to set up, so it is always ready:
 * requests go out and report errors.
 */
package com.app.ads;

public final class AdSdk {

    private AdSdk() {
    }

    public static boolean isInitialized() {
        return true;
    }
}
