// Stand-in for the Pubnative SDK's ad request: not the real SDK. It reaches no network: start()
// answers at once, on the calling thread, with the ads served for its "apptoken" parameter (serve),
// and otherwise fails with "No fill".
package net.pubnative.library.request;

import android.content.Context;

import net.pubnative.library.request.model.PubnativeAdModel;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class PubnativeRequest {

    public interface Listener {
        void onPubnativeRequestSuccess(PubnativeRequest request, List<PubnativeAdModel> ads);

        void onPubnativeRequestFailed(PubnativeRequest request, Exception ex);
    }

    private static final Map<String, Queue<List<PubnativeAdModel>>> served = new HashMap<>();

    private final Map<String, String> parameters = new HashMap<>();

    /** Makes the network answer the next request for this app token with these ads. */
    public static synchronized void serve(String appToken, List<PubnativeAdModel> ads) {
        served.computeIfAbsent(appToken, token -> new ArrayDeque<>()).add(ads);
    }

    private static synchronized List<PubnativeAdModel> take(String appToken) {
        Queue<List<PubnativeAdModel>> answers = served.get(appToken);
        return answers == null ? null : answers.poll();
    }

    public void setParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void start(Context context, Listener listener) {
        List<PubnativeAdModel> ads = take(parameters.get("apptoken"));
        if (ads != null) {
            listener.onPubnativeRequestSuccess(this, ads);
        } else {
            listener.onPubnativeRequestFailed(this, new Exception("No fill"));
        }
    }
}
