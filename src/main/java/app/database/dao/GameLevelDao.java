/*
 * Declares a batch insert that returns row ids, a lookup by question text and a full listing, each
 * as an RxJava Single.
 */
package app.database.dao;

import com.make24.moduledatabase.entity.GameLevelEntity;

import io.reactivex.Single;

import java.util.List;

public interface GameLevelDao {

    Single<List<Long>> insertAll(List<GameLevelEntity> list);

    Single<List<GameLevelEntity>> findByQuestion(String question);

    Single<List<GameLevelEntity>> getAll();
}
