/*
 * Wraps level data access in RxJava Singles: level definitions parsed from the bundled
 * GameLevel.json asset, plus reads and writes of levels and pass records through DAOs reached via
 * the DatabaseManager singleton. The asset read in loadAssetLevels happens only when the Single is
 * subscribed. No scheduler is set here; callers choose threads with subscribeOn and observeOn.
 */
package com.jp.a24point.data;

import com.google.gson.reflect.TypeToken;
import com.make24.modulecommon.CommApplication;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.make24.moduledatabase.entity.PassLevelEntity;

import helper.AssetHelper;
import util.JsonUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.List;

import storage.DatabaseManager;

public class GameLevelService {

    public Single<List<GameLevelEntity>> loadAssetLevels() {
        // Single.create defers the asset read until subscription, so the file is read on whatever
        // scheduler the subscriber picks.
        return Single.create(emitter -> readLevelsFromAssets(emitter));
    }

    /**
     * RxJava routes an exception thrown inside a Single.create callback to the subscriber's
     * onError instead of throwing it to the caller.
     */
    private void readLevelsFromAssets(SingleEmitter<List<GameLevelEntity>> emitter) {
        String assetJson = AssetHelper.readAsset(CommApplication.getInstance(), "GameLevel.json");
        // The anonymous TypeToken subclass keeps the generic List<GameLevelEntity> type at
        // runtime, so Gson builds entity objects instead of raw maps.
        List<GameLevelEntity> assetLevels = JsonUtils.fromJson(assetJson, new TypeToken<List<GameLevelEntity>>() {
        }.getType());
        emitter.onSuccess(assetLevels);
    }

    public Single<PassLevelEntity> queryPassLevel(int userId) {
        return DatabaseManager.getInstance().getDatabase().getPassLevelDao().findByUserId(userId);
    }

    public Single<List<Long>> insertAllLevels(List<GameLevelEntity> gameLevels) {
        return DatabaseManager.getInstance().getDatabase().getGameLevelDao().insertAll(gameLevels);
    }

    public Single<Long> insertPassLevel(PassLevelEntity passLevel) {
        return DatabaseManager.getInstance().getDatabase().getPassLevelDao().insert(passLevel);
    }

    public Single<List<GameLevelEntity>> queryAllLevels() {
        return DatabaseManager.getInstance().getDatabase().getGameLevelDao().getAll();
    }

    public Single<List<GameLevelEntity>> querySolver(String searchStr) {
        return DatabaseManager.getInstance().getDatabase().getGameLevelDao().findByQuestion(searchStr);
    }
}
