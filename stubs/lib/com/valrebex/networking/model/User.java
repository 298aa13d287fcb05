// Stand-in for the video network client's User model, which no registry here serves: the element
// of UserList, and the signed-in user of VimeoAccount (its "uri" and the id at the uri's end).
package com.valrebex.networking.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("uri")
    protected String mUri;

    /**
     * The last segment of the uri, "12345" for "/users/12345".
     */
    public String getId() {
        return mUri == null ? null : mUri.substring(mUri.lastIndexOf('/') + 1);
    }
}
