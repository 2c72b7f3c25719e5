/*
 * Stand-in for the MagicIndicator library (not served): a title that shows whether its page is
 * selected, and how far the pager has moved towards or away from it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0 (still selected) to 1 (left). */
    void onLeave(int index, int totalCount, float leavePercent);

    /** enterPercent runs from 0 (not selected) to 1 (entered). */
    void onEnter(int index, int totalCount, float enterPercent);
}
