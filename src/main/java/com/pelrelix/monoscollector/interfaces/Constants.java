/*
 * Shared constants: relative font file paths, string keys, display strings, and small int codes
 * that pick a mode or case. Interface fields are implicitly public static final, and these string
 * and primitive ones are compile-time constants inlined into every class that uses them, so
 * changing a value means rebuilding those classes. Int codes restart at 0 in most groups, so a
 * value has meaning only together with its group.
 */
package com.pelrelix.monoscollector.interfaces;

public interface Constants {

    String AGENCY_REGULAR = "fonts/Agency_fb.ttf";
    String AGENCY_BOLD = "fonts/Agency_bold_fb.ttf";
    String COLLECTOR_REGULAR = "fonts/Comfortaa.ttf";
    String COLLECTOR_BOLD = "fonts/Comfortaa-Bold.ttf";
    /**
     * The upper-case extension must match the stored file name exactly, since Android file and
     * asset lookups are case-sensitive.
     */
    String COLLECTOR_ITALIC = "fonts/Comfortaa-Italic.TTF";
    String COLLECTOR_BOLD_ITALIC = "fonts/Calibri_BoldItalic.ttf";

    /**
     * Each key pairs the code that writes a value with the code that reads it, so both sides must
     * use the same constant.
     */
    String TRANSITION_NAME_KEY = "imageTransitionName";
    String DETAIL_TYPE_KEY = "detailType";
    String FIGURE_MODEL_KEY = "figureModel";
    String PACK_MODEL_KEY = "packModel";
    String CURRENT_USER_KEY = "currentUser";
    String SERIE_MODEL_KEY = "serieModel";
    String LIST_TYPE_KEY = "listType";
    String SERIE_TYPE_KEY = "serieType";

    String CURRENT_POSITION_KEY = "currentPosition";
    String TOTAL_INVERTED = "totalInverted";
    String TOTAL_FIGURES_IN_MY_COLLECTION = "totalFiguresInMyCollection";
    String SHOW_TOTAL_PRICE = "showTotalPrice";

    String SHOW_TUTORIAL_SERIE_DETAIL = "showTutorialFragmentSerieDetail";

    int FROM_SERIE_DETAIL = 0;
    int FROM_PACK_DETAIL = 1;

    String ORDER = "order";
    /**
     * Style codes run 0 to 4 here and continue at 5 to 9 for the SERIE_ styles, so all ten values
     * stay distinct in one switch.
     */
    int REGULAR = 0;
    int BOLD = 1;
    int ITALIC = 2;
    int BOLD_ITALIC = 3;
    int LIGHT = 4;

    int SERIE_REGULAR = 5;
    int SERIE_CONDENSED = 6;
    int SERIE_BOLD_CONDENSED = 7;
    int SERIE_LIGHT = 8;
    int SERIE_SEMIBOLD = 9;

    int LANGUAGE_EN = 0;
    int LANGUAGE_ES = 1;
    int LANGUAGE_PT = 2;
    int LANGUAGE_FR = 3;

    int RELEASED_SERIE = 0;
    int PENDING_SERIE = 1;
    int UNRELEASED_SERIE = 2;

    String PROFILE_THEME = "profileTheme";

    int CHECK_USERNAME_AVIABLE = 0;
    int CHECK_UID_AVIABLE = 1;

    String CAPTAINAMERICA = "captainAmerica";
    String CAPTAINAMERICA2 = "captainAmerica2";
    String BLACKPANTHER = "blackPanther";
    String INFINITYWAR = "infinityWar";
    String SPIDERMAN = "spiderMan";
    String XMEN ="xMen";
    String GUARDIANS = "guardiansOfTheGalaxy";
    String DORMAMMU = "dormammu";
    String ENDGAME = "endGame";
    String HULK = "hulk";

    String BACKGROUND = "background";
    String TEXT = "text";

    String SERIE_SIMPLE = "Regular";
    String SERIE_EXCLUSIVE = "Exclusive";
    String SERIE_SPECIAL = "Special";
    String SERIE_BAF = "BAF";

    String ORDER_COLLECTION = "order_collection";
    String FILTER = "filter";
    String FILTER_COLLECTION = "filter_collection";

    String FACEBOOK_TYPE_NODE = "facebookType";

    /**
     * Sort order as an int here; DESCENDING and ASCENDING below express the same choice as
     * booleans, with true meaning ascending.
     */
    int ORDER_ASCENDING = 0;
    int ORDER_DESCENDING = 1;
    int FACEBOOK_TYPE_PAGE = 0;
    int FACEBOOK_TYPE_GROUP = 1;

    int FILTER_RELEASE = 0;
    int FILTER_NAME = 1;
    int FILTER_LINE = 2;

    boolean DESCENDING = false;
    boolean ASCENDING = true;

    int LOAD_LOGO = 0;
    int LOAD_BAF = 1;

    int LOAD_USER_PHOTO = 0;
    int LOAD_USER_COVER = 1;

    int BAF_PIECE = 0;
    int BAF_ACCESSORIE = 1;

    String PENDING_FIGURE_KEY = "isPending";
    int SELECT_PENDING_FIGURE = 3;
    int SELECT_NORMAL_FIGURE = 4;

    String PATH_UNASSIGNED = "unassigned";


    int PROVIDER_GOOGLE = 0;
    int PROVIDER_FACEBOOK = 1;
    int PROVIDER_FIREBASE = 2;

    /**
     * Which field a capture fills, from the serie name through the English and Spanish
     * descriptions.
     */
    int CAPTURE_SERIE_NAME = 0;
    int CAPTURE_FIGURE_NAME = 1;
    int CAPTURE_FIGURE_CODEBAR = 2;
    int CAPTURE_FIGURE_DESCRIPTION_EN = 3;
    int CAPTURE_FIGURE_DESCRIPTION_ES = 4;

    int SOCIAL_TYPE_FACEBOOK = 0;
    int SOCIAL_TYPE_YOUTUBE = 1;


    int VIEW_CATALOGUE = 0;
    int VIEW_MY_COLLECTION = 1;
    int VIEW_MY_WISHLIST = 2;

    int RATE_SCULPT = 0;
    int RATE_PAINT = 1;
    int RATE_ARTICULATION = 2;
    int RATE_ACCESSORIES = 3;

}
