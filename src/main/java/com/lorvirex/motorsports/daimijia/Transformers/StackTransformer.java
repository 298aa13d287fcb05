/*
 * Page transformer that leaves pages on the left unshifted and pulls pages on the right back
 * against the scroll.
 */
package com.lorvirex.motorsports.daimijia.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class StackTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // For example, width 400 at position 0.5 gives a shift of -200.
        ViewHelper.setTranslationX(view, position < 0 ? 0f : -view.getWidth() * position);
    }
}
