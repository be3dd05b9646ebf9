package com.teltero.pinknblue.Utils.customyoutubevalidator;

/**
 * Why {@link YoutubeStreamExtractor} could not look a video up: a missing or unreadable address,
 * an HTTP error from YouTube (named in the message), or a network failure (the cause).
 */
public class ExtractorException extends Exception {

    public ExtractorException(String message) {
        super(message);
    }

    public ExtractorException(String message, Throwable cause) {
        super(message, cause);
    }
}
