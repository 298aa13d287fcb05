// Stand-in for the video network client's UserList model, which no registry here serves: the fields
// its $TypeAdapter reads and writes.
package com.valrebex.networking.model;

import com.google.gson.annotations.SerializedName;
import com.valrebex.stag.UseStag;

import java.io.Serializable;
import java.util.ArrayList;

@UseStag
public class UserList implements Serializable {

    @SerializedName("total")
    protected int mTotal;

    @SerializedName("page")
    protected int mPage;

    @SerializedName("per_page")
    protected int mPerPage;

    @SerializedName("paging")
    protected Paging mPaging;

    @SerializedName("data")
    protected ArrayList<User> mData;
}
