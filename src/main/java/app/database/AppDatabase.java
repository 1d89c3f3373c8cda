/*
 * Room database contract with one DAO for levels and one for pass progress. DatabaseManager builds
 * it as make24.db.
 */
package app.database;

import androidx.room.RoomDatabase;

import app.database.dao.GameLevelDao;
import app.database.dao.PassLevelDao;

/**
 * The levels and the progress. AppDatabase_Impl, found by Room through its name, builds it.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract GameLevelDao getGameLevelDao();

    public abstract PassLevelDao getPassLevelDao();
}
