/*
 * Stand-in for the ad SDK, which never fills: the view for an ad's kind. A plain TextView that
 * keeps the ad kind it is given.
 */
package com.app.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdvTypeTextView extends TextView {

    private int type;

    public AdvTypeTextView(Context context) {
        super(context);
    }

    public AdvTypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
