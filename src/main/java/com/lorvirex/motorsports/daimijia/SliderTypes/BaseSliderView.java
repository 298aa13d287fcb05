package com.lorvirex.motorsports.daimijia.SliderTypes;

/**
 * One slide of the slider. The home fragments use only its click listener.
 */
public abstract class BaseSliderView {

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
