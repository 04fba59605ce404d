/*
 * Stand-in for the MoPub SDK (com.mopub.mobileads): why a load failed.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    /**
     * Only one of the public enum's many codes.
     */
    MISSING_AD_UNIT_ID
}
