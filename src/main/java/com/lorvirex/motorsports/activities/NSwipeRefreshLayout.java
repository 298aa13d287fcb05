/*
 * Swipe-to-refresh container that reports gestures to a single OnSwipeListener. A move the base
 * layout reports as handled counts as a swipe, and lifting or cancelling the touch counts as
 * finger up. A listener must be set before the first touch event arrives.
 */
package com.lorvirex.motorsports.activities;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NSwipeRefreshLayout extends SwipeRefreshLayout
{
    private OnSwipeListener swipeListener;


    public NSwipeRefreshLayout(Context context)
    {
        super(context);
    }

    public NSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // The base class handles the event first; its result decides whether a move counts as a
        // swipe and is returned unchanged.
        boolean handled = super.onTouchEvent(ev);

        switch(MotionEventCompat.getActionMasked(ev))
        {
            case MotionEvent.ACTION_MOVE:
                if(handled)
                    swipeListener.onSwipe();
                break;
            // Up and cancel share one branch, so the listener hears that the gesture ended whether
            // the finger lifted or the gesture was taken away.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swipeListener.onFingerUp();
                break;
        }

        return handled;
    }

    public void setOnSwipeListener(OnSwipeListener listener)
    {
        this.swipeListener = listener;
    }


    public interface OnSwipeListener
    {
        void onSwipe();
        void onFingerUp();
    }

}
