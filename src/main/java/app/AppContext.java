/*
 * Static holders that any code can read and write. markLevelHelped stores one gameId, and a later
 * call replaces it, so only the latest unlocked answer is kept.
 */
package app;

import android.content.Context;

import java.util.List;

/**
 * App-wide state. context is set by CommApplication.onCreate.
 */
public abstract class AppContext {
    public static Context context;

    private static List gameLevels;

    /**
     * gameId of the level whose answer a watched ad unlocked; 0 while none is.
     */
    private static int unlockedAnswerId;

    public static void setGameLevels(List levels) {
        gameLevels = levels;
    }

    public static void markLevelHelped(int gameId) {
        unlockedAnswerId = gameId;
    }

    public static int getUnlockedAnswerId() {
        return unlockedAnswerId;
    }
}
