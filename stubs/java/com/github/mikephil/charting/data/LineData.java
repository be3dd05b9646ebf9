// Replacement for MPAndroidChart v3.1's LineData (the library is not served): the line data sets
// a LineChart draws.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The data sets of a chart, with their combined value ranges. */
public class LineData {

    /**
     * Ranges are recomputed from the sets on each call, whereas MPAndroidChart returns values it
     * cached when the data last changed.
     */
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public LineData(LineDataSet... dataSets) {
        if (dataSets != null) {
            for (LineDataSet set : dataSets) {
                if (set != null) {
                    this.dataSets.add(set);
                }
            }
        }
    }

    public LineData(List<LineDataSet> dataSets) {
        this(dataSets == null ? null : dataSets.toArray(new LineDataSet[0]));
    }

    public void addDataSet(LineDataSet set) {
        if (set != null) {
            dataSets.add(set);
        }
    }

    /**
     * This is a read-only view, unlike MPAndroidChart, which hands back the live list. Add sets
     * through addDataSet, because calling add on this view throws UnsupportedOperationException.
     */
    public List<LineDataSet> getDataSets() {
        return Collections.unmodifiableList(dataSets);
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Number of points over all sets. */
    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : dataSets) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getXMin());
            }
        }
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getXMax());
            }
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : dataSets) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : dataSets) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max;
    }
}
