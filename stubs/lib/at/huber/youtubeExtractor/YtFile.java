// Stand-in for the youtubeExtractor library, which no registry here serves: one stream found for
// a video, with its URL.
package at.huber.youtubeExtractor;

public class YtFile {

    private final String mUrl;

    public YtFile(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
