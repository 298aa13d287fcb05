/*
 * Converts HlsVideoFile objects to and from JSON objects with the keys link_expiration_time, link
 * and log, plus live, streaming through Gson's JsonWriter and JsonReader. Strings go through
 * Gson's built-in string adapter. The date and live-format values go to adapters fetched from the
 * Stag factory with the stored Gson instance, on every use. Writing leaves out null fields and
 * reading skips keys it does not know, so the two methods round-trip the four fields.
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
import java.util.Date;

public final class HlsVideoFile$TypeAdapter extends TypeAdapter<HlsVideoFile> {

    /**
     * Held so the date and live-format adapters can be looked up from the factory during each read
     * and write; both are set once in the constructor.
     */
    private final Gson mGson;
    private final Stag.Factory mStagFactory;

    public HlsVideoFile$TypeAdapter(Gson gson, Stag.Factory factory) {
        mGson = gson;
        mStagFactory = factory;
    }

    @Override
    @SuppressWarnings({"unchecked"})
    public void write(JsonWriter out, HlsVideoFile model) throws IOException {
        out.beginObject();
        // A null model is written as an empty object {} rather than as JSON null.
        if (model == null) {
            out.endObject();
            return;
        }
        // The adapters are held as raw TypeAdapter references, which is why write suppresses
        // unchecked warnings; each key is emitted only when its value is non-null, so a model with
        // only mLink set to "a" writes {"link":"a"}.
        TypeAdapter adapter_mLinkExpirationTime;
        if (model.mLinkExpirationTime != null) {
            out.name("link_expiration_time");
            adapter_mLinkExpirationTime = mStagFactory.getjavautilDate$(mGson);
            adapter_mLinkExpirationTime.write(out, model.mLinkExpirationTime);
        }
        TypeAdapter adapter_mLink;
        if (model.mLink != null) {
            out.name("link");
            adapter_mLink = TypeAdapters.STRING;
            adapter_mLink.write(out, model.mLink);
        }
        TypeAdapter adapter_mLog;
        if (model.mLog != null) {
            out.name("log");
            adapter_mLog = TypeAdapters.STRING;
            adapter_mLog.write(out, model.mLog);
        }
        TypeAdapter typeAdapter_getLive;
        // The live value is reached through getLive() here and through setLive on read, not
        // through a field as the other three are.
        if (model.getLive() != null) {
            out.name("live");
            typeAdapter_getLive = mStagFactory.getcomvimeonetworkingmodelVideoFileLiveFormat$(mGson);
            typeAdapter_getLive.write(out, model.getLive());
        }
        out.endObject();
    }

    @Override
    public HlsVideoFile read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        // A JSON null is consumed and yields null; any other non-object value, such as a string or
        // array, is skipped whole so the reader ends up positioned after it.
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        HlsVideoFile model = new HlsVideoFile();
        while (in.hasNext()) {
            String name = in.nextName();
            // A repeated key overwrites the earlier value, and a key that is left out keeps
            // whatever HlsVideoFile's constructor set. Unknown keys fall to the default branch and
            // are skipped, so extra fields in the input do not stop parsing.
            switch (name) {
                case "link_expiration_time": {
                    TypeAdapter adapter = mStagFactory.getjavautilDate$(mGson);
                    model.mLinkExpirationTime = (Date) adapter.read(in);
                    break;
                }
                case "link": {
                    TypeAdapter adapter = TypeAdapters.STRING;
                    model.mLink = (java.lang.String) adapter.read(in);
                    break;
                }
                case "log": {
                    TypeAdapter adapter = TypeAdapters.STRING;
                    model.mLog = (java.lang.String) adapter.read(in);
                    break;
                }
                case "live": {
                    TypeAdapter adapter = mStagFactory.getcomvimeonetworkingmodelVideoFileLiveFormat$(mGson);
                    model.setLive((VideoFile.LiveFormat) adapter.read(in));
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return model;
    }
}
