// Stand-in for the video network client's VideoFile model, which no registry here serves: the live
// format that HlsVideoFile's $TypeAdapter reads and writes through getLive and setLive.
package com.valrebex.networking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoFile implements Serializable {

    public static class LiveFormat implements Serializable {
    }

    @SerializedName("live")
    protected LiveFormat mLive;

    public LiveFormat getLive() {
        return mLive;
    }

    public void setLive(LiveFormat live) {
        mLive = live;
    }
}
