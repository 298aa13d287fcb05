package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.activities.DrawerActivity;
import com.lorvirex.motorsports.activities.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of starting the app under Robolectric, shared by AppLauncher and the tests:
 * launches the launcher activity as a device would, hands on the activity it starts, and waits
 * for the main screen to be built. The app does the rest itself against the stand-in server.
 */
public final class AppHost {
    private AppHost() {
    }

    /** The next activity the app asked to start, waiting for it while the looper runs; null if none came. */
    public static Intent nextStarted(ServerHarness server) throws InterruptedException {
        Intent[] next = new Intent[1];
        server.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches SplashScreen and returns it; its start-up requests are on their way. */
    public static SplashScreen launch() {
        return Robolectric.buildActivity(SplashScreen.class).setup().get();
    }

    /** Launches SplashScreen, follows it to the main screen and waits for its six tabs. */
    public static DrawerActivity mainScreen(ServerHarness server) throws Exception {
        launch();
        return toMainScreen(server);
    }

    /** Follows a launched SplashScreen to the main screen and waits for its six tabs. */
    public static DrawerActivity toMainScreen(ServerHarness server) throws Exception {
        Intent next = nextStarted(server);
        if (next == null) throw new AssertionError("the splash screen opened no next screen");
        DrawerActivity main = start(next);
        TabLayout tabs = main.findViewById(R.id.simpleTabLayout);
        if (!server.await(() -> tabs.getTabCount() == 6)) throw new AssertionError("the main screen built no tabs");
        return main;
    }
}
