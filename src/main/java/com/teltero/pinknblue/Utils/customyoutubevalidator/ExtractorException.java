package com.teltero.pinknblue.Utils.customyoutubevalidator;

/**
 * Why {@link YoutubeStreamExtractor} could not look a video up (here: a missing address).
 */
public class ExtractorException extends Exception {
    public ExtractorException(String message) {
        super(message);
    }
}
