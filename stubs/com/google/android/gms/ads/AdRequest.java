// Stand-in for Google's ads SDK, which no registry here serves and no ad service answers.
package com.google.android.gms.ads;

public class AdRequest {
    /** The real SDK's code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
