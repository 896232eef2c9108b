/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. A navigator that lays out one title view a page in a horizontal row and tells each
 * title how far its page is current.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final HorizontalScrollView scrollView;
    private final LinearLayout titleRow;

    private final List<IPagerTitleView> titles = new ArrayList<>();

    /** How far each title's page is current: 1 fully, 0 not at all. */
    private float[] levels = new float[0];

    private CommonNavigatorAdapter adapter;

    private int selectedIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /** position + offset of the last scroll report, or -1 before the first one. */
    private float lastScroll = -1F;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setFillViewport(true);
        addView(scrollView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(titleRow, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /** Takes the adapter's titles at once. */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The library ignores the same adapter set twice and builds titles only once attached.
        // This stub rebuilds at once, every time.
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    /**
     * Drops the current titles and builds new ones from the adapter; the page that was selected
     * stays selected (or the last one, if there are fewer pages now).
     */
    public void notifyDataSetChanged() {
        titleRow.removeAllViews();
        titles.clear();

        int count = adapter == null ? 0 : adapter.getCount();
        levels = new float[count];
        Context context = getContext();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            // The library skips a title that is not a View; here the cast throws.
            titleRow.addView((View) title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (count > 0) {
            selectedIndex = Math.max(0, Math.min(selectedIndex, count - 1));
            for (int i = 0; i < count; i++) {
                // Levels start at 0, so the selected title is entered and every other is left.
                if (i == selectedIndex) {
                    titles.get(i).onSelected(i, count);
                    titles.get(i).onEnter(i, count, 1F, false);
                    levels[i] = 1F;
                } else {
                    titles.get(i).onDeselected(i, count);
                    titles.get(i).onLeave(i, count, 1F, false);
                }
            }
        } else {
            selectedIndex = 0;
        }
        lastScroll = -1F;
        requestLayout();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (count > 0) {
            float scroll = position + positionOffset;
            boolean leftToRight = lastScroll < 0 || scroll >= lastScroll;
            lastScroll = scroll;
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    moveLevel(i, 1F - positionOffset, positionOffset, leftToRight);
                } else if (i == position + 1) {
                    moveLevel(i, positionOffset, 1F - positionOffset, leftToRight);
                } else {
                    moveLevel(i, 0F, 1F, leftToRight);
                }
            }
            followScroll(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = titles.size();
        int previous = selectedIndex;
        selectedIndex = position;
        if (position >= 0 && position < count) {
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    titles.get(i).onSelected(i, count);
                } else {
                    titles.get(i).onDeselected(i, count);
                }
            }
            // With no scroll under way no scroll reports will follow, so the titles are moved
            // to their settled state here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                boolean leftToRight = position >= previous;
                for (int i = 0; i < count; i++) {
                    if (i == position) {
                        moveLevel(i, 1F, 0F, leftToRight);
                    } else {
                        moveLevel(i, 0F, 1F, leftToRight);
                    }
                }
                followScroll(position, 0F);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    /**
     * Sets how far title i is current: a rise is reported as entering by the new level, a fall
     * as leaving by its complement (the part of the page that has been left).
     */
    private void moveLevel(int i, float level, float complement, boolean leftToRight) {
        float current = levels[i];
        if (level == current) {
            return;
        }
        levels[i] = level;
        int count = titles.size();
        if (level > current) {
            titles.get(i).onEnter(i, count, level, leftToRight);
        } else {
            titles.get(i).onLeave(i, count, complement, leftToRight);
        }
    }

    /** Keeps the current title in the middle when the row is wider than the navigator. */
    private void followScroll(int position, float positionOffset) {
        int viewport = scrollView.getWidth();
        if (viewport <= 0 || titleRow.getWidth() <= viewport || position < 0
                || position >= titles.size()) {
            return;
        }
        View from = (View) titles.get(position);
        View to = position + 1 < titles.size() ? (View) titles.get(position + 1) : from;
        float fromCenter = (from.getLeft() + from.getRight()) / 2F;
        float toCenter = (to.getLeft() + to.getRight()) / 2F;
        float center = fromCenter + (toCenter - fromCenter) * positionOffset;
        scrollView.scrollTo((int) (center - viewport / 2F), 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            followScroll(selectedIndex, 0F);
        }
    }
}
