/*
 * Holds an int drawableImage and two titles. There is no constructor or setter, so they are
 * assigned through the public fields and read back by the getters.
 */
package com.teltero.pinknblue.servermanager.responsemodel;

public class IntroModel {
    public int drawableImage;
    public String firstTitle, secondTitle;

    public int getDrawableImage() {
        return drawableImage;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public String getSecondTitle() {
        return secondTitle;
    }
}
