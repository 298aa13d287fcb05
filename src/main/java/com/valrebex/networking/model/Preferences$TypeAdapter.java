/*
 * Reads and writes Preferences as a JSON object whose one known member, videos, is handled by the
 * VideosPreference adapter obtained from the Stag factory. The Gson instance and the factory
 * passed in are kept for that lookup, which runs on each read and write. A null mVideos is left
 * out when writing.
 */
package com.valrebex.networking.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valrebex.stag.generated.Stag;

import java.io.IOException;

public final class Preferences$TypeAdapter extends TypeAdapter<Preferences> {

    private final Gson mGson;
    private final Stag.Factory mStagFactory;

    public Preferences$TypeAdapter(Gson gson, Stag.Factory factory) {
        mGson = gson;
        mStagFactory = factory;
    }

    @Override
    public void write(JsonWriter out, Preferences model) throws IOException {
        out.beginObject();
        if (model == null) {
            out.endObject();
            return;
        }
        if (model.mVideos != null) {
            out.name("videos");
            // Only the key videos is written, while read also accepts m_videos as a name for the
            // same value.
            mStagFactory.getVideosPreference$TypeAdapter(mGson).write(out, model.mVideos);
        }
        out.endObject();
    }

    @Override
    public Preferences read(JsonReader in) throws IOException {
        Preferences model;
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            model = null;
        } else if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            model = null;
        } else {
            in.beginObject();
            model = new Preferences();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    // Both names land in mVideos; if both appear in one object, whichever comes
                    // later wins.
                    case "videos":
                    case "m_videos": {
                        model.mVideos = mStagFactory.getVideosPreference$TypeAdapter(mGson).read(in);
                        break;
                    }
                    default: {
                        in.skipValue();
                        break;
                    }
                }
            }
            // The object is closed only in the branch that opened it; the null and skip branches
            // have already consumed their whole value.
            in.endObject();
        }
        return model;
    }
}
