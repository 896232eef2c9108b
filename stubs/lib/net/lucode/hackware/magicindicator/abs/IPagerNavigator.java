/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. The navigator that a MagicIndicator shows and hands its pager events to.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called once the navigator has been placed in a MagicIndicator. */
    void onAttachToMagicIndicator();

    /** Called when the MagicIndicator drops this navigator for another one or for none. */
    void onDetachFromMagicIndicator();

    /** Rebuilds whatever the navigator shows from its data. */
    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
