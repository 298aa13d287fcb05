/*
 * Checks that CommonHelper turns UTC timestamp strings into the JVM default zone's local time and
 * date, and rejects a null time with a ParseException. It also checks that CommonHelper reports
 * today's UTC date whatever the default zone is. Each step changes the process-wide default zone,
 * so the zone held when the test instance was built is put back after each test.
 */
package com.lorvirex.motorsports.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CommonHelperTest {

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Restoring the zone keeps later tests in the same JVM from running in a changed zone.
        TimeZone.setDefault(zone);
    }

    @Test
    public void serverUtcTimesAreShownInTheDeviceZoneAndNowIsSentInUtc() throws ParseException {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // UTC+05:30
        CommonHelper helper = new CommonHelper();

        // Worked: 22:45 UTC plus 5h30 is 04:15 the next day, so both the time and the date roll
        // over to 16 January.
        assertEquals("2024-01-16 04:15:00", helper.convertUtcToLocal("2024-01-15 22:45:00"));
        assertEquals("2024-01-16", helper.convertUtcToLocalGetDate("2024-01-15 22:45:00"));
        try {
            helper.convertUtcToLocal(null); // an event without a start time
            fail();
        } catch (ParseException expected) {
        }

        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati")); // UTC+14: another day most of the time
        // At UTC+14 the local date is a day ahead of UTC from 10:00 UTC onward, so this passes
        // then only if the date is taken in UTC.
        assertEquals(LocalDate.now(ZoneOffset.UTC).toString(), helper.convertLocalToUtcGetDate());
    }
}
