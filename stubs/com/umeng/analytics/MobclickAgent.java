// Stand-in for the analytics SDK's event API (not served): logs each event, sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.i("Analytics", eventId + " " + params);
    }
}
