/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no package registry
 * serves. One title of the common navigator; an implementer must be an android.view.View.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** This title's page has been selected. */
    void onSelected(int index, int totalCount);

    /** Another page has been selected. */
    void onDeselected(int index, int totalCount);

    /**
     * This title is being entered: enterPercent runs from 0 (not shown as current at all) to 1
     * (fully current). leftToRight is true while the pager moves toward higher page indices.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /**
     * This title is being left: leavePercent runs from 0 (still fully current) to 1 (fully left).
     * leftToRight is true while the pager moves toward higher page indices.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
