/*
 * Converts Quota to and from a JSON object holding two booleans, hd and sd. Neither needs a nested
 * adapter, so the constructor ignores its Gson and factory arguments.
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

public final class Quota$TypeAdapter extends TypeAdapter<Quota> {

    public Quota$TypeAdapter(Gson gson, Stag.Factory factory) {
    }

    @Override
    public void write(JsonWriter out, Quota model) throws IOException {
        out.beginObject();
        if (model == null) {
            out.endObject();
            return;
        }
        // Both flags are primitives and are always written, so a default Quota gives
        // {"hd":false,"sd":false}; a null model gives {}.
        out.name("hd");
        out.value(model.mHd);
        out.name("sd");
        out.value(model.mSd);
        out.endObject();
    }

    @Override
    public Quota read(JsonReader in) throws IOException {
        Quota model;
        JsonToken peeked = in.peek();
        // A JSON null returns null, and any non-object value is skipped and also returns null, so
        // callers get a null Quota in both cases.
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            model = null;
        } else if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            model = null;
        } else {
            in.beginObject();
            model = new Quota();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    // A missing hd or sd key leaves the field at the Java default of false, since
                    // Quota declares no initializer or constructor; a repeated key takes the last
                    // value.
                    case "hd": {
                        model.mHd = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, model.mHd);
                        break;
                    }
                    case "sd": {
                        model.mSd = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(in, model.mSd);
                        break;
                    }
                    default: {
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
