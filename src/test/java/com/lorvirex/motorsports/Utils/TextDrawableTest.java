/*
 * Builds a one-letter TextDrawable at 100dp and checks that the text alone sets its intrinsic
 * size. It then draws the drawable into a bitmap of that size and counts the pixels the drawing
 * changed.
 */
package com.lorvirex.motorsports.Utils;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric rasterize Canvas calls into the bitmap, so the count
 * below measures real drawing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDrawableTest {

    @Test
    public void theTextIsDrawnAndSizesTheDrawable() {
        TextDrawable icon = new TextDrawable(RuntimeEnvironment.getApplication());
        icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 100);
        icon.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        icon.setTypeface(Typeface.DEFAULT_BOLD);
        icon.setText("M");
        assertTrue(icon.getIntrinsicWidth() > 30 && icon.getIntrinsicHeight() > 60);

        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // The bounds match the bitmap, so the whole drawable falls inside it.
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        int inked = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // A pixel left at 0 is fully transparent, so any ink counts, whatever its color.
                if (bitmap.getPixel(x, y) != 0) {
                    inked++;
                }
            }
        }
        assertTrue("pixels drawn: " + inked, inked > 200);
    }
}
