/*
 * Builds the SQLite open helper that creates the two tables on first open, registers both table
 * names with Room's invalidation tracker and hands out one lazily created DAO of each kind. Room
 * calls createOpenHelper and createInvalidationTracker while it builds the database. The DAO
 * getters can be called from any thread.
 */
package app.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.dao.GameLevelDao;
import app.database.dao.GameLevelDaoImpl;
import app.database.dao.PassLevelDao;
import app.database.dao.PassLevelDaoImpl;

/**
 * Written by hand in the form Room's generator gives: the schema (version 1) and the DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * volatile so that the double-checked locking in the getters gives other threads a fully built
     * DAO.
     */
    private volatile GameLevelDao gameLevelDao;

    private volatile PassLevelDao passLevelDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) sets the schema version to 1. The last argument is the identity hash that
        // Room records in the file and compares on later opens.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Columns mirror GameLevelEntity's fields. Because id is AUTOINCREMENT, SQLite
                // picks its value and never reuses the value of a deleted row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `GameLevel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gameId` INTEGER NOT NULL, `question` TEXT, `answer` TEXT, `difficulty` INTEGER NOT NULL, `isSingleDigits` TEXT)");
                // userId is the key, so INSERT OR REPLACE keeps one progress row per user.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PassLevel` (`userId` INTEGER PRIMARY KEY NOT NULL, `passStageId` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `GameLevel`");
                db.execSQL("DROP TABLE IF EXISTS `PassLevel`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Room runs its queries through mDatabase, and the tracker needs the open database
                // before it can observe table changes.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "make24-schema-1");
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The names must match the created tables exactly, or observers of these tables are never
        // told of writes.
        return new InvalidationTracker(this, "GameLevel", "PassLevel");
    }

    @Override
    public void clearAllTables() {
        // false tells Room there are no foreign keys to switch off while the tables are emptied.
        performClear(false, "GameLevel", "PassLevel");
    }

    @Override
    public GameLevelDao getGameLevelDao() {
        // Double-checked: only the first callers take the lock, and the second null check stops
        // two threads that both saw null from building two DAOs.
        if (gameLevelDao == null) {
            synchronized (this) {
                if (gameLevelDao == null) {
                    gameLevelDao = new GameLevelDaoImpl(this);
                }
            }
        }
        return gameLevelDao;
    }

    @Override
    public PassLevelDao getPassLevelDao() {
        if (passLevelDao == null) {
            synchronized (this) {
                if (passLevelDao == null) {
                    passLevelDao = new PassLevelDaoImpl(this);
                }
            }
        }
        return passLevelDao;
    }
}
