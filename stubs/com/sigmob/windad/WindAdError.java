/*
 * Stand-in for the Sigmob ad SDK (com.sigmob.windad, a vendor AAR no registry here serves).
 */
package com.sigmob.windad;

/** 错误（替身自己的错误码） */
public enum WindAdError {

    ERROR_SIGMOB_NO_FILL(200000, "no ad for placement id"),
    ERROR_SIGMOB_NOT_READY(200001, "ad not loaded or already shown"),
    ERROR_SIGMOB_NO_ACTIVITY(200002, "no activity to show the ad in");

    private final int errorCode;
    private final String message;

    WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
