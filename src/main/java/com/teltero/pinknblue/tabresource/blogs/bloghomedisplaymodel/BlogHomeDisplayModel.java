package com.teltero.pinknblue.tabresource.blogs.bloghomedisplaymodel;

import java.util.ArrayList;

/**
 * One row of the blog home list. The type picks the row layout in BlogHomeAdapter (0 tags,
 * 1 search bar, 2 trending blogs); only type 2 carries a trending list. The list is stored as
 * given, not copied.
 */
public class BlogHomeDisplayModel {
    int type;
    /**
     * Only type 2 rows are meant to set this. For other types it stays null, so check the type
     * before reading it.
     */
    ArrayList<BlogTrendingModel> dataTrending;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<BlogTrendingModel> getDataTrending() {
        return dataTrending;
    }

    public void setDataTrending(ArrayList<BlogTrendingModel> dataTrending) {
        this.dataTrending = dataTrending;
    }
}
