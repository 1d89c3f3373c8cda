/*
 * Declares a single-record insert that returns its row id, and a lookup by user id.
 */
package app.database.dao;

import com.make24.moduledatabase.entity.PassLevelEntity;

import io.reactivex.Single;

public interface PassLevelDao {

    Single<Long> insert(PassLevelEntity entity);

    Single<PassLevelEntity> findByUserId(int userId);
}
