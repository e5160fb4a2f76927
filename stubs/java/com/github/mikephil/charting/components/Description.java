// Stand-in for MPAndroidChart (not served here): the description text, not drawn by the plain charts.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
