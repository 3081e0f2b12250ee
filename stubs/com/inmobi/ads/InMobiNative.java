// Stand-in for the InMobi SDK's native ad: not the real SDK. It reaches no network: load() answers
// at once, on the calling thread, with the content served for its placement (serve), and otherwise
// fails with "No fill".
package com.inmobi.ads;

import android.util.Log;
import android.view.View;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class InMobiNative {

    public interface NativeAdListener {
        void onAdLoadSucceeded(InMobiNative inMobiNative);

        void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus requestStatus);

        void onAdDisplayed(InMobiNative inMobiNative);

        void onAdDismissed(InMobiNative inMobiNative);

        void onUserLeftApplication(InMobiNative inMobiNative);
    }

    private static final Map<Long, Queue<Object>> served = new HashMap<>();

    private final long placementId;
    private final NativeAdListener listener;
    private Object adContent;
    private View boundView;

    public InMobiNative(long placementId, NativeAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Makes the network fill the next load for this placement with this ad content. */
    public static synchronized void serve(long placementId, Object content) {
        served.computeIfAbsent(placementId, id -> new ArrayDeque<>()).add(content);
    }

    private static synchronized Object take(long placementId) {
        Queue<Object> contents = served.get(placementId);
        return contents == null ? null : contents.poll();
    }

    public static void bind(View view, InMobiNative nativeAd) {
        nativeAd.boundView = view;
    }

    public void load() {
        adContent = take(placementId);
        if (adContent != null) {
            listener.onAdLoadSucceeded(this);
        } else {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill"));
        }
    }

    public Object getAdContent() {
        return adContent;
    }

    public void reportAdClick(Map<String, String> params) {
        Log.d("InMobiNative", "click on placement " + placementId + " shown in " + boundView);
    }
}
