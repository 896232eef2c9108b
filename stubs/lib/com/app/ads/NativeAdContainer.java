/*
 * Stand-in for the ad SDK, which never fills: the container a self-rendered ad is shown in. A
 * plain FrameLayout.
 */
package com.app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context) {
        super(context);
    }

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
