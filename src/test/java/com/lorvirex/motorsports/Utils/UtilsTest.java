/*
 * Checks the Utils date helpers and JsonParser, including what each one returns for input it
 * cannot parse.
 */
package com.lorvirex.motorsports.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvirex.motorsports.ui.VideoSupportListArr;
import com.lorvirex.motorsports.ui.VideoSupportListObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void datesAreReformattedAndBadInputComesBackUnchanged() {
        // A yyyy-MM-dd HH:mm:ss stamp becomes month abbreviation, two-digit day and year; text
        // that does not parse comes back as given, and null stays null.
        assertEquals("Mar 05 2024", Utils.getLocaleDate("2024-03-05 14:30:00"));
        assertEquals("yesterday-ish", Utils.getLocaleDate("yesterday-ish"));
        assertNull(Utils.getLocaleDate(null));

        // The stamp is formatted in the default time zone, two hours before now, in the pattern
        // getLocaleTime reads, so the relative text comes out as "2 hours ago".
        String twoHoursAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - 2 * 3600_000L));
        assertEquals("2 hours ago", Utils.getLocaleTime(twoHoursAgo));
        assertEquals("soon", Utils.getLocaleTime("soon"));
    }

    @Test
    public void jsonParserRoundTripsAModelAndGivesNullOnBadJson() {
        VideoSupportListArr video = new VideoSupportListArr();
        video.setId("12");
        video.setV_title("Bathurst");
        // Serialised keys follow the model's property names, so the title lands under v_title, as
        // the last assertion checks.
        String json = JsonParser.toJSONString(video);

        VideoSupportListArr back = (VideoSupportListArr) JsonParser.getObjectFromString(json, VideoSupportListArr.class);
        assertEquals("12", back.getId());
        assertEquals("Bathurst", back.getV_title());

        // The extra unknown key must be skipped rather than fail the read.
        VideoSupportListObj list = (VideoSupportListObj) JsonParser.getObjectFromString(
                "{\"videos\":[{\"id\":\"3\",\"unknown\":1}]}", VideoSupportListObj.class);
        assertEquals("3", list.getVideos().get(0).getId());

        // Malformed JSON yields null instead of an exception.
        assertNull(JsonParser.getObjectFromString("{not json", VideoSupportListArr.class));
        assertTrue(json.contains("\"v_title\":\"Bathurst\""));
    }
}
