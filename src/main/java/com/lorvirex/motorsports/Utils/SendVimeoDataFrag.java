/*
 * Same shape as SendVimeoData, under the method name clickVideoData2.
 */
package com.lorvirex.motorsports.Utils;

public interface SendVimeoDataFrag {
    public void  clickVideoData2(String url, boolean flag);
}
