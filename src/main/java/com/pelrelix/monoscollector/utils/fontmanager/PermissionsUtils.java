/*
 * Asks for several runtime permissions at once through Dexter, tied to the given activity, and
 * reports the combined outcome to the supplied multi-permission listener.
 */
package com.pelrelix.monoscollector.utils.fontmanager;

import android.app.Activity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

public class PermissionsUtils {
    public static void requestMultiplePermission(Activity mActivity, String[] permissions, MultiplePermissionsListener multiplePermissionsListener) {
        Dexter.withActivity(mActivity).withPermissions(permissions).withListener(multiplePermissionsListener).check();
    }
}
