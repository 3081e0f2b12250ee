/*
 * Checks the Pubnative loader. Answers are served by app token, and each case makes two requests
 * on a fresh loader. The tests check that only the first ad is shown, and that an empty ad unit id
 * falls back to a default token. They also require a run of failures to be reported once.
 */
package com.calldorado.android.ad.adaptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import core.AdProfileModel;

import java.util.List;
import java.util.Map;

import net.pubnative.library.request.PubnativeRequest;
import net.pubnative.library.request.model.PubnativeAdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PubnativeLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The profile's ad unit id is expected to become the request's app token, which is what serve
     * is keyed on. The adsize and zoneid entries go in as extra parameters.
     */
    private AdTestSupport.RecordingCallback requestTwice(String adUnitId) {
        PubnativeLoader loader = new PubnativeLoader(context,
                new AdProfileModel(adUnitId, "publisher", "big", Map.of("adsize", "big", "zoneid", "1")));
        AdTestSupport.RecordingCallback callback = new AdTestSupport.RecordingCallback(loader);
        loader.setup();
        loader.requestAd(context);
        loader.requestAd(context);
        return callback;
    }

    /**
     * The null banner URL makes the card clear its image instead of starting a Picasso load.
     */
    private static PubnativeAdModel ad(String title) {
        return new PubnativeAdModel(title, "Play now", "Install", null);
    }

    @Test
    public void firstServedAdIsShownWhenLoaded() {
        // One answer holding two ads; the card must show "First" and never "Second".
        PubnativeRequest.serve("token-1", List.of(ad("First"), ad("Second")));

        AdTestSupport.RecordingCallback callback = requestTwice("token-1");

        assertEquals(1, callback.loaded);
        assertTrue(callback.viewOnLoad instanceof PubnativeAd);
        List<String> texts = AdTestSupport.texts(callback.viewOnLoad);
        assertTrue(texts.toString(), texts.containsAll(List.of("First", "Play now", "Install")));
        assertFalse(texts.contains("Second"));
    }

    @Test
    public void defaultTokenAndSingleFailure() {
        // An empty ad unit id must fall back to this default token for the request to find the
        // served ad.
        PubnativeRequest.serve("YOUR_PUBNATIVE_APP_TOKEN", List.of(ad("Default")));
        assertEquals(1, requestTwice("").loaded);

        // Nothing is served for token-2, so both requests fail, but only one failure may be
        // reported.
        AdTestSupport.RecordingCallback unfilled = requestTwice("token-2");
        assertEquals(0, unfilled.loaded);
        assertEquals(1, unfilled.failed);

        // Two successful answers that carry no ads must count as a failure, again reported once,
        // with no load.
        PubnativeRequest.serve("token-3", List.of());
        PubnativeRequest.serve("token-3", List.of());
        AdTestSupport.RecordingCallback noAds = requestTwice("token-3");
        assertEquals(0, noAds.loaded);
        assertEquals(1, noAds.failed);
    }
}
