/*
 * Stand-in for the MPAndroidChart 3.0.x library (not served): the chart's description label,
 * which this stand-in leaves empty.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
