// Stand-in for the factory that Stag generates, which no registry here serves: a Gson
// TypeAdapterFactory handing out the tree's $TypeAdapter classes and Gson's own adapters for the
// other types. The getter names are the ones the $TypeAdapter files call.
package com.valrebex.stag.generated;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.valrebex.networking.model.HlsVideoFile;
import com.valrebex.networking.model.HlsVideoFile$TypeAdapter;
import com.valrebex.networking.model.Paging;
import com.valrebex.networking.model.Paging$TypeAdapter;
import com.valrebex.networking.model.PictureResource;
import com.valrebex.networking.model.PictureResource$TypeAdapter;
import com.valrebex.networking.model.Preferences;
import com.valrebex.networking.model.Preferences$TypeAdapter;
import com.valrebex.networking.model.Privacy;
import com.valrebex.networking.model.Quota;
import com.valrebex.networking.model.Quota$TypeAdapter;
import com.valrebex.networking.model.StatsCollection;
import com.valrebex.networking.model.StatsCollection$TypeAdapter;
import com.valrebex.networking.model.User;
import com.valrebex.networking.model.UserList;
import com.valrebex.networking.model.UserList$TypeAdapter;
import com.valrebex.networking.model.Video;
import com.valrebex.networking.model.VideoFile;
import com.valrebex.networking.model.VideoList;
import com.valrebex.networking.model.VideoList$TypeAdapter;
import com.valrebex.networking.model.VideosPreference;
import com.valrebex.networking.model.VideosPreference$TypeAdapter;
import com.valrebex.networking.model.tvod.TvodItem;
import com.valrebex.networking.model.tvod.TvodList;
import com.valrebex.networking.model.tvod.TvodList$TypeAdapter;

import java.util.ArrayList;
import java.util.Date;

public final class Stag {

    public static final class Factory implements TypeAdapterFactory {

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (raw == HlsVideoFile.class) return (TypeAdapter<T>) new HlsVideoFile$TypeAdapter(gson, this);
            if (raw == Paging.class) return (TypeAdapter<T>) new Paging$TypeAdapter(gson, this);
            if (raw == PictureResource.class) return (TypeAdapter<T>) new PictureResource$TypeAdapter(gson, this);
            if (raw == Preferences.class) return (TypeAdapter<T>) new Preferences$TypeAdapter(gson, this);
            if (raw == Quota.class) return (TypeAdapter<T>) new Quota$TypeAdapter(gson, this);
            if (raw == StatsCollection.class) return (TypeAdapter<T>) new StatsCollection$TypeAdapter(gson, this);
            if (raw == UserList.class) return (TypeAdapter<T>) new UserList$TypeAdapter(gson, this);
            if (raw == VideoList.class) return (TypeAdapter<T>) new VideoList$TypeAdapter(gson, this);
            if (raw == VideosPreference.class) return (TypeAdapter<T>) new VideosPreference$TypeAdapter(gson, this);
            if (raw == TvodList.class) return (TypeAdapter<T>) new TvodList$TypeAdapter(gson, this);
            // Every other type is left to Gson.
            return null;
        }

        public TypeAdapter<Date> getjavautilDate$(Gson gson) {
            return gson.getAdapter(Date.class);
        }

        public TypeAdapter<VideoFile.LiveFormat> getcomvimeonetworkingmodelVideoFileLiveFormat$(Gson gson) {
            return gson.getAdapter(VideoFile.LiveFormat.class);
        }

        public TypeAdapter<VideosPreference> getVideosPreference$TypeAdapter(Gson gson) {
            return new VideosPreference$TypeAdapter(gson, this);
        }

        public TypeAdapter<Privacy> getcomvimeonetworkingmodelPrivacy$(Gson gson) {
            return gson.getAdapter(Privacy.class);
        }

        public TypeAdapter<Paging> getPaging$TypeAdapter(Gson gson) {
            return new Paging$TypeAdapter(gson, this);
        }

        public TypeAdapter<ArrayList<User>> getArrayList$comvimeonetworkingmodelUser$TypeAdapter(Gson gson) {
            return gson.getAdapter(new TypeToken<ArrayList<User>>() { });
        }

        public TypeAdapter<ArrayList<Video>> getArrayList$comvimeonetworkingmodelVideo$TypeAdapter(Gson gson) {
            return gson.getAdapter(new TypeToken<ArrayList<Video>>() { });
        }

        public TypeAdapter<ArrayList<TvodItem>> getArrayList$comvimeonetworkingmodeltvodTvodItem$TypeAdapter(Gson gson) {
            return gson.getAdapter(new TypeToken<ArrayList<TvodItem>>() { });
        }
    }
}
