/*
 * Page transformer that scales pages around their centre according to their distance from the
 * current position.
 */
package com.lorvirex.motorsports.daimijia.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ZoomInTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // Scale is 1 at the centre and shrinks toward 0 one page away: position -0.5 and position
        // 0.5 both give 0.5.
        final float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        ViewHelper.setScaleX(view,scale);
        ViewHelper.setScaleY(view,scale);
        ViewHelper.setPivotX(view,view.getWidth() * 0.5f);
        ViewHelper.setPivotY(view,view.getHeight() * 0.5f);
        // Pages more than one page off are made fully transparent.
        ViewHelper.setAlpha(view,position < -1f || position > 1f ? 0.0f : 1f - (scale - 1f));
    }
}
