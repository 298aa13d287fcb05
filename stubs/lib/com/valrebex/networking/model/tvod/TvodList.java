// Stand-in for the video network client's TvodList model, which no registry here serves: the
// fields its $TypeAdapter reads and writes.
package com.valrebex.networking.model.tvod;

import com.google.gson.annotations.SerializedName;
import com.valrebex.networking.model.Paging;
import com.valrebex.stag.UseStag;

import java.io.Serializable;
import java.util.ArrayList;

@UseStag
public class TvodList implements Serializable {

    @SerializedName("total")
    protected int mTotal;

    @SerializedName("page")
    protected int mPage;

    @SerializedName("per_page")
    protected int mPerPage;

    @SerializedName("paging")
    protected Paging mPaging;

    @SerializedName("data")
    protected ArrayList<TvodItem> mData;
}
