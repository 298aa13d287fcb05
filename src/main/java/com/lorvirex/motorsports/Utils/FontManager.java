package com.lorvirex.motorsports.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts from the assets, each loaded once, and a way to put one on a view: the icon font turns
 * the glyph strings (R.string.fa_*) into icons.
 */
public class FontManager {

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public static synchronized Typeface getTypeface(Context context, String assetPath) {
        Typeface typeface = typefaces.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
            typefaces.put(assetPath, typeface);
        }
        return typeface;
    }

    /** Sets the typeface on a TextView, or on every TextView inside a ViewGroup. */
    public static void markAsIconContainer(View v, Typeface typeface) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                markAsIconContainer(group.getChildAt(i), typeface);
            }
        } else if (v instanceof TextView) {
            ((TextView) v).setTypeface(typeface);
        }
    }
}
