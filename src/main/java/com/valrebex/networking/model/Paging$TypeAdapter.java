/*
 * Maps a Paging object to and from a JSON object of four optional strings named next, previous,
 * first and last. Every field uses Gson's built-in string adapter, so neither the Gson instance
 * nor the Stag factory is needed. Writing omits null fields. Reading fills only the keys present
 * and skips any others, returning null for a JSON null or for a value that is not an object.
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

public final class Paging$TypeAdapter extends TypeAdapter<Paging> {

    /**
     * Both arguments are unused and nothing is stored: every field is a String handled by
     * TypeAdapters.STRING.
     */
    public Paging$TypeAdapter(Gson gson, Stag.Factory factory) {
    }

    @Override
    public void write(JsonWriter out, Paging model) throws IOException {
        // One adapter variable is reused for all four fields; a null model still writes {} rather
        // than JSON null.
        TypeAdapter adapter;
        out.beginObject();
        if (model == null) {
            out.endObject();
            return;
        }
        if (model.mNext != null) {
            out.name("next");
            adapter = TypeAdapters.STRING;
            adapter.write(out, model.mNext);
        }
        if (model.mPrevious != null) {
            out.name("previous");
            adapter = TypeAdapters.STRING;
            adapter.write(out, model.mPrevious);
        }
        if (model.mFirst != null) {
            out.name("first");
            adapter = TypeAdapters.STRING;
            adapter.write(out, model.mFirst);
        }
        if (model.mLast != null) {
            out.name("last");
            adapter = TypeAdapters.STRING;
            adapter.write(out, model.mLast);
        }
        out.endObject();
    }

    @Override
    public Paging read(JsonReader in) throws IOException {
        // Read keeps a single exit: each branch only sets model, and the object branch calls
        // endObject after the loop so the reader is left past the closing brace.
        Paging model;
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            model = null;
        } else if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            model = null;
        } else {
            in.beginObject();
            model = new Paging();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    // A JSON null value under a key gives a null field because the string adapter
                    // consumes the null; input such as {"next":"/p2","x":1} sets only mNext and
                    // skips x through the default branch.
                    case "next": {
                        TypeAdapter adapter = TypeAdapters.STRING;
                        model.mNext = (java.lang.String) adapter.read(in);
                        break;
                    }
                    case "previous": {
                        TypeAdapter adapter = TypeAdapters.STRING;
                        model.mPrevious = (java.lang.String) adapter.read(in);
                        break;
                    }
                    case "first": {
                        TypeAdapter adapter = TypeAdapters.STRING;
                        model.mFirst = (java.lang.String) adapter.read(in);
                        break;
                    }
                    case "last": {
                        TypeAdapter adapter = TypeAdapters.STRING;
                        model.mLast = (java.lang.String) adapter.read(in);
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
