package com.lorvirex.motorsports.daimijia.Transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * A page transformer for the slider's pager: each subclass sets how a page looks at a given
 * position (0 = centred, -1 / 1 = one page to the left / right).
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    /**
     * Whether the pages keep the pager's own sliding. When not, each page is held in place and
     * onTransform alone moves it (fading, zooming or flipping where it stands).
     */
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View view, float position) {
        ViewHelper.setTranslationX(view, isPagingEnabled() ? 0f : -view.getWidth() * position);
        onTransform(view, position);
    }
}
