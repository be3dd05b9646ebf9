// Replacement for SignSeekBar's SignConfigBuilder (com.zhouyou; the library is not served):
// changes a SignSeekBar's settings and applies them with build().
package com.zhouyou.view.seekbar;

/**
 * Settings of a {@link SignSeekBar}, pre-filled from the bar by
 * {@link SignSeekBar#getConfigBuilder()}; {@link #build()} applies them.
 */
public class SignConfigBuilder {

    float min;
    float max;
    float progress;
    String unit;
    boolean showSign;
    int trackColor;
    int secondTrackColor;
    int thumbColor;
    int signColor;
    int signTextColor;

    private final SignSeekBar seekBar;

    SignConfigBuilder(SignSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public SignConfigBuilder setMin(float min) {
        this.min = min;
        return this;
    }

    public SignConfigBuilder setMax(float max) {
        this.max = max;
        return this;
    }

    public SignConfigBuilder setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    /** Text shown after the value in the sign over the thumb, e.g. "Year". */
    public SignConfigBuilder setUnit(String unit) {
        this.unit = unit;
        return this;
    }

    public SignConfigBuilder showSign() {
        this.showSign = true;
        return this;
    }

    public SignConfigBuilder setTrackColor(int color) {
        this.trackColor = color;
        return this;
    }

    public SignConfigBuilder setSecondTrackColor(int color) {
        this.secondTrackColor = color;
        return this;
    }

    public SignConfigBuilder setThumbColor(int color) {
        this.thumbColor = color;
        return this;
    }

    public SignConfigBuilder setSignColor(int color) {
        this.signColor = color;
        return this;
    }

    public SignConfigBuilder setSignTextColor(int color) {
        this.signTextColor = color;
        return this;
    }

    /** Applies the settings to the bar and redraws it. */
    public void build() {
        seekBar.config(this);
    }
}
