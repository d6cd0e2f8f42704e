/*
 * Stand-in for the ads library's AdRequest (no registry serves it): a request that asks for
 * nothing, built as the app builds it.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
