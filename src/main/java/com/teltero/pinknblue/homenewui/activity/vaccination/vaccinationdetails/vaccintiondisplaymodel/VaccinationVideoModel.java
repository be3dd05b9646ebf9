/*
 * Plain holder for one vaccination video's id, name, list position, address, duration and
 * favourite flag, filled through setters and read back by getters. The YouTube check is not
 * stored: it is worked out from the current address each time it is asked for.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails.vaccintiondisplaymodel;

import com.teltero.pinknblue.Utils.jutil.JUtils;

public class VaccinationVideoModel {
    int id;
    String videoName;
    int position;
    String url;
    String duration;
    boolean isFavourite;

    public int getId() {
        return id;
    }

    public String getVideoName() {
        return videoName;
    }

    /**
     * Returns whatever JUtils.matchUrl reports for the url held right now, so the answer follows
     * any later setUrl call.
     */
    public boolean isForYouTube() {
        if (JUtils.matchUrl(url)) {
            return true;
        }
        return false;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getMainPosition() {
        return position;
    }

    public void setMainPosition(int position) {
        this.position = position;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean mFavourite) {
        isFavourite = mFavourite;
    }
}
