/*
 * Callback that hands a clicked video's URL and a flag to a listener.
 */
package com.lorvirex.motorsports.Utils;

public interface SendVimeoData {

    public void  clickVideoData(String url, boolean flag);

}
