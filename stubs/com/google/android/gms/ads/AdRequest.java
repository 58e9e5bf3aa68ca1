// Stand-in for the ad SDK's request, which is an ad service and is not rebuilt here:
// it carries nothing, and only its builder is called.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Takes no options, unlike the SDK's builder.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
