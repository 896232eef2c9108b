/*
 * Stand-in for the ad SDK, which never fills: the manager of self-rendered (native) ads. A request
 * reports an error to its listener, later, on the main thread.
 */
package com.app.ads;

import android.app.Activity;

public class NativeAdManager extends AdManager {

    protected NativeAdManager(String platform) {
        super(platform);
    }

    public DialogAd loadNativeAd(String position, int count, Activity activity, ExpressAdListener listener) {
        return reportNoFill(listener);
    }
}
