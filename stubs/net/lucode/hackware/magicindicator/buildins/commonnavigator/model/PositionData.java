/*
 * Stand-in for the MagicIndicator library (not served): the bounds of one title, and of its text.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;
}
