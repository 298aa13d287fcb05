package com.valrebex.networking.model;

import com.google.gson.annotations.SerializedName;
import com.valrebex.stag.UseStag;

import java.io.Serializable;

/**
 * Both flags are plain booleans with no initializer, so a new Quota starts with both false.
 */
@UseStag
public class Quota implements Serializable {

    /**
     * Keep this value fixed so that previously serialized Quota instances still deserialize.
     */
    private static final long serialVersionUID = -9173641301792409558L;

    /**
     * True if the member has a quota of HD videos remaining, false otherwise.
     */
    @SerializedName("hd")
    protected boolean mHd;

    /**
     * True if the member has a quota of SD videos remaining, false otherwise.
     */
    @SerializedName("sd")
    protected boolean mSd;

    public boolean isHd() {
        return mHd;
    }

    public boolean isSd() {
        return mSd;
    }
}
