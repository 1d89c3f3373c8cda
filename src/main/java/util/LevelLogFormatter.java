/*
 * Builds a single-line description of a level from its id, gameId, question and difficulty, for
 * logging.
 */
package util;

import com.make24.moduledatabase.entity.GameLevelEntity;

public abstract class LevelLogFormatter {
    /**
     * One log line for a level; the answer is left out.
     */
    public static String format(GameLevelEntity level) {
        return "level id=" + level.getId() + " gameId=" + level.getGameId() + " question=" + level.getQuestion()
                + " difficulty=" + level.getDifficulty();
    }
}
