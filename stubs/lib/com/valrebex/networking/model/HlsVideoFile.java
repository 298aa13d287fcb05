// Stand-in for the video network client's HlsVideoFile model, which no registry here serves: the
// fields its $TypeAdapter reads and writes.
package com.valrebex.networking.model;

import com.google.gson.annotations.SerializedName;
import com.valrebex.stag.UseStag;

import java.util.Date;

@UseStag
public class HlsVideoFile extends VideoFile {

    @SerializedName("link_expiration_time")
    protected Date mLinkExpirationTime;

    @SerializedName("link")
    protected String mLink;

    @SerializedName("log")
    protected String mLog;
}
