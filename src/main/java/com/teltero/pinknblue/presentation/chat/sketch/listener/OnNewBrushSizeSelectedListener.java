/*
 * Callback that hands a newly chosen brush size to its listener.
 */
package com.teltero.pinknblue.presentation.chat.sketch.listener;

public interface OnNewBrushSizeSelectedListener {
    void OnNewBrushSizeSelected(float brushSize);
}
