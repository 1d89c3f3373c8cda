/*
 * Tells whether a call comes too soon after the previous one, sharing one static timestamp.
 */
package ads;

public abstract class ClickThrottle {
    private static int interval = 500;
    private static long lastTime;

    public static boolean isThrottled() {
        return checkInterval(interval);
    }

    public static boolean checkInterval(int intervalValue){
        long now = System.currentTimeMillis();
        // A gap exactly equal to the interval still counts as throttled.
        boolean throttled = now - lastTime <= intervalValue;
        lastTime = now; // 更新上次时间

        return throttled;
    }
}
