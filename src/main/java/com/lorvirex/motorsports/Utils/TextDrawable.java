/*
 * Every setter changes the paint, alignment or text, then calls measure, which rebuilds the
 * StaticLayout at the text's own width and asks for a redraw. draw and both intrinsic sizes read
 * that one layout, so it has to be rebuilt after any change that affects how the text measures.
 */
package com.lorvirex.motorsports.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A Drawable that draws a piece of text, e.g. one glyph of the icon font as a tab icon. Its
 * intrinsic size is the size of the laid-out text, drawn in the theme's primary text colour.
 */
public class TextDrawable extends Drawable {

    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private CharSequence text = "";
    private StaticLayout layout;

    public TextDrawable(Context context) {
        this.context = context;
        // Reads textColorPrimary from the context's theme, falling back to black if the theme has
        // none; recycling the TypedArray hands it back to the system.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        paint.setColor(a.getColor(0, Color.BLACK));
        a.recycle();
        // Built here so layout is never null before any setter runs; the empty starting text gives
        // a zero-width layout.
        measure();
    }

    public void setTextSize(int unit, float size) {
        // Converts the size in the given unit to pixels, e.g. 24 sp at a scaled density of 2 gives
        // 48 px.
        paint.setTextSize(TypedValue.applyDimension(unit, size, context.getResources().getDisplayMetrics()));
        measure();
    }

    public void setTextAlign(Layout.Alignment align) {
        alignment = align;
        measure();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        measure();
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        measure();
    }

    private void measure() {
        // Rounded up so no glyph is cut off: a desired width of 30.2 px gives a layout 31 px wide.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        layout = new StaticLayout(text, paint, width, alignment, 1f, 0f, false);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        // the text keeps its size and sits in the middle of the bounds
        canvas.translate(bounds.exactCenterX() - layout.getWidth() / 2f,
                bounds.exactCenterY() - layout.getHeight() / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return layout.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return layout.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
