// Stand-in for the VideoPlayerManager library, which no registry here serves: what the app tells
// the manager about the list item whose video plays (the callers pass null).
package com.volokh.danylo.video_player_manager.meta;

public interface MetaData {
}
