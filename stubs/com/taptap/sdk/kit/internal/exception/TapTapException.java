package com.taptap.sdk.kit.internal.exception;

/** Stand-in for the TapTap SDK's failure. */
public class TapTapException extends Exception {
}
