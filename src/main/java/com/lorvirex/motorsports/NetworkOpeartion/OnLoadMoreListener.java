/*
 * Callback that passes a single string to whoever implements onLoadMore.
 */
package com.lorvirex.motorsports.NetworkOpeartion;

public interface OnLoadMoreListener {
    void onLoadMore(final String data);
}
