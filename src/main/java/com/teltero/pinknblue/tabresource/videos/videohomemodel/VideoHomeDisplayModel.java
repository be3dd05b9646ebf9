/*
 * Holds one display entry: an int type, three lists (tags, trending, channels) and a scroll
 * position, read and written only through plain getters and setters with no checks. The setters
 * store the list reference they are given, so later changes to that list show through the getter.
 * Until set, the int fields are 0 and the lists are null.
 */
package com.teltero.pinknblue.tabresource.videos.videohomemodel;

import java.util.ArrayList;

public class VideoHomeDisplayModel {
    int type;
    ArrayList<VideoTag> dataTag;
    ArrayList<VideoTrendingModel> dataTrending;
    ArrayList<VideoChannelModel> dataChannel;
    int scrollTo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<VideoTag> getDataTag() {
        return dataTag;
    }

    public void setDataTag(ArrayList<VideoTag> dataTag) {
        this.dataTag = dataTag;
    }

    public ArrayList<VideoTrendingModel> getDataTrending() {
        return dataTrending;
    }

    public void setDataTrending(ArrayList<VideoTrendingModel> dataTrending) {
        this.dataTrending = dataTrending;
    }

    public ArrayList<VideoChannelModel> getDataChannel() {
        return dataChannel;
    }

    public void setDataChannel(ArrayList<VideoChannelModel> dataChannel) {
        this.dataChannel = dataChannel;
    }

    public int getScrollTo() {
        return scrollTo;
    }

    public void setScrollTo(int scrollTo) {
        this.scrollTo = scrollTo;
    }
}
