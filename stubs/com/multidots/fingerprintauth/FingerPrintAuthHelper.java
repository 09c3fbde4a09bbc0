/*
 * Stand-in for the fingerprint-auth library's FingerPrintAuthHelper: startAuth asks the platform's
 * FingerprintManager; without fingerprint hardware (as on this host) it reports
 * onNoFingerPrintHardwareFound, without an enrolled finger onNoFingerPrintRegistered, below API 23
 * onBelowMarshmallow; otherwise it listens for a finger until stopAuth and reports onAuthSuccess,
 * or onAuthFailed with the platform's error code (-1 for a finger that was not recognised).
 */
package com.multidots.fingerprintauth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

@SuppressWarnings("deprecation")
public class FingerPrintAuthHelper {
    private final Context context;
    private final FingerPrintAuthCallback callback;
    private CancellationSignal cancellation;

    private FingerPrintAuthHelper(Context context, FingerPrintAuthCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static FingerPrintAuthHelper getHelper(Context context, FingerPrintAuthCallback callback) {
        return new FingerPrintAuthHelper(context, callback);
    }

    public void startAuth() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onBelowMarshmallow();
            return;
        }
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        try {
            if (manager == null || !manager.isHardwareDetected()) {
                callback.onNoFingerPrintHardwareFound();
                return;
            }
            if (!manager.hasEnrolledFingerprints()) {
                callback.onNoFingerPrintRegistered();
                return;
            }
            stopAuth();
            cancellation = new CancellationSignal();
            manager.authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    callback.onAuthSuccess(result.getCryptoObject());
                }

                @Override
                public void onAuthenticationFailed() {
                    callback.onAuthFailed(-1, "Fingerprint not recognised");
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                        callback.onAuthFailed(errorCode, String.valueOf(errString));
                    }
                }
            }, null);
        } catch (SecurityException e) {
            // no USE_FINGERPRINT permission: the fingerprint reader cannot be used
            callback.onNoFingerPrintHardwareFound();
        }
    }

    public void stopAuth() {
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
        }
    }
}
