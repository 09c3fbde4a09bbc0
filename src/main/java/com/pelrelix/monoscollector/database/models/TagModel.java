package com.pelrelix.monoscollector.database.models;

import java.io.Serializable;

/**
 * A figure tag as stored in Firebase under tags, named in four languages. Same fields as
 * models.TagModelRealm, as a plain bean.
 */
public class TagModel implements Serializable {
    private String idTag;
    private String nameEn;
    private String nameEs;
    private String namePt;
    private String nameFr;

    public TagModel() {
    }

    public String getIdTag() {
        return idTag;
    }

    public void setIdTag(String idTag) {
        this.idTag = idTag;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getNameEs() {
        return nameEs;
    }

    public void setNameEs(String nameEs) {
        this.nameEs = nameEs;
    }

    public String getNamePt() {
        return namePt;
    }

    public void setNamePt(String namePt) {
        this.namePt = namePt;
    }

    public String getNameFr() {
        return nameFr;
    }

    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }
}
