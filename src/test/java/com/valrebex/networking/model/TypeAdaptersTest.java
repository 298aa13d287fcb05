/*
 * Runs one parameterized test per generated Stag type adapter. Each row gives a display name, an
 * adapter built from a shared Gson and factory, and a sample JSON object. The test reads the
 * sample with an unknown key prepended, writes the model back, and compares the two as parsed JSON
 * trees, so key order and whitespace don't matter. It also checks null handling in both
 * directions, and that a non-object value is consumed completely.
 */
package com.valrebex.networking.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.valrebex.networking.model.tvod.TvodList$TypeAdapter;
import com.valrebex.stag.generated.Stag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Each of the video network's type adapters reads its JSON into its model and writes it back. */
@RunWith(Parameterized.class)
public class TypeAdaptersTest {

    /**
     * The same factory is registered with GSON and handed to every adapter, so nested fields go
     * through the generated adapters too.
     */
    private static final Stag.Factory FACTORY = new Stag.Factory();
    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(FACTORY).create();

    @Parameters(name = "{0}")
    public static List<Object[]> adapters() {
        // The date is written by GSON itself, so the expected text matches GSON's own date format
        // on this machine and the round trip compares like with like.
        String date = GSON.toJson(new Date(1735689600000L));
        return Arrays.asList(new Object[][] {
            {"HlsVideoFile", new HlsVideoFile$TypeAdapter(GSON, FACTORY),
                "{\"link_expiration_time\":" + date + ",\"link\":\"http://media.example/stream/7.m3u8\",\"log\":\"http://media.example/log/7\",\"live\":{}}"},
            {"Paging", new Paging$TypeAdapter(GSON, FACTORY),
                "{\"next\":\"/videos?page=3\",\"previous\":\"/videos?page=1\",\"first\":\"/videos?page=1\",\"last\":\"/videos?page=9\"}"},
            {"PictureResource", new PictureResource$TypeAdapter(GSON, FACTORY),
                "{\"uri\":\"/pictures/5\",\"active\":true,\"link\":\"http://media.example/images/video-5.png\"}"},
            {"Preferences", new Preferences$TypeAdapter(GSON, FACTORY), "{\"videos\":{\"privacy\":{},\"password\":\"pit-lane\"}}"},
            {"Quota", new Quota$TypeAdapter(GSON, FACTORY), "{\"hd\":true,\"sd\":false}"},
            {"StatsCollection", new StatsCollection$TypeAdapter(GSON, FACTORY), "{\"plays\":1234}"},
            {"UserList", new UserList$TypeAdapter(GSON, FACTORY),
                "{\"total\":1,\"page\":1,\"per_page\":25,\"paging\":{\"next\":\"/users?page=2\"},\"data\":[{\"uri\":\"/users/7\"}]}"},
            {"VideoList", new VideoList$TypeAdapter(GSON, FACTORY),
                "{\"total\":2,\"page\":1,\"per_page\":10,\"paging\":{\"first\":\"/videos?page=1\"},\"data\":[{},{}]}"},
            {"VideosPreference", new VideosPreference$TypeAdapter(GSON, FACTORY), "{\"privacy\":{},\"password\":\"pit-lane\"}"},
            {"tvod.TvodList", new TvodList$TypeAdapter(GSON, FACTORY),
                "{\"total\":1,\"page\":2,\"per_page\":5,\"paging\":{\"previous\":\"/tvod?page=1\"},\"data\":[{}]}"},
        });
    }

    /**
     * Cast to Object so one test method can call fromJson and toJson on every row's adapter,
     * whatever its model type.
     */
    private final TypeAdapter<Object> adapter;
    private final String json;

    @SuppressWarnings("unchecked")
    public TypeAdaptersTest(String name, TypeAdapter<?> adapter, String json) {
        this.adapter = (TypeAdapter<Object>) adapter;
        this.json = json;
    }

    @Test
    public void readsItsJsonAndWritesItBack() throws Exception {
        // an unknown key is skipped
        Object model = adapter.fromJson("{\"unknown\":[1,{\"x\":2}]," + json.substring(1));
        // For Quota the input above becomes {"unknown":[1,{"x":2}],"hd":true,"sd":false}:
        // substring(1) drops the sample's opening brace, so every sample must start with one and
        // hold at least one key.
        assertEquals(new JsonParser().parse(json), new JsonParser().parse(adapter.toJson(model)));

        assertNull(adapter.fromJson("null"));
        // A null model writes as an empty object, not as the JSON literal null.
        assertEquals("{}", adapter.toJson(null));
        // a value that is not an object is skipped whole and gives null
        JsonReader in = new JsonReader(new StringReader("[[1,{\"a\":2}],7]"));
        // Reading starts inside the outer array, so the adapter meets the nested array first.
        in.beginArray();
        assertNull(adapter.read(in));
        // The next token must be 7, showing the adapter skipped the whole nested array, the object
        // inside included, instead of stopping partway.
        assertEquals(7, in.nextInt());
    }
}
