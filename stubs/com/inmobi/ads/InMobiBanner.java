// Stand-in for the InMobi SDK's banner: not the real SDK. It reaches no network: load() answers at
// once, on the calling thread, with a banner when one was served for its placement (serve), and
// otherwise fails with "No fill". The banner is a plain solid box so that it shows.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class InMobiBanner extends RelativeLayout {

    public enum AnimationType { ROTATE_HORIZONTAL_AXIS }

    public interface BannerAdListener {
        void onAdLoadSucceeded(InMobiBanner banner);

        void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus requestStatus);

        void onAdDisplayed(InMobiBanner banner);

        void onAdDismissed(InMobiBanner banner);

        void onAdInteraction(InMobiBanner banner, Map<Object, Object> params);

        void onUserLeftApplication(InMobiBanner banner);

        void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> rewards);
    }

    private static final Map<Long, Integer> served = new HashMap<>();

    private final long placementId;
    private BannerAdListener listener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
    }

    /** Makes the network fill the next load for this placement with a banner. */
    public static synchronized void serve(long placementId) {
        served.merge(placementId, 1, Integer::sum);
    }

    private static synchronized boolean take(long placementId) {
        Integer left = served.get(placementId);
        served.computeIfPresent(placementId, (id, count) -> count > 1 ? count - 1 : null);
        return left != null;
    }

    public void setKeywords(String keywords) {
    }

    public void setEnableAutoRefresh(boolean enable) {
    }

    public void setAnimationType(AnimationType animationType) {
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (take(placementId)) {
            listener.onAdLoadSucceeded(this);
        } else {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill"));
        }
    }
}
