package com.taptap.sdk.compliance.option;

/** Stand-in for the TapTap compliance options: the stand-in reads none of them. */
public class TapTapComplianceOptions {

    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
    }
}
