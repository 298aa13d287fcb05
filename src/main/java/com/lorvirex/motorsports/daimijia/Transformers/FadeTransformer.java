/*
 * Page transformer that sets each page's transparency from its distance to the centre position.
 */
package com.lorvirex.motorsports.daimijia.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FadeTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // Pages more than one page away stay partly visible at alpha 0.6.
        if (position < -1 || position > 1) {
            ViewHelper.setAlpha(view,0.6F);
        } else if (position <= 0 || position <= 1) {
            // Alpha falls linearly with distance: position -0.25 gives 0.75, position 0.4 gives
            // 0.6.
            ViewHelper.setAlpha(view,position <= 0 ? 1 + position : 1 - position);
        } else if (position == 0) {
            ViewHelper.setAlpha(view,1);
        }
    }
}
