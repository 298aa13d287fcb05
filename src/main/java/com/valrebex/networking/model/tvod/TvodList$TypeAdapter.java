/*
 * Converts TvodList to and from JSON for Gson, using the keys total, page, per_page, paging and
 * data. The three ints are handled directly, while paging and the data list go to adapters fetched
 * from the Stag factory on each use. Reading tolerates extra keys and non-object input, and
 * writing omits paging and data when they are null.
 */
package com.valrebex.networking.model.tvod;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valrebex.stag.KnownTypeAdapters;
import com.valrebex.stag.generated.Stag;

import java.io.IOException;

/**
 * TypeAdapter to serialize/deserialize {@link TvodList} objects.
 */
public final class TvodList$TypeAdapter extends TypeAdapter<TvodList> {

    private final Gson mGson;
    private final Stag.Factory mStagFactory;

    /**
     * Constructs the type adapter.
     * @param gson Gson object used in making requests to the API.
     * @param factory Stag factory used in making requests to the API.
     */
    public TvodList$TypeAdapter(Gson gson, Stag.Factory factory) {
        mGson = gson;
        mStagFactory = factory;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void write(JsonWriter out, TvodList value) throws IOException {
        // The object is opened before the null check, so a null TvodList is written as {} rather
        // than JSON null, and reading that back yields an instance.
        out.beginObject();
        if (value == null) {
            out.endObject();
            return;
        }

        // The ints are always written, so total 40, page 2 and per_page 20 give
        // "total":40,"page":2,"per_page":20.
        out.name("total");
        out.value(value.mTotal);
        out.name("page");
        out.value(value.mPage);
        out.name("per_page");
        out.value(value.mPerPage);
        if (value.mPaging != null) {
            out.name("paging");
            mStagFactory.getPaging$TypeAdapter(mGson).write(out, value.mPaging);
        }
        if (value.mData != null) {
            out.name("data");
            mStagFactory.getArrayList$comvimeonetworkingmodeltvodTvodItem$TypeAdapter(mGson).write(out, value.mData);
        }
        out.endObject();
    }

    @Override
    public TvodList read(JsonReader in) throws IOException {
        // Stays null for a JSON null or any non-object token, so callers get null in both cases.
        TvodList instance = null;
        JsonToken peek = in.peek();
        switch (peek) {
            case NULL: {
                in.nextNull();
                break;
            }
            case BEGIN_OBJECT: {
                in.beginObject();
                instance = new TvodList();
                while (in.hasNext()) {
                    String nextName = in.nextName();
                    switch (nextName) {
                        case "total": {
                            instance.mTotal = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, instance.mTotal);
                            break;
                        }
                        case "page": {
                            instance.mPage = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, instance.mPage);
                            break;
                        }
                        case "per_page": {
                            instance.mPerPage = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, instance.mPerPage);
                            break;
                        }
                        case "paging": {
                            instance.mPaging = mStagFactory.getPaging$TypeAdapter(mGson).read(in);
                            break;
                        }
                        case "data": {
                            instance.mData = mStagFactory.getArrayList$comvimeonetworkingmodeltvodTvodItem$TypeAdapter(mGson).read(in);
                            break;
                        }
                        // Unknown keys are skipped whole, nested values included, so
                        // {"total":5,"extra":{"a":1}} sets only mTotal. Fields whose keys are
                        // absent keep what new TvodList() set.
                        default: {
                            in.skipValue();
                        }
                    }
                }
                // Consumes the closing brace so the reader is positioned after this object for an
                // enclosing reader.
                in.endObject();
                break;
            }
            default: {
                // Values that are not objects are skipped
                in.skipValue();
                break;
            }
        }

        return instance;
    }
}
