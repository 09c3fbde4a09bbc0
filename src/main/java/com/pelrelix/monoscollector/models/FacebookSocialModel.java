/*
 * A SocialModel subtype holding a Facebook numeric id, an int type code and a URL, with a
 * no-argument constructor and plain getters and setters.
 */
package com.pelrelix.monoscollector.models;

public class FacebookSocialModel extends SocialModel {
    /**
     * Boxed Long, so it can be null when unset, while the int type defaults to 0.
     */
    private Long facebookId;
    private int facebookType;
    private String facebookUrl;

    public FacebookSocialModel() {
    }

    public FacebookSocialModel(Long facebookId, int facebookType, String facebookUrl) {
        this.facebookId = facebookId;
        this.facebookType = facebookType;
        this.facebookUrl = facebookUrl;
    }

    public Long getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(Long facebookId) {
        this.facebookId = facebookId;
    }

    public int getFacebookType() {
        return facebookType;
    }

    public void setFacebookType(int facebookType) {
        this.facebookType = facebookType;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }
}
