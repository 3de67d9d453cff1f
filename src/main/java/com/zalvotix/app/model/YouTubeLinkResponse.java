package com.zalvotix.app.model;

import java.util.List;

/** Reply of getVideos: the videos shown on the watch-video screen. */
public class YouTubeLinkResponse {
    /**
     * Null when the reply lacks the key.
     */
    public List<Video> videos;

    /** One video: its title, thumbnail URL and the link a tap opens. */
    public static class Video {
        public String title;
        public String thumbnail;
        public String link;
    }
}
