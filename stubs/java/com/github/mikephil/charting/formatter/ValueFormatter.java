// Replacement for MPAndroidChart v3.1's ValueFormatter (the library is not served): turns axis
// and point values into label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Formats chart values. Subclasses override {@link #getFormattedValue(float)}; axis labels go
 * through {@link #getAxisLabel(float, AxisBase)}, which calls it by default.
 */
public abstract class ValueFormatter {

    public ValueFormatter() {
    }

    /** Text for a value; by default the plain number. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** Text of an axis label at {@code value}; by default {@link #getFormattedValue(float)}. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
