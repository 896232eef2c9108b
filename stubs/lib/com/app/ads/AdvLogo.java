/*
 * Stand-in for the ad SDK, which never fills: the view for the logo of the platform an ad came
 * from. A plain ImageView that keeps the ad kind it is given.
 */
package com.app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdvLogo extends ImageView {

    private int type;

    public AdvLogo(Context context) {
        super(context);
    }

    public AdvLogo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
