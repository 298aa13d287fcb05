/*
 * Hooks for a slide change: the current view leaving and disappearing, then the next view
 * preparing and appearing.
 */
package com.lorvirex.motorsports.daimijia.Animations;

import android.view.View;

public interface BaseAnimationInterface {

    void onPrepareCurrentItemLeaveScreen(View current);

    void onCurrentItemDisappear(View current);

    void onPrepareNextItemShowInScreen(View next);

    void onNextItemAppear(View next);
}
