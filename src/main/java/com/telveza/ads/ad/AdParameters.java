/*
 * Serializable holder of the values sent as query parameters on every server request. Fields are
 * package-private, so only AdParametersBuilder in this package sets them, except the public
 * appPackage. toMap turns them into the ordered query.
 */
package com.telveza.ads.ad;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What the SDK tells the ad server about the app and the placement; AdParametersBuilder fills it.
 */
public class AdParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum Gender {
        FEMALE,
        MALE
    }

    public String appPackage;
    String appKey;
    String label;
    /**
     * Stays 0 unless setStep is called.
     */
    int step;
    AdSize size;
    int age;
    Gender gender;

    public String getLabel() {
        return label;
    }

    public int getAge() {
        return age;
    }

    public Gender getGender() {
        return gender;
    }

    public AdSize getSize() {
        return size;
    }

    /**
     * The query parameters of the server requests; a placement label is left out when there is none.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("package", appPackage);
        map.put("key", appKey);
        if (label != null) map.put("label", label);
        map.put("step", String.valueOf(step));
        // toMap needs a non-null size; createTypicalBuilder always sets one, and setSize can
        // replace it.
        map.put("width", String.valueOf(size.getWidth()));
        map.put("height", String.valueOf(size.getHeight()));
        return map;
    }
}
