// Stand-in for the video network client's Paging model, which no registry here serves: the links
// its $TypeAdapter reads and writes.
package com.valrebex.networking.model;

import com.google.gson.annotations.SerializedName;
import com.valrebex.stag.UseStag;

import java.io.Serializable;

@UseStag
public class Paging implements Serializable {

    @SerializedName("next")
    protected String mNext;

    @SerializedName("previous")
    protected String mPrevious;

    @SerializedName("first")
    protected String mFirst;

    @SerializedName("last")
    protected String mLast;
}
