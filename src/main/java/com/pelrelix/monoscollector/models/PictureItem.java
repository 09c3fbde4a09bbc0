package com.pelrelix.monoscollector.models;

/**
 * A photo with its description, passed as JSON to PhotoActivity. picture is the path of the image
 * file.
 */
public class PictureItem {
    private String id;
    private String title;
    private String comment;
    private String publishedAt;
    private String picture;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getPicture() {
        return picture;
    }
}
