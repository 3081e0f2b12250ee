/*
 * Checks the InMobi banner loader on an xhdpi screen. Each test serves fills by placement, then
 * calls requestAd. Loads answer at once on the calling thread, so the callback counts can be read
 * straight after requestAd.
 */
package com.calldorado.android.ad.adaptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.InMobiBanner;

import core.AdProfileModel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The xhdpi qualifier fixes density at 2, and the 640 and 100 pixel expectations below depend on
 * it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class InMobiLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The profile uses the placement number as its ad unit id, with size label 320x50 and no extra
     * parameters.
     */
    private InMobiLoader loader(String placement) {
        return new InMobiLoader(context,
                new AdProfileModel(placement, "publisher", "320x50", Collections.emptyMap()));
    }

    @Test
    public void servedPlacementShowsBannerAt320x50Dp() {
        InMobiLoader loader = loader("1001");
        AdTestSupport.RecordingCallback callback = new AdTestSupport.RecordingCallback(loader);
        loader.setup();
        // Must come before requestAd: each serve fills exactly one later load for placement 1001.
        InMobiBanner.serve(1001);

        loader.requestAd(context);

        assertEquals(1, callback.loaded);
        ViewGroup adView = loader.getAdView();
        assertEquals(1, adView.getChildCount());
        View banner = adView.getChildAt(0);
        assertTrue(banner instanceof InMobiBanner);
        // xhdpi: 2 pixels a dp.
        assertEquals(640, banner.getLayoutParams().width);
        // 50dp at 2 pixels a dp.
        assertEquals(100, banner.getLayoutParams().height);

        // A second fill and load must count a second success, yet leave one child in the ad view,
        // so the new banner replaces the old one rather than being added beside it.
        InMobiBanner.serve(1001);
        loader.requestAd(context);
        assertEquals(2, callback.loaded);
        assertEquals(1, adView.getChildCount());
    }

    @Test
    public void failureIsReportedOnceAndNeverAfterSuccess() {
        InMobiLoader empty = loader("1002");
        AdTestSupport.RecordingCallback emptyCallback = new AdTestSupport.RecordingCallback(empty);
        empty.setup();
        empty.requestAd(context);
        empty.requestAd(context);
        assertEquals(0, emptyCallback.loaded);
        assertEquals(1, emptyCallback.failed);

        InMobiLoader loaded = loader("1003");
        AdTestSupport.RecordingCallback loadedCallback = new AdTestSupport.RecordingCallback(loaded);
        loaded.setup();
        InMobiBanner.serve(1003);
        loaded.requestAd(context);
        loaded.requestAd(context);
        assertEquals(1, loadedCallback.loaded);
        assertEquals(0, loadedCallback.failed);
    }
}
