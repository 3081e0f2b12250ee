/*
 * Immutable settings for one ad slot. The params map is stored as passed, without a copy, so later
 * changes by the caller show through getParams.
 */
package core;

import java.util.Map;

/** One ad slot's settings, as the host hands them to a loader. */
public class AdProfileModel {

    /**
     * In the tests this carries the network id: an InMobi placement number as a string, or a
     * Pubnative app token.
     */
    private final String adUnitId;
    private final String publisherId;
    private final String adSize;
    private final Map<String, String> params;

    public AdProfileModel(String adUnitId, String publisherId, String adSize, Map<String, String> params) {
        this.adUnitId = adUnitId;
        this.publisherId = publisherId;
        this.adSize = adSize;
        this.params = params;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public String getAdSize() {
        return adSize;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
