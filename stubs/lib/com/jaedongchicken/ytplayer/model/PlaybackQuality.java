// Stand-in for the ytplayer library, which no registry here serves: the playback qualities a
// YTParams can ask for.
package com.jaedongchicken.ytplayer.model;

public enum PlaybackQuality {
    medium
}
