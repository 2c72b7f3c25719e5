/*
 * Stand-in for the MPAndroidChart 3.0.x library (not served): the horizontal axis and the side
 * its labels go on.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
