/*
 * Reads and writes a StatsCollection as a JSON object whose only recognised key is "plays",
 * handled by the integer adapter from KnownTypeAdapters.
 */
package com.valrebex.networking.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valrebex.stag.KnownTypeAdapters;
import com.valrebex.stag.generated.Stag;

import java.io.IOException;

public final class StatsCollection$TypeAdapter extends TypeAdapter<StatsCollection> {
    /**
     * Both arguments are ignored; the single field uses a fixed adapter, so no lookup state is
     * kept.
     */
    public StatsCollection$TypeAdapter(Gson gson, Stag.Factory stagFactory) {
    }

    @Override
    public void write(JsonWriter out, StatsCollection value) throws IOException {
        out.beginObject();
        // A null value still produces an empty object, {}, rather than JSON null.
        if (value == null) {
            out.endObject();
            return;
        }
        // A null count leaves out the "plays" key, so reading the output back gives a null field
        // again.
        if (value.mPlays != null) {
            out.name("plays");
            KnownTypeAdapters.INTEGER.write(out, value.mPlays);
        }
        out.endObject();
    }

    @Override
    public StatsCollection read(JsonReader in) throws IOException {
        StatsCollection instance = null;
        JsonToken peek = in.peek();
        // JSON null is consumed and gives null; any other non-object value is skipped whole and
        // also gives null.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new StatsCollection();
        while (in.hasNext()) {
            String name = in.nextName();
            // Unknown keys are skipped, and a repeated "plays" key overwrites the earlier value.
            switch (name) {
                case "plays":
                    instance.mPlays = KnownTypeAdapters.INTEGER.read(in); continue;
                default:
                    in.skipValue(); continue;
            }
        }
        in.endObject();

        return instance;
    }
}
