/*
 * Stand-in for the MPAndroidChart 3.0.x library (not served): the chart's legend, which the app
 * only switches off; this stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
