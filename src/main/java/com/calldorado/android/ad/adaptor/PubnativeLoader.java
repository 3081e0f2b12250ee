/*
 * Requests Pubnative ads and shows the first one in a PubnativeAd view. setup builds a single
 * PubnativeRequest holding the app token and the profile's parameters, and each requestAd starts
 * that request. On success the first ad is rendered into the view, which then becomes the result
 * of getAdView, is reported as loaded and is handed to the ad model for tracking. A null or empty
 * result and a request error both end in onPubnativeRequestFailed. That handler uses the inherited
 * completed flag, so a failure is reported at most once and never after a render has finished.
 */
package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import core.AdLoader;
import core.AdProfileModel;
import core.Logger;

import java.util.List;
import java.util.Map;

import net.pubnative.library.request.PubnativeRequest;
import net.pubnative.library.request.model.PubnativeAdModel;

public class PubnativeLoader extends AdLoader {

    private final String tag = PubnativeLoader.class.getSimpleName();
    private final Context context;
    private PubnativeAd pubnativeAd;
    private PubnativeRequest request;
    private PubnativeAdModel adModel;
    private RelativeLayout adLayout;
    private String adUnitId;
    /**
     * Read from the profile and only logged; it is never sent with the request.
     */
    private final String adSize;
    private Map<String, String> requestParams;
    /**
     * Used as the app token when the profile gives no ad unit id.
     */
    private final String defaultAppToken = "YOUR_PUBNATIVE_APP_TOKEN";

    public PubnativeLoader(Context context, AdProfileModel adProfileModel) {

        this.context = context;
        adUnitId = adProfileModel.getAdUnitId();
        adSize = adProfileModel.getAdSize();
        requestParams = adProfileModel.getParams();
    }


    @Override
    public void setup() {
        // One view instance serves every request, so each rendered ad goes into the same
        // PubnativeAd.
        pubnativeAd = new PubnativeAd(context);

        Logger.debug(tag, "Controller get adunit id = " + adUnitId);


        // TextUtils.isEmpty is true for both null and the empty string, so either one falls back
        // to defaultAppToken.
        if(TextUtils.isEmpty(adUnitId)) {
            adUnitId = defaultAppToken;
        }
        Logger.debug(tag, "ADUnit id = " + adUnitId);
        Logger.debug(tag, "size = " + adSize);

        request = new PubnativeRequest();
        request.setParameter("apptoken", adUnitId);

        // Every profile parameter is copied except "adsize": a map with adsize and zone keys gives
        // a request carrying apptoken and zone only.
        for (String key : requestParams.keySet()) {
            if (!key.equals("adsize")) {
                request.setParameter(key, requestParams.get(key));
            }
        }
    }

    @Override
    public void requestAd(Context context) {
        // Each call starts the request object built in setup, so setup must have run first.
        request.start(context, new PubnativeRequest.Listener() {
            @Override
            public void onPubnativeRequestSuccess(final PubnativeRequest pubnativeRequest, final List<PubnativeAdModel> ads) {

                Logger.info(tag, "onReceiveAd Finished" + Thread.currentThread());
                Logger.debug(tag, "onReceiveAd ads size = " + (ads != null ? ads.size() : 0));
                if (ads != null) {
                    if (!ads.isEmpty()) {
                        // Only the first ad is used.
                        adModel = ads.get(0);
                        pubnativeAd.displayBigContentAd(adModel, new OnPubnativeCallback() {
                            @Override
                            public void onRendererFinished() {
                                Logger.info(tag, "Pubnative onRendererFinished");
                                // completed is set before onAdLoaded, so a failure callback that
                                // comes after this is not reported.
                                completed = true;
                                // The view is exposed only once rendering has finished; until the
                                // first render finishes, getAdView returns null.
                                adLayout = pubnativeAd;
                                loadCallback.onAdLoaded();

                                // Tracking starts on the same view that was reported, after
                                // onAdLoaded; the listener ignores impression, click and
                                // open-offer events.
                                adModel.startTracking(adLayout, new PubnativeAdModel.Listener() {
                                    @Override
                                    public void onPubnativeAdModelImpression(PubnativeAdModel pubnativeAdModel, View view) {
                                    }

                                    @Override
                                    public void onPubnativeAdModelClick(PubnativeAdModel pubnativeAdModel, View view) {
                                    }

                                    @Override
                                    public void onPubnativeAdModelOpenOffer(PubnativeAdModel pubnativeAdModel) {
                                    }
                                });
                            }
                        });
                    }
                }

                // A null or empty list is no fill, and is reported as a failed request.
                if (ads == null || ads.isEmpty()) {
                    // Calls the failure handler directly with a "No ads" exception, so an empty
                    // result goes through the same once-only reporting as a request error.
                    onPubnativeRequestFailed(pubnativeRequest, new Exception("No ads"));
                }

            }

            @Override
            public void onPubnativeRequestFailed(PubnativeRequest pubnativeRequest, Exception e) {
                Logger.info(tag, "onFailedToReceiveAd exception = " + e.getMessage());

                // Once completed is set, no further failure is reported from this loader.
                if (!completed) {
                    completed = true;
                    loadCallback.onAdFailed();
                }

            }
        });
    }

    @Override
    public ViewGroup getAdView() {
        // Null until the first ad has finished rendering.
        return adLayout;
    }
}
