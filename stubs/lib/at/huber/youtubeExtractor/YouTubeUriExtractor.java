// Stand-in for the youtubeExtractor library, which no registry here serves. The real one reads the
// video site's pages, which aren't reachable here; this one answers with the stream that the
// stand-in API server serves for the video: http://media.example/stream/<id>.mp4, as itag 22
// (the 720p mp4 that the callers read), delivered later on the main thread as the real answer
// would be. A URL without a video id gives null streams.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class YouTubeUriExtractor {

    private static final Pattern VIDEO_ID =
            Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([A-Za-z0-9_-]+)");
    private static final int ITAG_MP4_720P = 22;

    public YouTubeUriExtractor(Context context) {
    }

    /**
     * The video's id (or null when none was found), its title (unknown here, so null) and its
     * streams by itag.
     */
    public abstract void onUrisAvailable(String videoId, String videoTitle, SparseArray<YtFile> ytFiles);

    public void execute(String youtubeUrl) {
        Matcher matcher = VIDEO_ID.matcher(youtubeUrl == null ? "" : youtubeUrl);
        final String videoId = matcher.find() ? matcher.group(1) : null;
        final SparseArray<YtFile> files;
        if (videoId != null) {
            files = new SparseArray<>();
            files.put(ITAG_MP4_720P, new YtFile("http://media.example/stream/" + videoId + ".mp4"));
        } else {
            files = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onUrisAvailable(videoId, null, files);
            }
        });
    }
}
