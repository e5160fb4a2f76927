// Stand-in for MPAndroidChart (not served here): the legend, not drawn by the plain charts.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
