/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. Supplies the common navigator with its titles and its indicator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class CommonNavigatorAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    /** How many titles (pages) there are. */
    public abstract int getCount();

    /** A new title view for page index; it must be an android.view.View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** A new indicator view drawn under the titles, or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);

    /** Tells the navigator using this adapter to rebuild its titles and indicator. */
    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
