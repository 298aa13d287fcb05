/*
 * Drives the main screen against a fresh ServerHarness opened in each test and closed by
 * try-with-resources. AppHost.mainScreen yields the DrawerActivity, AppHost.nextStarted takes the
 * next Intent the app launched, and server.await reports whether a condition came true while
 * answers arrive. The tests cover the tabs and pager, the drawer's links and rows, search,
 * favourites, pull-to-refresh, the back key and the contact screen. Much of the screen's outcome
 * lands in static StaticVariableHolder fields, which outlive a test, so each such value is
 * asserted right after the click that writes it. The private helpers at the end wrap clicks, menu
 * actions, key presses, touches and view-tree lookups.
 */
package com.lorvirex.motorsports.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lorvirex.motorsports.R;
import com.lorvirex.motorsports.Utils.StaticVariableHolder;
import com.lorvirex.motorsports.WebView;
import com.lorvirex.motorsports.adapter.CustomExpandableListAdapter;
import com.lorvirex.motorsports.fragments.CategoryFragment;
import com.lorvirex.motorsports.fragments.HomeMainFragment;
import com.lorvirex.motorsports.fragments.HomeTabFragment;
import com.lorvirex.motorsports.ui.DrawerItems_Arr;
import com.norvivia.utils.preferences.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;

import stubserver.AppHost;
import stubserver.ServerHarness;

