/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. Supplies the common navigator with its titles.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Unlike the library's adapter, this one has no notifyDataSetChanged, so changes need the
 * navigator's own call.
 */
public abstract class CommonNavigatorAdapter {

    /** How many titles (pages) there are. */
    public abstract int getCount();

    /** A new title view for page index; it must be an android.view.View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** An indicator to draw under the titles, or null for none; this stand-in draws none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
