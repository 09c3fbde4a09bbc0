/*
 * Links a social network entry to a user. It holds the network's name, a partner id, the id of the
 * owning user and a logo URL, all as strings. It declares Cloneable but does not override clone,
 * so Object's protected clone is not reachable from outside this class's package or its
 * subclasses.
 */
package com.pelrelix.monoscollector.models;

import java.io.Serializable;

public class SocialModel implements Cloneable, Serializable {
    private String socialName;
    private String socialPartnerId;
    /**
     * The owner id and the partner id are separate strings. Nothing here checks that they are set,
     * and both stay null until their setters are called.
     */
    private String userOwnerId;
    private String logoUrl;

    public String getSocialName() {
        return socialName;
    }

    public void setSocialName(String socialName) {
        this.socialName = socialName;
    }

    public String getSocialPartnerId() {
        return socialPartnerId;
    }

    public void setSocialPartnerId(String socialPartnerId) {
        this.socialPartnerId = socialPartnerId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUserOwnerId() {
        return userOwnerId;
    }

    public void setUserOwnerId(String userOwnerId) {
        this.userOwnerId = userOwnerId;
    }

    /**
     * All four fields are printed, and any field still unset appears as "null".
     */
    @Override
    public String toString() {
        return "SocialModel{" +
                "socialName='" + socialName + '\'' +
                ", socialPartnerId='" + socialPartnerId + '\'' +
                ", userOwnerId='" + userOwnerId + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                '}';
    }
}
