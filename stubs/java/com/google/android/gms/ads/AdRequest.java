/*
 * Stand-in for the AdMob SDK (com.google.android.gms.ads): the targeting of a load.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private final int gender;

    private AdRequest(int gender) {
        this.gender = gender;
    }

    @Override
    public String toString() {
        return "AdRequest{gender=" + gender + "}";
    }

    /**
     * Keeps only the gender; the public builder also takes keywords, test devices and more.
     */
    public static final class Builder {
        private int gender = GENDER_UNKNOWN;

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(gender);
        }
    }
}
