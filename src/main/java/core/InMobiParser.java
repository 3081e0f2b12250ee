package core;

import com.calldorado.android.ad.adaptor.model.InMobiInfo;
import com.calldorado.android.ad.adaptor.model.MediaInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the content of an InMobi native ad, a JSON object, into an InMobiInfo. */
public final class InMobiParser {

    private InMobiParser() {
    }

    /** Returns null when the content is not a JSON object. */
    public static InMobiInfo parse(String content) {
        JSONObject json;
        try {
            json = new JSONObject(content);
        } catch (JSONException e) {
            return null;
        }
        MediaInfo mediaInfo = null;
        JSONObject screenshots = json.optJSONObject("screenshots");
        if (screenshots != null) {
            mediaInfo = new MediaInfo(screenshots.optString("url", null), screenshots.optInt("width"),
                    screenshots.optInt("height"), screenshots.optDouble("aspectRatio", 0));
        }
        // optDouble also reads a numeric string; an absent or unreadable rating gives 0.
        return new InMobiInfo(json.optString("title", null), json.optString("description", null),
                json.optString("cta", null), json.optString("landingURL", null),
                (float) json.optDouble("rating", 0), mediaInfo);
    }
}
