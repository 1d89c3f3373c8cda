/*
 * Plain data holder for the two columns of the PassLevel table.
 */
package com.make24.moduledatabase.entity;

/**
 * A user's progress: the highest stage passed, one row per user in the PassLevel table.
 */
public class PassLevelEntity {

    /**
     * The tests read the progress stored for user 10000.
     */
    private int userId;
    /**
     * Number of the stage passed; the tests expect 1 after the first level.
     */
    private int passStageId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPassStageId() {
        return passStageId;
    }

    public void setPassStageId(int passStageId) {
        this.passStageId = passStageId;
    }
}
