/*
 * Exercises the InMobi native path end to end. The tests serve JSON content by placement, load
 * through InMobiNativeLoader and inspect the resulting card's texts and rating. They also tap the
 * card and check the Intent it starts. A last test checks InMobiParser on its own. Each case uses
 * its own placement number, because served content waits in a shared queue per placement.
 */
package com.calldorado.android.ad.adaptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.calldorado.android.ad.adaptor.model.InMobiInfo;
import com.inmobi.ads.InMobiNative;

import core.AdProfileModel;
import core.InMobiParser;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InMobiNativeTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** Loads through InMobiNativeLoader as a host does; content null serves nothing. */
    private AdTestSupport.RecordingCallback load(long placement, String content) {
        InMobiNativeLoader loader = new InMobiNativeLoader(context,
                new AdProfileModel(String.valueOf(placement), "publisher", "big", Collections.emptyMap()));
        AdTestSupport.RecordingCallback callback = new AdTestSupport.RecordingCallback(loader);
        loader.setup();
        if (content != null) {
            InMobiNative.serve(placement, content);
        }
        loader.requestAd(context);
        return callback;
    }

    @Test
    public void servedContentIsShownInTheCard() {
        // The banner URL names no existing file, so the checks cover only the texts and the
        // rating.
        AdTestSupport.RecordingCallback callback = load(2001, "{\"title\":\"Chess\",\"description\":\"Play now\",\"cta\":\"Install\",\"rating\":4.5,"
                + "\"landingURL\":\"https://example.com/chess\","
                + "\"screenshots\":{\"url\":\"file:///nonexistent/shot.png\",\"width\":320,\"height\":160}}");

        assertEquals(1, callback.loaded);
        assertTrue(callback.viewOnLoad instanceof InMobiNativeAd);
        List<String> texts = AdTestSupport.texts(callback.viewOnLoad);
        // Passing texts.toString() as the message prints every collected text if the check fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("Chess", "Play now", "Install")));
        RatingBar rating = AdTestSupport.find(callback.viewOnLoad, RatingBar.class).get(0);
        assertEquals(View.VISIBLE, rating.getVisibility());
        // The JSON number 4.5 goes through optDouble and a float cast, and must reach the
        // RatingBar unchanged.
        assertEquals(4.5f, rating.getRating(), 0.01f);

        AdTestSupport.RecordingCallback empty = load(2002, null);
        assertEquals(1, empty.failed);
        assertEquals(0, empty.loaded);

        // Served content that is not JSON makes InMobiParser return null, and the test expects
        // that to be reported as a failure, not a load.
        AdTestSupport.RecordingCallback unreadable = load(2004, "not json");
        assertEquals(1, unreadable.failed);
        assertEquals(0, unreadable.loaded);
    }

    @Test
    public void tapOpensLandingPageWithScheme() {
        AdTestSupport.RecordingCallback callback =
                load(2003, "{\"title\":\"Chess\",\"landingURL\":\"example.com/chess\"}");

        callback.viewOnLoad.performClick();

        // Robolectric records activities started on the application, and this returns the first
        // one not yet read.
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/chess", intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void parserRules() {
        // optDouble also parses a numeric string, so "3.5" becomes 3.5.
        InMobiInfo stringRating = InMobiParser.parse("{\"rating\":\"3.5\"}");
        assertEquals(3.5f, stringRating.getRating(), 0.001f);

        // Content with no screenshots gives a null MediaInfo and a rating of 0. The card must then
        // hide its RatingBar as GONE, not merely leave it empty.
        InMobiInfo bare = InMobiParser.parse("{\"title\":\"Chess\"}");
        assertNull(bare.getMediaInfo());
        assertEquals(0f, bare.getRating(), 0f);
        InMobiNativeAd card = new InMobiNativeAd(context);
        card.displayBigContentAd(bare);
        assertEquals(View.GONE, AdTestSupport.find(card, RatingBar.class).get(0).getVisibility());

        assertNull(InMobiParser.parse("not json"));
    }
}
