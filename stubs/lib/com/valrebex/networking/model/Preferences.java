// Stand-in for the video network client's Preferences model, which no registry here serves: the
// field its $TypeAdapter reads and writes.
package com.valrebex.networking.model;

import com.google.gson.annotations.SerializedName;
import com.valrebex.stag.UseStag;

import java.io.Serializable;

@UseStag
public class Preferences implements Serializable {

    @SerializedName("videos")
    protected VideosPreference mVideos;
}
