// Stand-in for the analytics SDK's setup (not served): logs the call, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("Analytics", "init deviceType=" + deviceType);
    }
}
