// Stand-in for the InMobi SDK's entry point: not the real SDK. It logs the account id, checks
// nothing and reaches no network.
package com.inmobi.sdk;

import android.content.Context;
import android.util.Log;

public final class InMobiSdk {

    public enum LogLevel { DEBUG }

    private InMobiSdk() {
    }

    public static void init(Context context, String accountId) {
        Log.d("InMobiSdk", "init with account " + accountId);
    }

    public static void setLogLevel(LogLevel level) {
    }
}
