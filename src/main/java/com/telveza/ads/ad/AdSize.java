/*
 * Immutable, serializable width and height in pixels, sent with ad requests.
 */
package com.telveza.ads.ad;

import java.io.Serializable;

public class AdSize implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 0 x 0: the server chooses the size.
     */
    public static final AdSize DEFAULT = new AdSize(0, 0);

    /**
     * Final fields, so a shared instance such as DEFAULT can't be changed.
     */
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
