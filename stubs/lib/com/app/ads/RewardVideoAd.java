/*
 * Stand-in for the ad SDK, which never fills: the reward video. Showing it reports an error,
 * later, on the main thread, and never a reward, so whatever the reward would unlock stays locked.
 */
package com.app.ads;

import android.content.Context;

public final class RewardVideoAd {

    public interface Listener {

        void onReward();

        void onAdLoaded();

        void onError(AdError error);

        void onVideoComplete();

        void onAdClose();
    }

    private final String platform;

    RewardVideoAd(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void show(Context context, String position, Listener listener) {
        DialogAd.post(() -> {
            if (listener != null) {
                listener.onError(AdError.noFill());
            }
        });
    }
}
