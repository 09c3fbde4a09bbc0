package com.pelrelix.monoscollector.gallery.models;

import java.io.Serializable;

/**
 * Clase modelo que representa a una foto para galería añadidia por el usuario.
 */
public class GalleryPhoto implements Serializable, Cloneable {

    /**
     * Identificador de la foto en firebase
     */
    private String galleryPhotoId;
    /**
     * Clave del usuario al que pertenece
     */
    private String userAuthorId;
    /**
     * URL de almacenamiento de la foto
     */
    private String urlPhoto;
    /**
     * Título de la foto, opcional
     */
    private String title;
    /**
     * Fecha de añadido de la foto
     */
    private Long timeStamp = 1562563164298L;
    /**
     * Identificador del tipo de imagen
     */
    private ImageType imageType;

    /**
     * Stored separately from imageType and never derived from it, so the two setters must be
     * called together to keep them consistent. toString prints imageType but not this value.
     */
    private int imageTypeValue;

    public String getGalleryPhotoId() {
        return galleryPhotoId;
    }

    public void setGalleryPhotoId(String galleryPhotoId) {
        this.galleryPhotoId = galleryPhotoId;
    }

    public String getUserAuthorId() {
        return userAuthorId;
    }

    public void setUserAuthorId(String userAuthorId) {
        this.userAuthorId = userAuthorId;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    /**
     * Never null after construction unless a caller explicitly sets null, because of the non-null
     * default above.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageType getImageType() {
        return imageType;
    }

    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public void setImageTypeValue(int imageTypeValue) {
        this.imageTypeValue = imageTypeValue;
    }

    public int getImageTypeValue() {
        return imageTypeValue;
    }

    /**
     * Every field type here (String, Long, enum, int) is serializable, which Serializable on the
     * class relies on; a new field needs the same.
     */
    @Override
    public String toString() {
        return "GalleryPhoto{" +
                "galleryPhotoId='" + galleryPhotoId + '\'' +
                ", userAuthorId='" + userAuthorId + '\'' +
                ", urlPhoto='" + urlPhoto + '\'' +
                ", title='" + title + '\'' +
                ", timeStamp=" + timeStamp +
                ", imageType=" + imageType +
                '}';
    }
}
