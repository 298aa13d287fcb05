// Stand-in for the video network client's account, which no registry here serves: the token and
// the user of the signed-in account; all null before sign-in.
package com.valrebex.networking.model;

import org.json.JSONException;
import org.json.JSONObject;

public class VimeoAccount {

    private final String mAccessToken;
    private final String mTokenType;
    private final User mUser;

    public VimeoAccount(String accessToken, String tokenType, String userUri) {
        mAccessToken = accessToken;
        mTokenType = tokenType;
        mUser = userUri == null ? null : new User();
        if (mUser != null) {
            mUser.mUri = userUri;
        }
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getTokenType() {
        return mTokenType;
    }

    public User getUser() {
        return mUser;
    }

    /**
     * The user as JSON, {"uri":"/users/<id>"}; null before sign-in.
     */
    public JSONObject getUserJSON() {
        if (mUser == null) {
            return null;
        }
        try {
            return new JSONObject().put("uri", mUser.mUri);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
