// Stand-in for the VideoPlayerManager library, which no registry here serves: told which item plays
// after each playNewVideo.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;

public interface PlayerItemChangeListener {
    void onPlayerItemChanged(MetaData currentItemMetaData);
}
