/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. The navigator that a MagicIndicator shows and hands its pager events to.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * The library's navigator also has attach, detach and notifyDataSetChanged calls, which this stub
 * leaves out.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
