/*
 * Stores and looks up pass-level records for a user through Room, exposing both operations as lazy
 * RxJava Singles. The constructor prepares one insertion adapter, which every insert reuses, and
 * each insert runs in its own transaction. The lookup binds the user id to a pooled statement and
 * maps at most the first matching row, turning an empty result into an error.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.make24.moduledatabase.entity.PassLevelEntity;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PassLevelDaoImpl implements PassLevelDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PassLevelEntity> insertionAdapter;

    public PassLevelDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PassLevelEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that clashes on a unique constraint overwrite the old
                // row. Both values are bound exactly as given, with no nullif on any column.
                return "INSERT OR REPLACE INTO `PassLevel` (`userId`,`passStageId`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PassLevelEntity value) {
                stmt.bindLong(1, value.getUserId());
                stmt.bindLong(2, value.getPassStageId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Single<Long> insert(final PassLevelEntity entity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // Yields the row id of the written row. A throwing insert skips
                    // setTransactionSuccessful, so endTransaction rolls it back.
                    long _result = insertionAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<PassLevelEntity> findByUserId(int userId) {
        final String _sql = "SELECT * FROM PassLevel WHERE userId=?";
        // Bound once before subscription, so every subscription queries the same userId.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        return RxRoom.createSingle(new Callable<PassLevelEntity>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public PassLevelEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfPassStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "passStageId");
                    final PassLevelEntity _result;
                    // Only the first row is read; any further rows matching the same userId are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        _result = new PassLevelEntity();
                        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
                        _result.setPassStageId(_cursor.getInt(_cursorIndexOfPassStageId));
                    } else {
                        _result = null;
                    }
                    // A missing match becomes an EmptyResultSetException carrying the SQL, so
                    // subscribers receive an error instead of a null value.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
