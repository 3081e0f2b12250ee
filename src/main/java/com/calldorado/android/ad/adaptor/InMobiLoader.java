/*
 * Shows an InMobi banner inside a RelativeLayout that callers get from getAdView. setup must run
 * first: it starts the SDK, builds the banner with auto refresh off and attaches a listener, then
 * creates the container. requestAd then loads the banner, and the listener reports the outcome
 * through the inherited loadCallback and completed flag. On success the banner is placed into the
 * container, so the container holds an ad only after a load has succeeded.
 */
package com.calldorado.android.ad.adaptor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import core.AdLoader;
import core.AdProfileModel;
import core.Logger;
import core.ViewUtil;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.sdk.InMobiSdk;

import java.util.Map;

public class InMobiLoader extends AdLoader {

    private String logTag;
    
    private InMobiBanner banner;
    
    private RelativeLayout adLayout; 
    
    private Context appContext;
    private String adUnitId;
    /**
     * Shared by requestAd around banner.load() and by getAdView around the read of adLayout; the
     * listener callbacks do not take it.
     */
    private Object lock;

    public InMobiLoader(Context context, AdProfileModel adProfileModel) {
        appContext = context;
        adUnitId = adProfileModel.getAdUnitId();
        lock = new Object();
        logTag = InMobiLoader.class.getSimpleName();
    }
    
    @Override
    public void setup() {

        InMobiSdk.init(appContext, "YOUR_INMOBI_ACCOUNT_ID");
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);

        // Long.parseLong throws NumberFormatException when the ad unit id is not a decimal number,
        // so a non-numeric id fails here in setup.
        banner = new InMobiBanner(appContext, Long.parseLong(adUnitId));      
        banner.setKeywords(null);
        // With auto refresh off, a new ad arrives only through another requestAd call.
        banner.setEnableAutoRefresh(false);
        banner.setAnimationType(InMobiBanner.AnimationType.ROTATE_HORIZONTAL_AXIS);

        banner.setListener(new InMobiBanner.BannerAdListener() {
            @Override
            public void onAdLoadSucceeded(InMobiBanner inMobiBanner) {


                Logger.info(logTag, "onReceiveAd  " + Thread.currentThread());

                // Success sets completed without checking it first, so a failure reported after
                // this is not passed on.
                completed = true;
                loadCallback.onAdLoaded();
                // InMobi's banner size is 320 x 50 dp; LayoutParams takes pixels.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewUtil.dpToPx(320, appContext), ViewUtil.dpToPx(50, appContext));

                // A later load reuses the same banner, so it leaves adLayout before it is added again.
                adLayout.removeView(banner);
                adLayout.addView(banner, params);

            }

            @Override
            public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus requestStatus) {

                Logger.debug(logTag, "onFailedToReceiveAd  " + Thread.currentThread());

                Logger.info(logTag, "onFailedToReceiveAd error = " + requestStatus.getMessage());

                // A failure is reported only while completed is still false, so there is at most
                // one failure callback and none after a success.
                if (!completed) {
                    completed = true;
                    loadCallback.onAdFailed();
                }

            }

            @Override
            public void onAdDisplayed(InMobiBanner banner) {

            }

            @Override
            public void onAdDismissed(InMobiBanner inMobiBanner) {

            }

            @Override
            public void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map) {

            }

            @Override
            public void onUserLeftApplication(InMobiBanner inMobiBanner) {

            }

            @Override
            public void onAdRewardActionCompleted(InMobiBanner banner,
                                                  Map<Object, Object> rewards) {
            }
        });

        // The container is created in setup, before any load can be requested, so
        // onAdLoadSucceeded finds it ready as long as setup ran before requestAd.
        adLayout = new RelativeLayout(appContext);
        }

    @Override
    public void requestAd(Context context) {


        Logger.debug(logTag, "requestAd  " + Thread.currentThread());

        synchronized (lock) {
            banner.load();
        }

    }
    @Override
    public ViewGroup getAdView() {
        Logger.debug(logTag, "getAdView  " + Thread.currentThread());

        synchronized (lock) {
            // Returns the same container on every call; it stays empty until a load succeeds.
            return adLayout;
        }
    }
}
