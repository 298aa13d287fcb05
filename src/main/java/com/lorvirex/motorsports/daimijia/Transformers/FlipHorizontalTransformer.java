/*
 * Page transformer that turns each page about its vertical centre line, 180 degrees per page of
 * offset.
 */
package com.lorvirex.motorsports.daimijia.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FlipHorizontalTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        float rotation = 180f * position;
        // Past a quarter turn the page faces away, so it is hidden: position 0.6 gives 108 degrees
        // and alpha 0.
        ViewHelper.setAlpha(view,rotation > 90f || rotation < -90f ? 0 : 1);
        ViewHelper.setPivotY(view,view.getHeight() * 0.5f);
        ViewHelper.setPivotX(view,view.getWidth() * 0.5f);
        ViewHelper.setRotationY(view,rotation);
    }
}
