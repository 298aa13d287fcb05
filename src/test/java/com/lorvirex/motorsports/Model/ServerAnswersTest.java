/*
 * Fetches each endpoint over a plain URL connection from one ServerHarness shared by the class. It
 * parses the body with the library the app uses for that answer: Gson for the start-up models and
 * Jackson for the screen models. Each assertion pins one field, so a renamed key or a changed type
 * in an answer fails at that read.
 */
package com.lorvirex.motorsports.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.lorvirex.motorsports.ui.AutoSearch;
import com.lorvirex.motorsports.ui.DrawerItems;
import com.lorvirex.motorsports.ui.DrawerItems_Arr;
import com.lorvirex.motorsports.ui.LiveVideoList;
import com.lorvirex.motorsports.ui.UrlLinkArr;
import com.lorvirex.motorsports.ui.VideoBannerItems;
import com.lorvirex.motorsports.ui.VideoBannerItems1;
import com.lorvirex.motorsports.ui.VideoCoolStuf;
import com.lorvirex.motorsports.ui.VideoListArr;
import com.lorvirex.motorsports.ui.UrlLink;
import com.lorvirex.motorsports.ui.VideoSupportList;
import com.lorvirex.motorsports.ui.VideoWhatshot;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.ServerHarness;

/** Each endpoint's answer from the stand-in server, read through the model classes the app uses for it. */
public class ServerAnswersTest {

    /**
     * get appends the path and query string to this prefix.
     */
    private static final String BASE = "http://media.example/api.php/api/Mtv/";
    private static ServerHarness server;
    private final Gson gson = new Gson();
    /**
     * A default ObjectMapper fails on unknown properties, so these reads pass only because the
     * model classes declare ignoreUnknown; Gson skips unknown keys by default.
     */
    private final ObjectMapper jackson = new ObjectMapper();

    @BeforeClass
    public static void start() throws Exception {
        // The server is started once before both tests and closed once after them, so the two
        // tests share it.
        server = ServerHarness.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.close();
    }

    private static String get(String path) throws Exception {
        // try-with-resources closes the stream after readAllBytes has drained the whole body,
        // which is then decoded as UTF-8.
        try (InputStream in = new URL(BASE + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void startUpAnswersReadIntoTheGsonModels() throws Exception {
        String live = get("livevideosnew?X-API-KEY=k");
        LiveVideoModelSp liveSp = gson.fromJson(live, LiveVideoModelSp.class);
        assertEquals(1, liveSp.getResponseCode());
        assertEquals("LIVE", liveSp.getResponse().getLivevideos().get(0).getTagstring());

        // get(0) needs a non-empty response list; an empty one fails with
        // IndexOutOfBoundsException rather than with an assertion.
        GsonUpdateIdModel.ResponseBean ids = gson.fromJson(get("updateid?X-API-KEY=k"), GsonUpdateIdModel.class).getResponse().get(0);
        assertNotNull(ids.getVideo());
        assertNotNull(ids.getVideoupdatedordeleted());

        // The videoflag value picks the count: 1 is read as WhatsNewCountModel, 3 as
        // WhatsHotCountModel and 2 as CoolStuffCountModel, and each count arrives as a string.
        assertEquals("30", gson.fromJson(get("videocount?videoflag=1"), WhatsNewCountModel.class).getResponse().get(0).getTotalviodeos());
        assertEquals("12", gson.fromJson(get("videocount?videoflag=3"), WhatsHotCountModel.class).getResponse().get(0).getHotstuffviodeos());
        assertEquals("12", gson.fromJson(get("videocount?videoflag=2"), CoolStuffCountModel.class).getResponse().get(0).getCoolstuff_videos());

        assertEquals(1, gson.fromJson(get("videotitle?X-API-KEY=k"), SuggestionVideoSp.class).getResponseCode());
        assertEquals(1, gson.fromJson(get("video?latest=1&mobileid=0"), VideoModelC.class).getResponseCode());

        // The category=1, vsubcategory=13 query must yield an entry with a stream URL and a UTC
        // start time.
        MLiveVideoNew.ResponseBean.VideosBean upcoming = gson.fromJson(get("video?category=1&vsubcategory=13&mobileid=0"),
                MLiveVideoNew.class).getResponse().getVideos().get(0);
        assertNotNull(upcoming.getLiveurl());
        assertNotNull(upcoming.getUtc_startdate_time());
    }

    @Test
    public void screenAnswersReadIntoTheJacksonModelsIgnoringUnknownKeys() throws Exception {
        // This is the same livevideosnew path without the key parameter, read with Jackson into
        // the VideoListArr type.
        VideoListArr event = jackson.readValue(get("livevideosnew"), LiveVideoList.class).getResponse().getLivevideos().get(0);
        assertEquals("LIVE", event.getTagstring());
        // The UTC start must keep the yyyy-MM-dd HH:mm:ss shape, since the model holds it as
        // unparsed text.
        assertTrue(event.getUtc_startdate_time().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // Ids stay strings, so this is "130" and not a number.
        assertEquals("130", jackson.readValue(get("video?latest=1&mobileid=0"), VideoSupportList.class).getResponse().getVideos().get(0).getId());
        assertFalse(jackson.readValue(get("video?hotstuffid=1&mobileid=0"), VideoWhatshot.class).getResponse().getVideos().isEmpty());
        assertNotNull(jackson.readValue(get("video?coolstuffid=1&mobileid=0"), VideoCoolStuf.class).getResponse().getVideos().get(0).getV_title());

        // AutoSearch exposes its titles as an array, hence length rather than size.
        assertTrue(jackson.readValue(get("videotitle"), AutoSearch.class).getResponse().length > 0);

        DrawerItems_Arr live = jackson.readValue(get("videocategory"), DrawerItems.class).getResponse().get(0);
        assertEquals("Live", live.getVc_name());
        // get(2) is the third subcategory of the first group.
        assertEquals("Upcoming", live.getSubcategory().get(2).getVc_name());

        UrlLinkArr links = jackson.readValue(get("settings"), UrlLink.class).getResponse().get(0);
        assertEquals("info@racing-channel.example", links.getEmail());
        assertNotNull(links.getDrawer_link1_lable());

        assertEquals("1", jackson.readValue(get("allpages"), VideoBannerItems.class).getResponse().getAllpages().get(0).getPageid());
        // The adspot query uses page id 1, the id the allpages answer lists first.
        assertNotNull(jackson.readValue(get("adspot?pageid=1"), VideoBannerItems1.class).getResponse().getAdspot().get(0).getUrl());
    }
}
