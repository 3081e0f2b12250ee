package core;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of the ad adaptors that a host app drives: setup(), then requestAd(), then getAdView() once
 * the load callback reports success.
 */
public abstract class AdLoader {

    /** Set once a load has reported its result, so that a later failure is not reported too. */
    protected boolean completed;

    protected LoadCallback loadCallback;

    public abstract void setup();

    public abstract void requestAd(Context context);

    public abstract ViewGroup getAdView();

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public interface LoadCallback {
        void onAdLoaded();

        void onAdFailed();
    }
}
