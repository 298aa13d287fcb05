// Stand-in for the Fabric SDK, which no registry here serves: starting the crash-reporting kits
// is accepted and does nothing, since there is no reporting service here.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
