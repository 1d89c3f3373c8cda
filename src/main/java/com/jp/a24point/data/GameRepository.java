/*
 * Thin facade that forwards each call to a GameLevelService it creates and owns. It returns that
 * service's Singles unchanged, so callers never deal with asset or database details.
 */
package com.jp.a24point.data;

import com.make24.moduledatabase.entity.GameLevelEntity;
import com.make24.moduledatabase.entity.PassLevelEntity;

import java.util.List;

import io.reactivex.Single;

/**
 * 游戏Repository
 */
public class GameRepository {

    /**
     * Created once per repository; every method delegates here with no caching or transformation.
     */
    private final GameLevelService levelService;

    public GameRepository() {
        this.levelService = new GameLevelService();
    }

    public Single<List<GameLevelEntity>> loadAssetLevels() {
        return levelService.loadAssetLevels();
    }

    public Single<PassLevelEntity> queryPassLevel(int userId) {
        return levelService.queryPassLevel(userId);
    }

    public Single<List<Long>> insertAllLevels(List<GameLevelEntity> levels) {
        return levelService.insertAllLevels(levels);
    }

    public Single<Long> insertPassLevel(PassLevelEntity passLevelEntity) {
        return levelService.insertPassLevel(passLevelEntity);
    }

    public Single<List<GameLevelEntity>> queryAllLevels() {
        return levelService.queryAllLevels();
    }

    public Single<List<GameLevelEntity>> querySolver(String searchStr) {
        return levelService.querySolver(searchStr);
    }
}
