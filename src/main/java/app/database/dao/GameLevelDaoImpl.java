/*
 * Implements the level DAO over a Room database. Each query and each batch insert becomes a lazy
 * RxJava Single that touches the database only when subscribed. The constructor builds one
 * insertion adapter holding the insert SQL and its parameter binding, and insertAll reuses it
 * inside a transaction. The two reads each acquire a pooled statement up front, bind their
 * arguments, and map every cursor row field by field into a new entity, closing the cursor when
 * done. All three operations share the database handle supplied by the caller.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.make24.moduledatabase.entity.GameLevelEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class GameLevelDaoImpl implements GameLevelDao {
    /**
     * Shared handle that every query and transaction in this class runs against.
     */
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused by each insertAll call, so its SQL and its bind
     * order must match the table's columns.
     */
    private final EntityInsertionAdapter<GameLevelEntity> insertionAdapter;

    public GameLevelDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<GameLevelEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity still holding 0 is not
                // written with 0 as its key. OR REPLACE overwrites a row that clashes on a unique
                // constraint instead of failing.
                return "INSERT OR REPLACE INTO `GameLevel` (`id`,`gameId`,`question`,`answer`,`difficulty`,`isSingleDigits`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GameLevelEntity value) {
                // Parameter indexes are 1-based and follow the column list in the SQL. For
                // example, index 3 is question and index 6 is isSingleDigits, so reordering one
                // without the other stores values in the wrong columns.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getGameId());
                // Each nullable string field is checked and bound as SQL NULL explicitly rather
                // than passed to bindString.
                if (value.getQuestion() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getQuestion());
                }
                if (value.getAnswer() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAnswer());
                }
                stmt.bindLong(5, value.getDifficulty());
                if (value.getIsSingleDigits() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getIsSingleDigits());
                }
            }
        };
    }

    /**
     * No type converters are needed because every column is bound and read as a number or a
     * string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Single<List<Long>> insertAll(final List<GameLevelEntity> entities) {
        // fromCallable defers the work: nothing is inserted until subscription, and each new
        // subscription runs the whole insert again.
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // All entities go in one transaction. If any insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the whole batch
                // back.
                database.beginTransaction();
                try {
                    // One row id per entity, in the same order as the input list.
                    List<Long> _result = insertionAdapter.insertAndReturnIdsList(entities);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<GameLevelEntity>> findByQuestion(String question) {
        // In SQL, equality with a bound NULL is never true, so a null question yields an empty
        // list rather than the rows whose question is null.
        final String _sql = "SELECT * FROM GameLevel where question =?";
        // The statement comes from a pool and is bound here, once, before any subscription, so
        // every subscription reruns it with the same argument.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (question == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, question);
        }
        return RxRoom.createSingle(new Callable<List<GameLevelEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<GameLevelEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run, and a missing column
                    // throws instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
                    final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
                    final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
                    final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
                    final int _cursorIndexOfIsSingleDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "isSingleDigits");
                    // Sized to the row count so that adding every row needs no regrowth.
                    final List<GameLevelEntity> _result = new ArrayList<GameLevelEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GameLevelEntity _item = new GameLevelEntity();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
                        // Only the string columns are null-checked; numeric columns are read
                        // straight into int fields.
                        _item.setQuestion(_cursor.isNull(_cursorIndexOfQuestion) ? null : _cursor.getString(_cursorIndexOfQuestion));
                        _item.setAnswer(_cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getString(_cursorIndexOfAnswer));
                        _item.setDifficulty(_cursor.getInt(_cursorIndexOfDifficulty));
                        _item.setIsSingleDigits(_cursor.isNull(_cursorIndexOfIsSingleDigits) ? null : _cursor.getString(_cursorIndexOfIsSingleDigits));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or a read
                    // throws.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Single<List<GameLevelEntity>> getAll() {
        // Rows come back sorted by gameId ascending; rows that share a gameId have no defined
        // order among themselves.
        final String _sql = "SELECT * FROM GameLevel ORDER BY gameId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<GameLevelEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<GameLevelEntity> call() throws Exception {
                // Uses the same row mapping as findByQuestion; an empty table yields an empty
                // list, not an error.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "gameId");
                    final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
                    final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
                    final int _cursorIndexOfDifficulty = CursorUtil.getColumnIndexOrThrow(_cursor, "difficulty");
                    final int _cursorIndexOfIsSingleDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "isSingleDigits");
                    final List<GameLevelEntity> _result = new ArrayList<GameLevelEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GameLevelEntity _item = new GameLevelEntity();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setGameId(_cursor.getInt(_cursorIndexOfGameId));
                        _item.setQuestion(_cursor.isNull(_cursorIndexOfQuestion) ? null : _cursor.getString(_cursorIndexOfQuestion));
                        _item.setAnswer(_cursor.isNull(_cursorIndexOfAnswer) ? null : _cursor.getString(_cursorIndexOfAnswer));
                        _item.setDifficulty(_cursor.getInt(_cursorIndexOfDifficulty));
                        _item.setIsSingleDigits(_cursor.isNull(_cursorIndexOfIsSingleDigits) ? null : _cursor.getString(_cursorIndexOfIsSingleDigits));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
