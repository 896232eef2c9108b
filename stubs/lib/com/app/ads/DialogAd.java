/*
 * Stand-in for the ad SDK, which never fills: the handle of one ad request. The request's answer
 * (always "no ad") is posted to the main thread; destroying the handle before then drops it.
 */
package com.app.ads;

import android.os.Handler;
import android.os.Looper;

public final class DialogAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report;
    private boolean destroyed;

    private DialogAd(Runnable report) {
        this.report = report;
    }

    /** Posts {@code report} to the main thread and returns the handle that can still drop it. */
    static DialogAd post(Runnable report) {
        DialogAd ad = new DialogAd(report);
        ad.handler.post(ad::deliver);
        return ad;
    }

    private void deliver() {
        if (!destroyed) {
            report.run();
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
