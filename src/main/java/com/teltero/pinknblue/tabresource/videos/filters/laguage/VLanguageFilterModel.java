package com.teltero.pinknblue.tabresource.videos.filters.laguage;

/**
 * One language offered in the video filter: the id sent with the filter and the name shown.
 */
public class VLanguageFilterModel {

    /**
     * Both are fixed at construction; there are no setters, so an instance never changes.
     */
    private String languageId;
    private String languageName;

    public VLanguageFilterModel(String languageId, String languageName) {
        this.languageId = languageId;
        this.languageName = languageName;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getLanguageName() {
        return languageName;
    }
}
