/*
 * Bridge object for page JavaScript in a WebView, holding the blog web view activity passed to its
 * package-private constructor.
 */
package com.teltero.pinknblue.tabresource.blogs;

import android.webkit.JavascriptInterface;

public class BlogWebInterface {
    public BlogWebViewActivity blogWebViewActivity;

    BlogWebInterface(BlogWebViewActivity blogWebViewActivity){
        this.blogWebViewActivity = blogWebViewActivity;
    }

    @JavascriptInterface
    public void webToNavtiveMessage( String data1, String data2) {
    }
}
