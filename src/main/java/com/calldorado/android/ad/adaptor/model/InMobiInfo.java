/*
 * Holds one parsed InMobi native ad. InMobiParser builds it from the ad's JSON content. Every
 * field except nativeAd is fixed at construction. nativeAd is set afterwards through setNativeAd,
 * and getNativeAd returns null until then.
 */
package com.calldorado.android.ad.adaptor.model;

import com.inmobi.ads.InMobiNative;

/** One parsed InMobi native ad, with the native object that reports its clicks. */
public class InMobiInfo {

    private final String title;
    private final String description;
    /**
     * Holds the call-to-action text, which InMobiParser reads from the JSON key "cta".
     */
    private final String install;
    private final String landingUrl;
    /**
     * InMobiParser stores 0 when the rating is absent or unreadable.
     */
    private final float rating;
    private final MediaInfo mediaInfo;
    /**
     * Not final: the parser cannot supply the native object, so it is attached later.
     */
    private InMobiNative nativeAd;

    public InMobiInfo(String title, String description, String install, String landingUrl, float rating,
                      MediaInfo mediaInfo) {
        this.title = title;
        this.description = description;
        this.install = install;
        this.landingUrl = landingUrl;
        this.rating = rating;
        this.mediaInfo = mediaInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getInstall() {
        return install;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public float getRating() {
        return rating;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public InMobiNative getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(InMobiNative nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public String toString() {
        // Leaves out nativeAd, so the text shows only parsed content.
        return "InMobiInfo{title=" + title + ", description=" + description + ", install=" + install
                + ", landingUrl=" + landingUrl + ", rating=" + rating + ", mediaInfo=" + mediaInfo + "}";
    }
}
