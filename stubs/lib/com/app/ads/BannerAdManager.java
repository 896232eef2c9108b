/*
 * Stand-in for the ad SDK, which never fills: the manager of banner ads. A request reports an
 * error to its listener, later, on the main thread.
 */
package com.app.ads;

import android.app.Activity;

public class BannerAdManager extends AdManager {

    protected BannerAdManager(String platform) {
        super(platform);
    }

    public DialogAd loadNativeAd(String position, int count, Activity activity, ExpressAdListener listener) {
        return reportNoFill(listener);
    }
}
