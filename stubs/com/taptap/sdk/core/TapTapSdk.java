package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;

/** Stand-in for the TapTap SDK's entry point (sign-in and compliance, not rebuilt): nothing to set up. */
public final class TapTapSdk {

    public static void init(Context context, TapTapSdkOptions options, TapTapComplianceOptions complianceOptions) {
    }
}
