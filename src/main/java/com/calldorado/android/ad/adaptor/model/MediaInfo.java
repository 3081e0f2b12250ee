/*
 * Immutable values of the "screenshots" object as InMobiParser reads them. Missing width or height
 * becomes 0, a missing aspectRatio becomes 0, and a missing url stays null.
 */
package com.calldorado.android.ad.adaptor.model;

/** The image of an InMobi native ad, from its "screenshots" entry. */
public class MediaInfo {

    private final String url;
    private final int width;
    private final int height;
    /**
     * Taken as given, not computed: screenshots of width 320 and height 160 with no aspectRatio
     * key give 0, not 2.
     */
    private final double aspectRatio;

    public MediaInfo(String url, int width, int height, double aspectRatio) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public String toString() {
        return "MediaInfo{url=" + url + ", width=" + width + ", height=" + height
                + ", aspectRatio=" + aspectRatio + "}";
    }
}
