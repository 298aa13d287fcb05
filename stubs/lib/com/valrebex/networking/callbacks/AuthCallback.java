// Stand-in for the video network client's sign-in callback, which no registry here serves: told
// on the main thread whether a sign-in step worked.
package com.valrebex.networking.callbacks;

import com.valrebex.networking.model.error.VimeoError;

public interface AuthCallback {
    void success();

    void failure(VimeoError error);
}
