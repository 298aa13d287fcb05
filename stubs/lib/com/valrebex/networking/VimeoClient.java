// Stand-in for the video network's client library, which no registry here serves. Sign-in is a
// stand-in: the client-credentials grant always succeeds and leaves the account signed out; the
// code grant takes the code from the redirect URI (CODE_GRANT_REDIRECT_URI?code=...) and signs in
// as USER_URI with a token made from it. The like itself is really sent: PUT (like) or DELETE
// (unlike) to the URI given, with the account's bearer token, off the main thread and in order;
// the callbacks run on the main thread.
package com.valrebex.networking;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.valrebex.networking.callbacks.AuthCallback;
import com.valrebex.networking.callbacks.IgnoreResponseVimeoCallback;
import com.valrebex.networking.model.VimeoAccount;
import com.valrebex.networking.model.error.VimeoError;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class VimeoClient {

    /**
     * Where the network's authorize page sends the browser back, with ?code=...&state=...
     */
    public static final String CODE_GRANT_REDIRECT_URI = "motorsports-auth://callback";
    public static final String API_URL = "https://api.valrebex.com";
    /**
     * The user that the stand-in code grant signs in.
     */
    public static final String USER_URI = "/users/1001";

    private static final VimeoClient INSTANCE = new VimeoClient();

    // One request at a time, in the order asked, so a like and a quick unlike arrive in order.
    private final Executor mRequests = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "VimeoClient");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final String mState = UUID.randomUUID().toString();
    private volatile VimeoAccount mVimeoAccount = new VimeoAccount(null, null, null);

    public static VimeoClient getInstance() {
        return INSTANCE;
    }

    public VimeoAccount getVimeoAccount() {
        return mVimeoAccount;
    }

    /**
     * The network's authorize page, which sends the browser back to CODE_GRANT_REDIRECT_URI.
     */
    public String getCodeGrantAuthorizationURI() {
        return API_URL + "/oauth/authorize?response_type=code&redirect_uri="
                + Uri.encode(CODE_GRANT_REDIRECT_URI) + "&state=" + mState;
    }

    public void authorizeWithClientCredentialsGrant(final AuthCallback callback) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                callback.success();
            }
        });
    }

    public void authenticateWithCodeGrant(final String redirectUriWithCode, final AuthCallback callback) {
        final String code = Uri.parse(redirectUriWithCode).getQueryParameter("code");
        onMainThread(new Runnable() {
            @Override
            public void run() {
                if (code == null || code.isEmpty()) {
                    callback.failure(new VimeoError("no code in " + redirectUriWithCode));
                } else {
                    mVimeoAccount = new VimeoAccount("code-" + code, "bearer", USER_URI);
                    callback.success();
                }
            }
        });
    }

    /**
     * PUT (like) or DELETE (unlike) to uri. password is for password-protected videos; the
     * callers pass "" (none).
     */
    public void updateLikeVideo(final boolean like, final String uri, String password,
                                final IgnoreResponseVimeoCallback callback) {
        final String token = mVimeoAccount.getAccessToken();
        mRequests.execute(new Runnable() {
            @Override
            public void run() {
                VimeoError error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
                    connection.setRequestMethod(like ? "PUT" : "DELETE");
                    if (token != null) {
                        connection.setRequestProperty("Authorization", "Bearer " + token);
                    }
                    if (like) {
                        connection.setDoOutput(true);
                        connection.setFixedLengthStreamingMode(0);
                        connection.getOutputStream().close();
                    }
                    int status = connection.getResponseCode();
                    connection.disconnect();
                    if (status / 100 != 2) {
                        error = new VimeoError("HTTP " + status + " from " + uri);
                    }
                } catch (IOException e) {
                    error = new VimeoError(e.toString());
                }
                final VimeoError result = error;
                onMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.success();
                        } else {
                            callback.failure(result);
                        }
                    }
                });
            }
        });
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
