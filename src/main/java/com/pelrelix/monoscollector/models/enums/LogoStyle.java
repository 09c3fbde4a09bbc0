/*
 * Maps each logo style to the view class that draws it. Each constant overrides the abstract
 * getCustomLogo factory and returns a new instance built with the given Context. Callers store a
 * LogoStyle (as ThemeLogoModel does) and call getCustomLogo when they need the view. Swapping the
 * style means calling the factory again on the new constant.
 */
package com.pelrelix.monoscollector.models.enums;

import android.content.Context;

import com.pelrelix.monoscollector.ui.custom_logo.BafReturnOfMLLogo;
import com.pelrelix.monoscollector.ui.custom_logo.CustomLogo;
import com.pelrelix.monoscollector.ui.custom_logo.InfiniteSeriesLogo;
import com.pelrelix.monoscollector.ui.custom_logo.LegendsSeriesLogo;
import com.pelrelix.monoscollector.ui.custom_logo.NoneCustomLogo;
import com.pelrelix.monoscollector.ui.custom_logo.PostToyBizLogo1;
import com.pelrelix.monoscollector.ui.custom_logo.PostToyBizLogo2;
import com.pelrelix.monoscollector.ui.custom_logo.ReturnOfMLLogo;
import com.pelrelix.monoscollector.ui.custom_logo.ToybizFaceOffLogo;
import com.pelrelix.monoscollector.ui.custom_logo.ToybizLogo;
import com.pelrelix.monoscollector.ui.custom_logo.UltimateRidersLogo;
import com.pelrelix.monoscollector.ui.custom_logo.VintageLogo;

/**
 * Constant-specific bodies narrow the return type to their own subclass; calls through a LogoStyle
 * variable still see CustomLogo.
 */
public enum LogoStyle {
    POST_TOY_BIZ_1 {
        @Override
        public PostToyBizLogo1 getCustomLogo(Context context) {
            return new PostToyBizLogo1(context);
        }
    },
    POST_TOY_BIZ_2 {
        @Override
        public PostToyBizLogo2 getCustomLogo(Context context) {
            return new PostToyBizLogo2(context);
        }
    },
    BAF_RETURN_OF_ML {
        @Override
        public BafReturnOfMLLogo getCustomLogo(Context context) {
            return new BafReturnOfMLLogo(context);
        }
    },
    RETRUN_OF_ML {
        @Override
        public ReturnOfMLLogo getCustomLogo(Context context) {
            return new ReturnOfMLLogo(context);
        }
    },
    INFINITE_SERIES {
        @Override
        public InfiniteSeriesLogo getCustomLogo(Context context) {
            return new InfiniteSeriesLogo(context);
        }
    },
    LEGENDS_SERIES {
        @Override
        public LegendsSeriesLogo getCustomLogo(Context context) {
            return new LegendsSeriesLogo(context);
        }
    },
    VINTAGE {
        @Override
        public VintageLogo getCustomLogo(Context context) {
            return new VintageLogo(context);
        }
    },
    /**
     * This constant declares the broad CustomLogo return type, unlike the rest, so direct calls
     * get no narrower type.
     */
    ULTIMATE_RIDERS {
        @Override
        public CustomLogo getCustomLogo(Context context) {
            return new UltimateRidersLogo(context);
        }
    },
    TOYBIZ {
        @Override
        public ToybizLogo getCustomLogo(Context context) {
            return new ToybizLogo(context);
        }
    },
    FACEOFF {
        @Override
        public ToybizFaceOffLogo getCustomLogo(Context context) {
            return new ToybizFaceOffLogo(context);
        }
    },
    /**
     * The "no logo" choice still returns an object, a NoneCustomLogo, so callers never get null
     * from the factory.
     */
    NONE {
        @Override
        public NoneCustomLogo getCustomLogo(Context context) {
            return new NoneCustomLogo(context);
        }
    };

    /**
     * Each call creates a new view with no caching, so repeated calls give distinct instances tied
     * to the given Context.
     */
    abstract public CustomLogo getCustomLogo(Context context);
}
