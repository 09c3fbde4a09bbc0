package com.pelrelix.monoscollector.models;

/**
 * A YouTube channel partner. Every partner node without a facebookType child is read as this.
 */
public class YoutubeSocialModel extends SocialModel {
    private String youtubeId;
    private String youtubeUrl;

    /**
     * Leaves id and url null.
     */
    public YoutubeSocialModel() {
    }

    public YoutubeSocialModel(String youtubeId, String youtubeUrl) {
        this.youtubeId = youtubeId;
        this.youtubeUrl = youtubeUrl;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }
}
