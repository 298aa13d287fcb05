/*
 * Passes each of the three constructors straight to AppCompatSpinner; the two-argument one is what
 * layout inflation calls, so using the class as an XML tag needs it.
 */
package com.lorvirex.motorsports.Utils;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

/**
 * The Spinner the layouts use (the on-demand event picker).
 */
public class MySpin extends AppCompatSpinner {

    public MySpin(Context context) {
        super(context);
    }

    public MySpin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySpin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
