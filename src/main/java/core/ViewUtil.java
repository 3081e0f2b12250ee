package core;

import android.content.Context;
import android.view.View;

/** View helpers for layouts built in code. */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** Gives the view a new unique id, so that RelativeLayout rules can anchor to it. */
    public static void assignId(View view) {
        view.setId(View.generateViewId());
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
