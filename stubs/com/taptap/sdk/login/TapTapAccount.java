package com.taptap.sdk.login;

/** Stand-in for a signed-in TapTap account. */
public class TapTapAccount {

    private final String openId;
    private final String unionId;
    private final String accessToken;

    TapTapAccount(String openId, String unionId, String accessToken) {
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
