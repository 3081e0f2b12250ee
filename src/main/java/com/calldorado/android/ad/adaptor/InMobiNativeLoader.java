/*
 * Loads an InMobi native ad and turns it into an InMobiNativeAd card. setup starts the SDK with
 * the publisher id and creates the InMobiNative with the listener, and requestAd then loads it. On
 * success the ad content is parsed into an InMobiInfo. The card is built from it and bound to the
 * native ad, and only then becomes the view returned by getAdView. Unreadable content and load
 * failures both go to loadCallback.onAdFailed.
 */
package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import core.AdLoader;
import core.AdProfileModel;
import core.InMobiParser;
import core.Logger;

import com.calldorado.android.ad.adaptor.model.InMobiInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.sdk.InMobiSdk;

public class InMobiNativeLoader extends AdLoader {

    private final String tag = InMobiNativeLoader.class.getSimpleName();

    private InMobiNative nativeAd;
    private final Context context;
    private RelativeLayout adContainer;
    private final String adUnitId;
    private final String publisherId;
    private InMobiInfo adInfo;

    public InMobiNativeLoader(Context context, AdProfileModel adProfileModel) {
        this.context = context;
        adUnitId = adProfileModel.getAdUnitId();
        publisherId = adProfileModel.getPublisherId();
    }

    @Override
    public void setup() {

        InMobiSdk.init(context, publisherId);
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

        Logger.debug(tag, "Publisher id: " + publisherId);
        Logger.debug(tag, "ADUnit id: " + adUnitId);

        // The ad unit id is parsed as a base-10 long, so a non-numeric id throws
        // NumberFormatException here.
        nativeAd = new InMobiNative(Long.parseLong(adUnitId, 10), adListener);
    }

    @Override
    public void requestAd(Context context) {
        nativeAd.load();
    }

    @Override
    public ViewGroup getAdView() {
        // Null until a load has succeeded and its content has been parsed.
        return adContainer;
    }

    /**
     * Set by a field initializer, so the listener already exists when construction finishes and is
     * ready when setup passes it to InMobiNative.
     */
    InMobiNative.NativeAdListener adListener = new InMobiNative.NativeAdListener() {
        @Override
        public void onAdLoadSucceeded(InMobiNative inMobiNative) {
            Logger.info(tag, "onReceiveAd  " + Thread.currentThread());

            // The ad content is cast to String before parsing; the parser returns null for content
            // it cannot read.
            adInfo = InMobiParser.parse((String) inMobiNative.getAdContent());

            if (adInfo != null) {
                // The card's click handler reads the native ad back from the InMobiInfo to report
                // the click, so it must be attached before the card is built.
                adInfo.setNativeAd(inMobiNative);
            } else {
                // Content the parser cannot read is reported as a failed load.
                loadCallback.onAdFailed();
                return;
            }

            InMobiNativeAd marketBigCard = new InMobiNativeAd(context);
            marketBigCard.displayBigContentAd(adInfo);
            // The container is set before onAdLoaded, so getAdView already returns the card when
            // the callback runs.
            adContainer = marketBigCard;
            InMobiNative.bind(adContainer, inMobiNative);
            Logger.debug(tag, "InMobi Info: " + adInfo);
            loadCallback.onAdLoaded();

        }

        @Override
        public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus requestStatus) {
            Logger.debug(tag, "onFailedToReceiveAd  " + Thread.currentThread());
            Logger.info(tag, "onFailedToReceiveAd error = " + requestStatus.getMessage());
            // No completed flag is checked here, so every failed load is reported.
            loadCallback.onAdFailed();
        }

        @Override
        public void onAdDisplayed(InMobiNative inMobiNative) {

        }

        @Override
        public void onAdDismissed(InMobiNative inMobiNative) {

        }

        @Override
        public void onUserLeftApplication(InMobiNative inMobiNative) {

        }
    };
}
