/*
 * Reads and writes VideosPreference as a JSON object holding a privacy value, encoded by the
 * factory's privacy adapter, and a password string, encoded by Gson's built-in string adapter.
 * Writing emits only the "privacy" and "password" keys. Reading also accepts "m_privacy" and
 * "m_password" as alternative names for the same fields.
 */
package com.valrebex.networking.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valrebex.stag.generated.Stag;

import java.io.IOException;

public final class VideosPreference$TypeAdapter extends TypeAdapter<VideosPreference> {
    private final Gson mGson;
    private final Stag.Factory mStagFactory;

    public VideosPreference$TypeAdapter(Gson gson, Stag.Factory stagFactory) {
        mGson = gson;
        mStagFactory = stagFactory;
    }

    @Override
    public void write(JsonWriter out, VideosPreference value) throws IOException {
        out.beginObject();
        // A null preference is written as {}, not as JSON null.
        if (value == null) {
            out.endObject();
            return;
        }
        // Each field is written only when non-null, so a preference with neither set also becomes
        // {}.
        if (value.mPrivacy != null) {
            out.name("privacy");
            mStagFactory.getcomvimeonetworkingmodelPrivacy$(mGson).write(out, value.mPrivacy);
        }
        if (value.mPassword != null) {
            out.name("password");
            TypeAdapters.STRING.write(out, value.mPassword);
        }
        out.endObject();
    }

    @Override
    public VideosPreference read(JsonReader in) throws IOException {
        VideosPreference instance = null;
        JsonToken peek = in.peek();
        // JSON null is consumed and gives null; any other non-object token is skipped and gives
        // null.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new VideosPreference();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                // Both spellings fall through to one assignment, so if both are present the one
                // later in the object wins.
                case "privacy":
                case "m_privacy":
                    instance.mPrivacy = mStagFactory.getcomvimeonetworkingmodelPrivacy$(mGson).read(in); continue;
                case "password":
                case "m_password":
                    instance.mPassword = TypeAdapters.STRING.read(in); continue;
                // Keys outside the four accepted names are skipped along with their values.
                default:
                    in.skipValue(); continue;
            }
        }
        in.endObject();

        return instance;
    }
}
