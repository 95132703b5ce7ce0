/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): the
 * chart's legend. Only its on/off state is kept; this stand-in draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
