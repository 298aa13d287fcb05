package stubserver;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in, on this JVM host, for android-gif-drawable's native GIF decoder, which has no build
 * for the JVM: a GifImageView given a resource gets it as a plain drawable, as the library does on
 * a device when the resource is no GIF (the app ships none). Registered in robolectric.properties.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean isSrc, int resId) {
        return false;
    }
}
