// Stand-in for the AdMob SDK's load error, which can't be had here.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    /**
     * Message only; it has no code, domain or response info, unlike the SDK's LoadAdError.
     */
    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
