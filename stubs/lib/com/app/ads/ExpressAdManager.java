/*
 * Stand-in for the ad SDK, which never fills: the manager of template (express) ads. A request
 * reports an error to its listener, later, on the main thread.
 */
package com.app.ads;

import android.app.Activity;

public class ExpressAdManager extends AdManager {

    protected ExpressAdManager(String platform) {
        super(platform);
    }

    public DialogAd loadExpressAd(String position, int count, Activity activity, ExpressAdListener listener) {
        return reportNoFill(listener);
    }
}
