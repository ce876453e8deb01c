package com.taptap.sdk.core;

/** Stand-in for the TapTap SDK's options: the stand-in reads none of them. */
public class TapTapSdkOptions {

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
    }

    public void setEnableLog(boolean enableLog) {
    }
}
