package com.game.sdkshell;

import android.util.Log;

/**
 * Stand-in for the bridge into the Unity engine, which is not rebuilt: each message meant for the
 * game is written to the Android log under tag "Unity" as "<name> <message>".
 */
public final class GameUnityContext {

    public static void SendMessageToUnity(String name, String message) {
        Log.i("Unity", name + " " + message);
    }
}
