/*
 * Stand-in for the ad SDK, which never fills: one self-rendered ad, as a list request would
 * deliver it. Nothing here ever delivers one.
 */
package com.app.ads;

import android.view.View;

import java.util.List;

public interface NativeAdHolder {

    String getDescription();

    /** The ad's kind; kind 3 has no image. */
    int getAdType();

    String getImageUrl();

    /**
     * Shows the ad in {@code container}; {@code closeView} (may be null) closes it and a tap on
     * any of {@code clickViews} opens it.
     */
    void bindView(NativeAdContainer container, View closeView, List<View> clickViews);

    void destroy();
}
