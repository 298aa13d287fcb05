// Stand-in for the video network client's callback for requests whose answer body is not read,
// which no registry here serves: told on the main thread whether the request worked.
package com.valrebex.networking.callbacks;

import com.valrebex.networking.model.error.VimeoError;

public abstract class IgnoreResponseVimeoCallback {

    public abstract void success();

    public abstract void failure(VimeoError error);
}
