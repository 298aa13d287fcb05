/*
 * Reads and writes a VideoList in the same object shape as the user list: three integer counts,
 * then an optional paging object and an optional data list of videos. Paging and the list are
 * encoded by adapters the Stag factory supplies on each call. Reading fills a fresh VideoList key
 * by key, skips unknown keys and leaves absent fields untouched.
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

public final class VideoList$TypeAdapter extends TypeAdapter<VideoList> {
    /**
     * Held so the factory can hand out the paging and video-list adapters during each write and
     * read.
     */
    private final Gson mGson;
    private final Stag.Factory mStagFactory;

    public VideoList$TypeAdapter(Gson gson, Stag.Factory stagFactory) {
        mGson = gson;
        mStagFactory = stagFactory;
    }

    @Override
    public void write(JsonWriter out, VideoList value) throws IOException {
        out.beginObject();
        // Even a null list produces {}, so callers never see JSON null from this writer.
        if (value == null) {
            out.endObject();
            return;
        }
        {
            out.name("total");
            out.value(value.mTotal);
        }
        {
            out.name("page");
            out.value(value.mPage);
        }
        {
            out.name("per_page");
            out.value(value.mPerPage);
        }
        // Only non-null object fields are written; omitting them means a later read leaves them
        // null.
        if (value.mPaging != null) {
            out.name("paging");
            mStagFactory.getPaging$TypeAdapter(mGson).write(out, value.mPaging);
        }
        if (value.mData != null) {
            out.name("data");
            mStagFactory.getArrayList$comvimeonetworkingmodelVideo$TypeAdapter(mGson).write(out, value.mData);
        }
        out.endObject();
    }

    @Override
    public VideoList read(JsonReader in) throws IOException {
        VideoList instance = null;
        JsonToken peek = in.peek();
        // JSON null is consumed and gives null, and other non-object tokens are skipped and give
        // null, so the reader stays in step.
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new VideoList();
        while (in.hasNext()) {
            String name = in.nextName();
            // If a key appears twice, the later value overwrites the earlier one.
            switch (name) {
                case "total":
                    // Each count read gets the instance's current value as well as the reader.
                    instance.mTotal = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, instance.mTotal); continue;
                case "page":
                    instance.mPage = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, instance.mPage); continue;
                case "per_page":
                    instance.mPerPage = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(in, instance.mPerPage); continue;
                case "paging":
                    instance.mPaging = mStagFactory.getPaging$TypeAdapter(mGson).read(in); continue;
                case "data":
                    instance.mData = mStagFactory.getArrayList$comvimeonetworkingmodelVideo$TypeAdapter(mGson).read(in); continue;
                default:
                    in.skipValue(); continue;
            }
        }
        in.endObject();

        return instance;
    }
}
