/*
 * Drives the drawer's Live group against a stub server, from the "Replay" child through the live
 * list it opens to the toolbar search and the results screen that search starts. Each click only
 * queues an intent, so the test reads it with AppHost.nextStarted, checks its target class and
 * starts it itself. Titles are read by binding every adapter position into a fresh holder, and the
 * search request is checked in the server's request log.
 */
package com.lorvirex.motorsports.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorvirex.motorsports.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.AppHost;
import stubserver.ServerHarness;

/** The drawer's Live children: the category live list and its search. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamVideoListDisplayActivityTest {

    /**
     * Waits until the adapter holds at least one row, then creates one holder per position with
     * view type 0 and binds it, so rows that are not laid out are read too. This relies on every
     * row having type 0 and an R.id.title TextView. Titles come back in adapter order.
     */
    private static List<String> titles(ServerHarness server, android.app.Activity screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.my_live_stream_recycler_view);
        // The list is filled from the server after the screen starts, so reading it at once could
        // see zero rows and return an empty list.
        assertTrue(server.await(() -> list.getAdapter().getItemCount() > 0));
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
        }
        return out;
    }

    @Test
    public void theReplayChildListsItsEventsAndItsSearchListsTheMatches() throws Exception {
        try (ServerHarness server = ServerHarness.start()) {
            DrawerActivity main = AppHost.mainScreen(server);
            // the drawer's Live group, its child "Replay"
            View child = main.mExpandableListView.getExpandableListAdapter().getChildView(0, 1, false, null, main.mExpandableListView);
            assertEquals("Replay", ((TextView) child.findViewById(R.id.expandedListItem)).getText().toString());
            child.findViewById(R.id.expandedListItem).performClick();
            // The click does not start the screen under Robolectric; it only records the intent,
            // which the next call hands back.
            Intent opened = AppHost.nextStarted(server);
            assertEquals(LiveStreamVideoListDisplayActivity.class.getName(), opened.getComponent().getClassName());
            LiveStreamVideoListDisplayActivity replay = AppHost.start(opened);
            assertEquals(Arrays.asList("Phoenix 312: Qualifying", "Daytona 500: Race Day", "Daytona Duels"), titles(server, replay));

            Toolbar toolbar = replay.findViewById(R.id.toolbar);
            // The toolbar menu is inflated after the screen starts, so the test waits for the
            // search item before reading it.
            assertTrue(server.await(() -> toolbar.getMenu().findItem(R.id.action_search) != null));
            MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
            assertTrue(search.isVisible());
            // Simulates tapping the search item; the MaterialSearchView must be open afterwards
            // for setQuery to act on it.
            toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
            MaterialSearchView box = replay.findViewById(R.id.search_view);
            assertTrue(box.isSearchOpen());
            box.setQuery("daytona 500", true); // two words: "Daytona Duels" must not match

            // Submitting the query (the second argument true) makes the screen start another
            // activity, the search results.
            Intent results = AppHost.nextStarted(server);
            assertEquals(ReplaySearchAct.class.getName(), results.getComponent().getClassName());
            assertEquals(Arrays.asList("Daytona 500: Race Day"), titles(server, AppHost.start(results)));
            // The results must come from a server request that carried the exact typed text as
            // "string" together with a "vsubcategory" of "12".
            assertTrue(server.api.received("video").stream().anyMatch(r -> "daytona 500".equals(r.query.get("string")) && "12".equals(r.query.get("vsubcategory"))));
        }
    }
}
