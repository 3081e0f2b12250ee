// Stand-in for the Pubnative SDK's ad: not the real SDK. It holds what the card shows; tracking
// reports the impression at once and each tap on the tracked view as a click, and reaches no network.
package net.pubnative.library.request.model;

import android.view.View;

public class PubnativeAdModel {

    public interface Listener {
        void onPubnativeAdModelImpression(PubnativeAdModel ad, View view);

        void onPubnativeAdModelClick(PubnativeAdModel ad, View view);

        void onPubnativeAdModelOpenOffer(PubnativeAdModel ad);
    }

    private final String title;
    private final String description;
    private final String ctaText;
    private final String bannerUrl;

    public PubnativeAdModel(String title, String description, String ctaText, String bannerUrl) {
        this.title = title;
        this.description = description;
        this.ctaText = ctaText;
        this.bannerUrl = bannerUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void startTracking(View view, final Listener listener) {
        listener.onPubnativeAdModelImpression(this, view);
        view.setOnClickListener(clicked -> {
            listener.onPubnativeAdModelClick(this, clicked);
            listener.onPubnativeAdModelOpenOffer(this);
        });
    }
}
