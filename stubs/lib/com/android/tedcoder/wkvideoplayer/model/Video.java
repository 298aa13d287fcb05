// Stand-in for the wkvideoplayer library, which no registry here serves: one video of the list
// given to SuperVideoPlayer.loadMultipleVideo, with its name and its URLs, one per format.
package com.android.tedcoder.wkvideoplayer.model;

import java.util.ArrayList;

public class Video {

    private String mVideoName;
    private ArrayList<VideoUrl> mVideoUrl;

    public String getVideoName() {
        return mVideoName;
    }

    public void setVideoName(String videoName) {
        mVideoName = videoName;
    }

    public ArrayList<VideoUrl> getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
        mVideoUrl = videoUrl;
    }
}
