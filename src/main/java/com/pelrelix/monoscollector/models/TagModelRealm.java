/*
 * Defines a tag stored in Realm with one text name in each of four languages, keyed by idTag. Each
 * public getter and setter goes through a matching realmGet$ or realmSet$ method rather than
 * touching the field directly. A managed proxy subclass can therefore override those methods to
 * read and write the database, while an unmanaged instance uses the plain fields below.
 */
package com.pelrelix.monoscollector.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pelrelix_monoscollector_models_TagModelRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TagModelRealm extends RealmObject
        implements com_pelrelix_monoscollector_models_TagModelRealmRealmProxyInterface {
    /**
     * Realm enforces primary keys as unique, so two stored tags cannot share an idTag.
     */
    @PrimaryKey
    private String idTag;
    private String nameEn;
    private String nameEs;
    private String namePt;
    private String nameFr;

    public TagModelRealm() {
        // Managed proxies need their Realm context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Keep going through realmGet$idTag rather than reading the field. On a managed object the
     * field itself is not where the value lives.
     */
    public String getIdTag() {
        return realmGet$idTag();
    }

    public void setIdTag(String idTag) {
        realmSet$idTag(idTag);
    }

    public String getNameEn() {
        return realmGet$nameEn();
    }

    public void setNameEn(String nameEn) {
        realmSet$nameEn(nameEn);
    }

    public String getNameEs() {
        return realmGet$nameEs();
    }

    public void setNameEs(String nameEs) {
        realmSet$nameEs(nameEs);
    }

    public String getNamePt() {
        return realmGet$namePt();
    }

    public void setNamePt(String namePt) {
        realmSet$namePt(namePt);
    }

    public String getNameFr() {
        return realmGet$nameFr();
    }

    public void setNameFr(String nameFr) {
        realmSet$nameFr(nameFr);
    }

    /**
     * The label printed is "TagModel" rather than the class name. Values are read through the
     * realmGet$ methods, so a managed object prints its stored data.
     */
    @Override
    public String toString() {
        return "TagModel{" +
                "idTag='" + realmGet$idTag() + '\'' +
                ", nameEn='" + realmGet$nameEn() + '\'' +
                ", nameEs='" + realmGet$nameEs() + '\'' +
                ", namePt='" + realmGet$namePt() + '\'' +
                ", nameFr='" + realmGet$nameFr() + '\'' +
                '}';
    }

    /**
     * These overrides satisfy the proxy interface by reading and writing the fields of this
     * instance directly.
     */
    @Override
    public String realmGet$idTag() {
        return idTag;
    }

    @Override
    public String realmGet$nameEn() {
        return nameEn;
    }

    @Override
    public String realmGet$nameEs() {
        return nameEs;
    }

    @Override
    public String realmGet$nameFr() {
        return nameFr;
    }

    @Override
    public String realmGet$namePt() {
        return namePt;
    }

    /**
     * Setting idTag on an unmanaged instance only changes the field, and uniqueness is checked
     * when the object is written to Realm.
     */
    @Override
    public void realmSet$idTag(String idTag) {
        this.idTag = idTag;
    }

    @Override
    public void realmSet$nameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    @Override
    public void realmSet$nameEs(String nameEs) {
        this.nameEs = nameEs;
    }

    @Override
    public void realmSet$nameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    @Override
    public void realmSet$namePt(String namePt) {
        this.namePt = namePt;
    }
}
