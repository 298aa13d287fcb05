/*
 * Page transformer that tilts pages about their top centre as they scroll, and reports paging as
 * enabled to the base class.
 */
package com.lorvirex.motorsports.daimijia.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class RotateUpTransformer extends BaseTransformer {

	private static final float ROT_MOD = -15f;

	@Override
	protected boolean isPagingEnabled() {
		return true;
	}

	@Override
	protected void onTransform(View view, float position) {
		final float width = view.getWidth();
		// The tilt is -15 degrees per page of offset: position 1 gives -15 and position -0.5 gives
		// 7.5.
		final float rotation = ROT_MOD * position;
		ViewHelper.setPivotX(view,width * 0.5f);
		ViewHelper.setPivotY(view,0.0f);
		// Translation is set to zero so that only the rotation moves the page.
		ViewHelper.setTranslationX(view,0.0f);
		ViewHelper.setRotation(view,rotation);
	}

}
