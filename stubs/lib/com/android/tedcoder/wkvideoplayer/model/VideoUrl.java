// Stand-in for the wkvideoplayer library, which no registry here serves: one format of a video
// (a name such as "720P" and the stream's URL).
package com.android.tedcoder.wkvideoplayer.model;

public class VideoUrl {

    private String mFormatName;
    private String mFormatUrl;

    public String getFormatName() {
        return mFormatName;
    }

    public void setFormatName(String formatName) {
        mFormatName = formatName;
    }

    public String getFormatUrl() {
        return mFormatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        mFormatUrl = formatUrl;
    }
}
