// Stand-in for com.github.mikephil.charting.formatter.ValueFormatter from MPAndroidChart
// (com.github.PhilJay:MPAndroidChart), which the build cannot fetch. It holds only the member the
// app overrides; the app draws no chart, so no chart view or data classes stand in here.
package com.github.mikephil.charting.formatter;

/**
 * Turns a chart value into the label drawn for it. Subclasses override getFormattedValue.
 */
public abstract class ValueFormatter {

    /**
     * The default label is the value as written by String.valueOf, for example "12.5".
     */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
