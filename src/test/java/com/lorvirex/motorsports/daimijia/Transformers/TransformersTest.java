/*
 * Checks each page transformer by applying it once to a laid-out view at one scroll position and
 * reading back the view properties it set. The helper builds, lays out and transforms a new view
 * on every call, so the checks share no state and can run in any order.
 */
package com.lorvirex.motorsports.daimijia.Transformers;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each slider transformer, through BaseTransformer, at one position of a 400 x 200 page. */
@RunWith(RobolectricTestRunner.class)
public class TransformersTest {

    private static View page(BaseTransformer transformer, float position) {
        View view = new View(RuntimeEnvironment.getApplication());
        // Gives the page a 400-pixel width. The fade check's translation of 100 is 400 × 0.25, a
        // value a view with no layout and so zero width could not produce.
        view.layout(0, 0, 400, 200);
        transformer.transformPage(view, position);
        return view;
    }

    @Test
    public void eachTransformerSetsItsPageForAPosition() {
        View fade = page(new FadeTransformer(), -0.25f);
        // 0.75 is 1 − |−0.25|: a page a quarter of the way off to the left keeps three quarters of
        // its opacity.
        assertEquals(0.75f, fade.getAlpha(), 1e-6);
        assertEquals(100f, fade.getTranslationX(), 1e-6); // held in place while the pager slides it

        View flip = page(new FlipHorizontalTransformer(), 0.6f);
        // 108 is 180 × 0.6. At this position the flipped page is also expected to be fully
        // transparent.
        assertEquals(108f, flip.getRotationY(), 1e-4);
        assertEquals(0f, flip.getAlpha(), 1e-6);

        View rotate = page(new RotateUpTransformer(), 1f);
        assertEquals(-15f, rotate.getRotation(), 1e-6);
        assertEquals(0f, rotate.getPivotY(), 1e-6);
        assertEquals(0f, rotate.getTranslationX(), 1e-6);

        // Unlike the fade, the stack transformer gives a page half-way off to the left no
        // counter-translation.
        assertEquals(0f, page(new StackTransformer(), -0.5f).getTranslationX(), 1e-6);

        View zoom = page(new ZoomInTransformer(), 0.25f);
        // 0.75 is 1 − 0.25, applied the same on both axes.
        assertEquals(0.75f, zoom.getScaleX(), 1e-6);
        assertEquals(0.75f, zoom.getScaleY(), 1e-6);
    }
}
