// Stand-in for the wkvideoplayer library, which no registry here serves: the control bar of
// SuperVideoPlayer, with play/pause, expand/shrink and close buttons.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MediaController extends LinearLayout {

    /**
     * EXPAND is the full-screen page, SHRINK the page with the player in it.
     */
    public enum PageType {
        EXPAND, SHRINK
    }

    final ImageButton mPlayButton;
    final ImageButton mPageButton;
    final ImageButton mCloseButton;

    public MediaController(Context context) {
        super(context);
        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x80000000);
        mPlayButton = button(android.R.drawable.ic_media_pause);
        mPageButton = button(android.R.drawable.ic_menu_zoom);
        mCloseButton = button(android.R.drawable.ic_menu_close_clear_cancel);
    }

    private ImageButton button(int drawable) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(drawable);
        button.setBackgroundColor(Color.TRANSPARENT);
        addView(button);
        return button;
    }

    void showPlaying(boolean playing) {
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * The page button offers to shrink the expanded page, or to expand the shrunk one.
     */
    void showPageType(PageType pageType) {
        mPageButton.setImageResource(pageType == PageType.EXPAND ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_zoom);
    }
}
