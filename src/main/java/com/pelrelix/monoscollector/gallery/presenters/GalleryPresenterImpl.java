package com.pelrelix.monoscollector.gallery.presenters;

import com.pelrelix.monoscollector.core.CoreApp;
import com.pelrelix.monoscollector.core.FirebaseCore;
import com.pelrelix.monoscollector.gallery.models.GalleryPhoto;
import com.pelrelix.monoscollector.models.NewFigureModel;
import com.pelrelix.monoscollector.models.SerieModel;
import com.pelrelix.monoscollector.models.UserModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Clase para gestionar el intercambio de información entre el activity y los
 * fragments relacionados con galería.
 */
public class GalleryPresenterImpl {

    /**
     * Instancia de la clase (singleton)
     */
    private static GalleryPresenterImpl instance;

    /**
     * Modelo de serie actulamente seleccionada
     */
    private SerieModel mSerieModel;
    /**
     * Modelo de la figura que ha seleccionado el usuario
     */
    private NewFigureModel mNewFigureModel;
    /**
     * Mapa con los colores correspondientes para la temática seleccionada
     */
    private Map<String, Integer> mThemeColors;
    /**
     * Modelo del usuario actual
     */
    private UserModel mCurrentUser;
    /**
     * Array con las fotos para la grilla
     */
    private ArrayList<GalleryPhoto> galleryPhotosList = new ArrayList<>();
    /**
     * Posición actual seleccionada desde la grilla.
     */
    private int mCurrentPosition = 0;

    /**
     * Crea una nueva instancia de la clase (singleton)
     *
     * @return GalleryPresenterImpl
     */
    public static GalleryPresenterImpl newInstance() {
        // Always replaces the shared instance, so any reference obtained earlier keeps the old
        // state and stops seeing new updates.
        return instance = new GalleryPresenterImpl();
    }

    /**
     * Devuelve la instancia de la clase.
     *
     * @return GalleryPresenterImpl
     */
    public static GalleryPresenterImpl getInstance() {
        // Created lazily, so the first call after clearInstance() returns an empty presenter with
        // position 0 and an empty photo list.
        if (instance == null) {
            instance = new GalleryPresenterImpl();
        }

        return instance;
    }

    /**
     * Vacía la instancia actual.
     */
    public static void clearInstance() {
        // Only drops the static reference; objects still holding the old presenter keep using it.
        instance = null;
    }

    public Map<String, Integer> getThemeColors() {
        return mThemeColors;
    }

    public void setThemeColors(Map<String, Integer> mThemeColors) {
        this.mThemeColors = mThemeColors;
    }

    public SerieModel getSerieModel() {
        return mSerieModel;
    }

    public void setSerieModel(SerieModel mSerieModel) {
        this.mSerieModel = mSerieModel;
    }

    public NewFigureModel getNewFigureModel() {
        return mNewFigureModel;
    }

    public void setNewFigureModel(NewFigureModel mNewFigureModel) {
        this.mNewFigureModel = mNewFigureModel;
    }

    public UserModel getCurrentUser() {
        if (mCurrentUser == null) {
            // The first non-null lookup is cached. If the uid has no entry in the map, null is
            // returned and the lookup runs again on the next call.
            mCurrentUser = FirebaseCore.getInstance().getAllUsersMap().get(CoreApp.getInstance().getUid());
        }

        return mCurrentUser;
    }

    public void setCurrentUser(UserModel mCurrentUser) {
        this.mCurrentUser = mCurrentUser;
    }

    public ArrayList<GalleryPhoto> getGalleryPhotosList() {
        // Returns the live list rather than a copy, so callers that modify it change the
        // presenter's state.
        return galleryPhotosList;
    }

    public void setGalleryPhotosList(ArrayList<GalleryPhoto> galleryPhotosList) {
        // Keeps the caller's list by reference. A null list makes getCurrentPhoto() throw.
        this.galleryPhotosList = galleryPhotosList;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    public GalleryPhoto getCurrentPhoto() {
        // Throws IndexOutOfBoundsException when the list is empty or the position is outside
        // 0..size-1.
        return galleryPhotosList.get(mCurrentPosition);
    }
}
