package com.taptap.sdk.compliance;

import android.app.Activity;

import java.util.Collections;

/**
 * Stand-in for the TapTap compliance service (not rebuilt): startup answers the registered
 * callback with the code that the system property taptap.compliance names, and with none set
 * answers nothing.
 */
public final class TapTapCompliance {

    private static TapTapComplianceCallback callback;

    public static void registerComplianceCallback(TapTapComplianceCallback complianceCallback) {
        callback = complianceCallback;
    }

    public static void startup(Activity activity, String userId) {
        String code = System.getProperty("taptap.compliance");
        if (code != null && callback != null)
            callback.onComplianceResult(Integer.parseInt(code), Collections.emptyMap());
    }
}
