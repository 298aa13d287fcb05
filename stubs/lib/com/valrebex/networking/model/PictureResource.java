// Stand-in for the video network client's PictureResource model, which no registry here serves: the
// fields its $TypeAdapter reads and writes.
package com.valrebex.networking.model;

import com.google.gson.annotations.SerializedName;
import com.valrebex.stag.UseStag;

import java.io.Serializable;

@UseStag
public class PictureResource implements Serializable {

    @SerializedName("uri")
    protected String mUri;

    @SerializedName("active")
    protected boolean mActive;

    @SerializedName("link")
    protected String mLink;
}
