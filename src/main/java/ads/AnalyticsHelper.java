/*
 * Forwards a custom event id and its parameter map to the Umeng MobclickAgent, printing and
 * swallowing any exception it throws.
 */
package ads;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public abstract class AnalyticsHelper {
    /**
     * 上报事件
     */
    public static void reportEvent(Context context, String eventId, Map params) {
        try {
            MobclickAgent.onEventObject(context, eventId, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