@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {

    @Test
    public void sixTabsOverTheirPagesAndTheTitleFollowsTheSelection() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            TabLayout tabs = main.findViewById(R.id.simpleTabLayout);
            ViewPager pager = main.findViewById(R.id.simpleViewPager);
            // names and pages run in parallel by position: tab 0 is the home page, tab 1 the live
            // page, and tabs 2 to 5 each reuse CategoryFragment.
            String[] names = {"Home", "Live", "On Demand", "Crash Zone", "Speedweek", "The Vault"};
            Class<?>[] pages = {HomeMainFragment.class, HomeTabFragment.class, CategoryFragment.class,
                    CategoryFragment.class, CategoryFragment.class, CategoryFragment.class};
            for (int i = 0; i < 6; i++) {
                assertEquals(names[i], text(tabs.getTabAt(i).getCustomView(), R.id.text1));
                // instantiateItem asks the adapter directly, so each position's fragment class is
                // checked without scrolling the pager.
                assertEquals(pages[i], pager.getAdapter().instantiateItem(pager, i).getClass());
            }
            assertEquals("Home", DrawerActivity.txtCategoryName.getText().toString());

            // Selecting a tab moves the pager, renames the header and paints that tab's label
            // #FF3B30, while the other labels stay white.
            tabs.getTabAt(3).select();
            assertEquals(3, pager.getCurrentItem());
            assertEquals("Crash Zone", DrawerActivity.txtCategoryName.getText().toString());
            assertEquals(Color.parseColor("#FF3B30"), color(tabs, 3));
            assertEquals(Color.WHITE, color(tabs, 0));

            // The link also runs the other way: moving the pager selects the tab and returns the
            // old tab's label to white.
            pager.setCurrentItem(1);
            assertEquals(1, tabs.getSelectedTabPosition());
            assertEquals("Live", DrawerActivity.txtCategoryName.getText().toString());
            assertEquals(Color.WHITE, color(tabs, 3));
        }
    }

    @Test
    public void storedSettingsLinksOpenFromTheDrawer() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            TextView siteOne = main.findViewById(R.id.site_url_one);
            // The labels are filled only after the settings answer arrives, hence the wait before
            // reading them.
            assertTrue(server.await(() -> siteOne.getText().toString().equals("race schedule")));
            assertEquals("team shop", ((TextView) main.findViewById(R.id.site_url_two)).getText().toString());

            siteOne.performClick();
            assertView("http://racing-channel.example/schedule", AppHost.nextStarted(server));
            // icons and links pair by index; each icon opens an ACTION_VIEW for its own stored
            // link.
            int[] icons = {R.id.fb, R.id.twit, R.id.inst, R.id.utube};
            String[] links = {"facebook", "twitter", "instagram", "youtube"};
            for (int i = 0; i < 4; i++) {
                main.findViewById(icons[i]).performClick();
                assertView("http://social.example/" + links[i] + "/racing", AppHost.nextStarted(server));
            }
        }
    }

    @Test
    public void failedCategoryAndSettingsRequestsLeaveAWorkingMainScreenThatAsksAgain() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            AppHost.launch();
            // The next intent is taken while requests still reach the server, before the port
            // changes.
            Intent next = AppHost.nextStarted(server);
            String port = System.getProperty("http.proxyPort");
            System.setProperty("http.proxyPort", "1"); // nothing listens there: the main screen's requests fail
            DrawerActivity main = AppHost.start(next);
            TabLayout tabs = main.findViewById(R.id.simpleTabLayout);
            // Six tabs appear even though the category request failed.
            assertTrue(server.await(() -> tabs.getTabCount() == 6));
            // The port is restored here so the requests later in this test reach the server again.
            System.setProperty("http.proxyPort", port);
            ViewPager pager = main.findViewById(R.id.simpleViewPager);
            assertEquals(HomeMainFragment.class, pager.getAdapter().instantiateItem(pager, 0).getClass());
            for (int i = 1; i < 6; i++) assertNotNull(pager.getAdapter().instantiateItem(pager, i)); // blank pages
            // Cleared so that the null below shows the fb click itself started nothing.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            main.findViewById(R.id.fb).performClick(); // no link stored
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            // A second start from the same intent must send videocategory again, so the count is
            // taken first.
            int asked = server.api.received("videocategory").size();
            AppHost.start(next); // a later start asks for the categories again
            assertTrue(server.await(() -> server.api.received("videocategory").size() > asked));
        }
    }

    @Test
    public void drawerRowsOpenTheirPagesAndScreens() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            ViewPager pager = main.findViewById(R.id.simpleViewPager);
            ExpandableListView list = main.mExpandableListView;
            CustomExpandableListAdapter adapter = (CustomExpandableListAdapter) list.getExpandableListAdapter();

            // Group 2, Crash Zone, moves the pager to position 3 and records category id "3".
            click(title(adapter, main, 2), "Crash Zone");
            assertEquals(3, pager.getCurrentItem());
            assertEquals("3", StaticVariableHolder.categoryId);

            click(title(adapter, main, 5), "Racing News");
            Intent browser = AppHost.nextStarted(server);
            assertEquals("http://portal.example/news/", browser.getStringExtra("url"));
            // The started browser screen's content root holds an android WebView that has loaded
            // the URL from the extra.
            android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) AppHost.start(browser)
                    .findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("http://portal.example/news/", shadowOf(page).getLastLoadedUrl());

            // Child rows come from getChildView with convertView null. Child (0,1), Replay, starts
            // LiveStreamVideoListDisplayActivity and records subcategory "12" with Replay as the
            // header title.
            click(adapter.getChildView(0, 1, false, null, list).findViewById(R.id.expandedListItem), "Replay");
            Intent live = AppHost.nextStarted(server);
            assertEquals(LiveStreamVideoListDisplayActivity.class.getName(), live.getComponent().getClassName());
            assertEquals("12", StaticVariableHolder.subCategoryId);
            assertEquals("Replay", StaticVariableHolder.liveHeaderTitle);
            assertEquals(1, pager.getCurrentItem()); // the Live page behind the live list

            // Child (1,1), Highlights, instead opens the video list with controlVideoLoad "1" and
            // records its subcategory and category ids.
            click(adapter.getChildView(1, 1, false, null, list).findViewById(R.id.expandedListItem), "Highlights");
            assertEquals(VideoViewPlayingDraggableFragment.class.getName(), AppHost.nextStarted(server).getComponent().getClassName());
            assertEquals("1", StaticVariableHolder.controlVideoLoad);
            assertEquals("22", StaticVariableHolder.subCategoryId);
            assertEquals("2", StaticVariableHolder.categoryId);

            // Expanding a second group collapses the first.
            list.expandGroup(1);
            list.expandGroup(2);
            assertFalse(list.isGroupExpanded(1));
            assertTrue(list.isGroupExpanded(2));

            // The header brings the pager back to page 0.
            main.findViewById(R.id.mtv_header1).performClick();
            assertEquals(0, pager.getCurrentItem());
        }
    }

    @Test
    public void searchSuggestsCachedTitlesAndOpensTheListInSearchMode() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            View searchView = main.findViewById(R.id.search_view);
            // The search menu item opens the search view; find then picks its first EditText and
            // first ListView by a depth-first walk.
            menu(main, R.id.action_search);
            EditText box = find(searchView, EditText.class);
            assertEquals(main.getResources().getColor(R.color.gray), box.getCurrentTextColor());
            box.setText("bristol");
            ListView suggestions = find(searchView, ListView.class);
            // Typing bristol narrows the cached titles to three suggestions, the first being the
            // full replay title.
            assertEquals(3, suggestions.getAdapter().getCount());
            assertEquals("Bristol Night Race Full Replay", suggestions.getAdapter().getItem(0));

            // The IME search action starts the video list in mode "2", with the typed text as the
            // search string.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Intent list = AppHost.nextStarted(server);
            assertEquals(VideoViewPlayingDraggableFragment.class.getName(), list.getComponent().getClassName());
            assertEquals("2", StaticVariableHolder.controlVideoLoad);
            assertEquals("bristol", StaticVariableHolder.searchString);
        }
    }

    @Test
    public void favouritesMenuOpensTheFavouritesList() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            menu(main, R.id.action_favorite);
            Intent list = AppHost.nextStarted(server);
            assertEquals(VideoViewPlayingDraggableFragment.class.getName(), list.getComponent().getClassName());
            // Favourites use mode "12" of the same video list screen.
            assertEquals("12", StaticVariableHolder.controlVideoLoad);
        }
    }

    @Test
    public void pullingReloadsTheCategoriesWithTheDrawerLocked() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
            View swipe = main.findViewById(R.id.swipe_refresh_layout);
            int before = server.api.received("videocategory").size();
            // A down at y 10, followed by moves in 40-pixel steps up to 600, builds a pull of 590
            // pixels; x stays at 100.
            touch(swipe, MotionEvent.ACTION_DOWN, 10);
            for (int y = 40; y <= 600; y += 40) touch(swipe, MotionEvent.ACTION_MOVE, y);
            // The drawer stays locked closed while the pull is in progress and unlocks on release,
            // which starts the refresh.
            assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
            touch(swipe, MotionEvent.ACTION_UP, 600);
            assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
            assertTrue(((NSwipeRefreshLayout) swipe).isRefreshing());
            // the spinner's animation, drawn frame by frame as a device would, hands the pull on
            Method drawChild = ViewGroup.class.getDeclaredMethod("drawChild", Canvas.class, View.class, long.class);
            drawChild.setAccessible(true);
            // One bitmap the size of the layout serves every frame; only the drawing calls matter,
            // not the pixels they leave.
            Canvas canvas = new Canvas(Bitmap.createBitmap(swipe.getWidth(), swipe.getHeight(), Bitmap.Config.ARGB_8888));
            assertTrue(server.await(() -> {
                for (int i = 0; i < ((ViewGroup) swipe).getChildCount(); i++) {
                    try {
                        // Each await pass draws every child at the current uptime, so the
                        // animation advances between passes.
                        drawChild.invoke(swipe, canvas, ((ViewGroup) swipe).getChildAt(i), SystemClock.uptimeMillis());
                    } catch (ReflectiveOperationException e) {
                        // The lambda cannot throw a checked exception, so reflection failures
                        // surface as an AssertionError.
                        throw new AssertionError(e);
                    }
                }
                return server.api.received("videocategory").size() > before;
            }));
            // The spinner stops once the reload finishes, and the tabs still number six.
            assertTrue(server.await(() -> !((NSwipeRefreshLayout) swipe).isRefreshing()));
            assertEquals(6, ((TabLayout) main.findViewById(R.id.simpleTabLayout)).getTabCount());
        }
    }

    @Test
    public void backClosesSearchThenAsksBeforeClosingTheApp() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            menu(main, R.id.action_search);
            // The first back only closes the open search and shows no dialog.
            back(main);
            assertFalse(((com.miguelcatalan.materialsearchview.MaterialSearchView) main.findViewById(R.id.search_view)).isSearchOpen());
            assertNull(ShadowDialog.getLatestDialog());

            // With search closed, back asks first; no dismisses the dialog and keeps the screen
            // open.
            back(main);
            Dialog ask = ShadowDialog.getLatestDialog();
            ask.findViewById(R.id.no_logout).performClick();
            assertFalse(ask.isShowing());
            assertFalse(main.isFinishing());

            back(main);
            // Yes on a fresh dialog finishes the screen.
            ShadowDialog.getLatestDialog().findViewById(R.id.yes_logout).performClick();
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void settingsOpenTheContactScreenWithItsThreeLinks() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            // The test waits until the settings answer has stored the email in the default
            // preferences before it opens settings.
            assertTrue(server.await(() -> new MyPreferences(main).getString("email") != null));
            main.findViewById(R.id.txt_settings).performClick();
            ContactActivity contact = AppHost.start(AppHost.nextStarted(server));
            assertNull(contact.getSupportActionBar()); // its layout has its own header

            contact.findViewById(R.id.contactwebsite).performClick();
            assertView("http://racing-channel.example/", AppHost.nextStarted(server));
            contact.findViewById(R.id.contactmail).performClick();
            // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does; the
            // inner ACTION_SEND carries the stored address.
            Intent mail = AppHost.nextStarted(server).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertArrayEquals(new String[]{"info@racing-channel.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            contact.findViewById(R.id.contact_share).performClick();
            Intent share = AppHost.nextStarted(server);
            // Share opens the app's own WebView screen on a URL containing details?id=.
            assertEquals(WebView.class.getName(), share.getComponent().getClassName());
            assertTrue(share.getStringExtra("url").contains("details?id="));
        }
    }

    /** The menutype branches of the drawer adapter: a "3" group opens the in-app browser only when asked to (and expands without a subcategory list); a "1" group sets the menu type. */
    @Test
    public void menuTypeBranchesOfTheDrawerAdapter() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            ArrayList<DrawerItems_Arr> groups = new ObjectMapper().readValue("["
                    + "{\"id\":7,\"vc_name\":\"Shop\",\"menutype\":\"3\",\"inappbrowser\":\"inbrowser\",\"url\":\"http://shop.example/\",\"subcategory\":[]},"
                    + "{\"id\":8,\"vc_name\":\"Nothing\",\"menutype\":\"3\",\"inappbrowser\":\"0\",\"url\":\"http://none.example/\"},"
                    + "{\"id\":9,\"vc_name\":\"Clips\",\"menutype\":\"2\",\"subcategory\":[]},"
                    + "{\"id\":10,\"vc_name\":\"Races\",\"menutype\":\"1\",\"subcategory\":[]}]",
                    new TypeReference<ArrayList<DrawerItems_Arr>>() { });
            // The adapter is built over these four groups, apart from the screen's own list;
            // clicks go through the views it creates with main as parent.
            CustomExpandableListAdapter adapter = new CustomExpandableListAdapter(main, groups);
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

            title(adapter, main, 0).performClick();
            assertEquals("http://shop.example/", AppHost.nextStarted(server).getStringExtra("url"));
            // menutype 3 with inappbrowser "0" starts nothing but still records the group title.
            title(adapter, main, 1).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals("Nothing", StaticVariableHolder.menuTypeThreeTitle);
            // expanded with no subcategory list, it shows as a group without children
            View open = adapter.getGroupView(1, true, null, main.mExpandableListView);
            assertEquals(View.GONE, open.findViewById(R.id.parent_identify).getVisibility());

            // Preset to x so the next assertion shows that menutype 2 leaves menuType untouched
            // while moving the pager to 3.
            StaticVariableHolder.menuType = "x";
            title(adapter, main, 2).performClick();
            assertEquals("x", StaticVariableHolder.menuType);
            assertEquals(3, ((ViewPager) main.findViewById(R.id.simpleViewPager)).getCurrentItem());
            title(adapter, main, 3).performClick();
            // menutype 1 sets menuType to "1" and categoryId to the group's numeric id as text.
            assertEquals("1", StaticVariableHolder.menuType);
            assertEquals("10", StaticVariableHolder.categoryId);
        }
    }

    private static View title(CustomExpandableListAdapter adapter, DrawerActivity main, int group) {
        // Each call builds a fresh group view with convertView null; its title TextView carries
        // the click handler the adapter set.
        return adapter.getGroupView(group, false, null, main.mExpandableListView).findViewById(R.id.listTitle);
    }

    private static void click(View row, String text) {
        // The label is checked first, so a reordered drawer fails here on the label rather than on
        // a later assertion.
        assertEquals(text, ((TextView) row).getText().toString());
        row.performClick();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The walk is depth-first and includes the view itself; it returns null when nothing in
        // the tree matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int color(TabLayout tabs, int tab) {
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.text1)).getCurrentTextColor();
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static void menu(DrawerActivity main, int item) {
        // performIdentifierAction returns true only when the item was handled, so an unknown or
        // ignored item fails here.
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0));
    }

    private static void back(DrawerActivity main) {
        // onKeyDown is called directly, bypassing the window's key dispatch.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; x is fixed at 100 and the meta state at 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        view.dispatchTouchEvent(event);
        // recycle hands the event back to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }
}
