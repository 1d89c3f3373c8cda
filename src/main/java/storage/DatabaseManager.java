/*
 * Lazy singleton: the first getInstance call builds the Room database file make24.db, and later
 * calls share it.
 */
package storage;

import androidx.room.Room;

import app.database.AppDatabase;

import com.make24.modulecommon.CommApplication;

/**
 * Holds the one app database, built on first use.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private final AppDatabase database;

    private DatabaseManager() {
        // This needs CommApplication.onCreate to have run, since getInstance returns null before
        // it.
        database = Room.databaseBuilder(CommApplication.getInstance(), AppDatabase.class, "make24.db").build();
    }

    /**
     * synchronized so that two threads calling it first cannot build two databases.
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public AppDatabase getDatabase() {
        return database;
    }
}
