package com.taptap.sdk.login;

import android.app.Activity;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;

import java.util.UUID;

/**
 * Stand-in for TapTap sign-in (not rebuilt). It keeps the signed-in account, none at first.
 * loginWithScopes stands for the login screen: it signs in the account that the system properties
 * taptap.openid and taptap.unionid name, or, with no taptap.openid, reports a closed screen.
 */
public final class TapTapLogin {

    private static TapTapAccount current;

    public static TapTapAccount getCurrentTapAccount() {
        return current;
    }

    public static void loginWithScopes(Activity activity, String[] scopes, TapTapCallback<TapTapAccount> callback) {
        String openId = System.getProperty("taptap.openid");
        if (openId == null) {
            callback.onCancel();
            return;
        }
        current = new TapTapAccount(openId, System.getProperty("taptap.unionid"), UUID.randomUUID().toString());
        callback.onSuccess(current);
    }

    public static void logout() {
        current = null;
    }
}
