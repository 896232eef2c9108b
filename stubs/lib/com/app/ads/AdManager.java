/*
 * Stand-in for the ad SDK, which never fills: the ad manager of one platform. Every platform's
 * manager behaves the same: a request reports an error, later, on the main thread.
 */
package com.app.ads;

import android.view.View;

public class AdManager {

    /** Listener of a request for a list of self-rendered ads. */
    public interface ListListener {

        /** A listener that answers true gets no result. */
        boolean isCancelled();

        void onLoaded(AdList<NativeAdHolder> data);

        void onError(AdError error);
    }

    /** Listener of a request for one ad view (template, self-rendered or banner). */
    public interface ExpressAdListener {

        void onLoaded(View view, TTNativeExpressAd expressAd, Float requestWidth, Float requestHeight);

        void onClose();

        void onError(String message, int code);
    }

    private final String platform;

    protected AdManager(String platform) {
        this.platform = platform;
    }

    /** The manager of {@code platform}, the same as {@code AdManagerFactory.get(platform).getAdManager()}. */
    public static AdManager get(String platform) {
        return AdManagerFactory.get(platform).getAdManager();
    }

    public String getPlatform() {
        return platform;
    }

    public RewardVideoAd getRewardVideoAd() {
        return new RewardVideoAd(platform);
    }

    /** Reports "no ad" to {@code listener} on the main thread; the handle can drop the report. */
    protected final DialogAd reportNoFill(ExpressAdListener listener) {
        return DialogAd.post(() -> {
            if (listener != null) {
                listener.onError(AdError.NO_FILL_MESSAGE, AdError.NO_FILL);
            }
        });
    }
}
