/*
 * Serializes PictureResource to and from a JSON object with the keys uri, active and link. uri and
 * link are optional strings written only when non-null. active is a primitive boolean, so it is
 * written every time, false included. Reading returns null for a JSON null or a non-object value
 * and skips unknown keys.
 */
package com.valrebex.networking.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valrebex.stag.KnownTypeAdapters;
import com.valrebex.stag.generated.Stag;

import java.io.IOException;

public final class PictureResource$TypeAdapter extends TypeAdapter<PictureResource> {

    /**
     * Neither argument is used, because no field needs a nested adapter.
     */
    public PictureResource$TypeAdapter(Gson gson, Stag.Factory factory) {
    }

    @Override
    public void write(JsonWriter out, PictureResource model) throws IOException {
        TypeAdapter adapter;
        out.beginObject();
        if (model == null) {
            out.endObject();
            return;
        }
        if (model.mUri != null) {
            out.name("uri");
            adapter = TypeAdapters.STRING;
            adapter.write(out, model.mUri);
        }
        // active has no null state, so a model with nothing set writes {"active":false}.
        out.name("active");
        out.value(model.mActive);
        if (model.mLink != null) {
            out.name("link");
            adapter = TypeAdapters.STRING;
            adapter.write(out, model.mLink);
        }
        out.endObject();
    }

    @Override
    public PictureResource read(JsonReader in) throws IOException {
        PictureResource model;
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            model = null;
        } else if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            model = null;
        } else {
            in.beginObject();
            model = new PictureResource();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "uri": {
                        TypeAdapter adapter = TypeAdapters.STRING;
                        model.mUri = (java.lang.String) adapter.read(in);
                        break;
                    }
                    case "active": {
                        // The helper receives the reader and the current mActive, and its return
                        // value replaces the field; a missing active key leaves whatever value
                        // PictureResource's constructor set.
                        model.mActive = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, model.mActive);
                        break;
                    }
                    case "link": {
                        TypeAdapter adapter = TypeAdapters.STRING;
                        model.mLink = (java.lang.String) adapter.read(in);
                        break;
                    }
                    default: {
                        // Skipping the value as well as the name keeps the reader aligned on the
                        // next key.
                        in.skipValue();
                        break;
                    }
                }
            }
            in.endObject();
        }
        return model;
    }
}
