// Stand-in for the video network client's StatsCollection model, which no registry here serves: the
// field its $TypeAdapter reads and writes.
package com.valrebex.networking.model;

import com.google.gson.annotations.SerializedName;
import com.valrebex.stag.UseStag;

import java.io.Serializable;

@UseStag
public class StatsCollection implements Serializable {

    @SerializedName("plays")
    protected Integer mPlays;
}
