// Stand-in for the video network client's error, which no registry here serves: what went wrong
// with a sign-in or a request, as text.
package com.valrebex.networking.model.error;

public class VimeoError {

    private final String mMessage;

    public VimeoError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "VimeoError: " + mMessage;
    }
}
