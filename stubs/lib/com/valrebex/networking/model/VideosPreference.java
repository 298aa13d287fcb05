// Stand-in for the video network client's VideosPreference model, which no registry here serves:
// the fields its $TypeAdapter reads and writes.
package com.valrebex.networking.model;

import com.google.gson.annotations.SerializedName;
import com.valrebex.stag.UseStag;

import java.io.Serializable;

@UseStag
public class VideosPreference implements Serializable {

    @SerializedName("privacy")
    protected Privacy mPrivacy;

    @SerializedName("password")
    protected String mPassword;
}
