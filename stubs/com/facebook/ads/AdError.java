// Stand-in for the Facebook audience SDK's ad error, which can't be had here.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    /**
     * Takes only a message, with no error code, unlike the SDK's AdError.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
