/*
 * Stand-in for the customised MPAndroidChart fork (com.github.mikephil.charting, not served): the
 * chart's description text. Only its on/off state is kept; this stand-in draws no description.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
