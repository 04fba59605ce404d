/*
 * Stand-in for the MoPub SDK (com.mopub.common): the ad that the app last configured for MoPub.
 */
package com.mopub.common;

public final class ClientMetadata {

    public static Object ad;

    private ClientMetadata() {
    }
}
