/*
 * Exposes level, pass-record, insert and search results to the UI as LiveData. Each public method
 * creates or reuses a MutableLiveData and starts a repository Single on the io scheduler, with
 * results delivered on the main thread. The success callback posts the value into that LiveData;
 * failures are logged, except pass-record failures, which are dropped. Each subscription is kept
 * in a Disposable field so that onCleared can cancel it.
 */
package com.jp.a24point.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.make24.moduledatabase.entity.GameLevelEntity;
import com.make24.moduledatabase.entity.PassLevelEntity;

import util.Logger;

import io.reactivex.disposables.Disposable;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 游戏相关界面ViewModel
 */
public class GameViewModel extends ViewModel {

    /**
     * Tag passed to every Logger.e call in this class.
     */
    public static final String TAG = GameViewModel.class.getSimpleName();
    private final GameRepository repository = new GameRepository();
    /**
     * Replaced on every searchSolver call, so each search result goes to a new LiveData.
     */
    private MutableLiveData<List<GameLevelEntity>> solverResults;
    private MutableLiveData<List<Long>> insertAllResult;
    private MutableLiveData<Long> insertPassResult;
    /**
     * Created once and then reused, so observers of the first getGameLevels call also see later
     * reloads.
     */
    private MutableLiveData<List<GameLevelEntity>> gameLevels;
    private MutableLiveData<PassLevelEntity> passLevel;
    /**
     * Null until the first getAssetLevels call; once it is non-null, the asset load has already
     * been started.
     */
    private MutableLiveData<List<GameLevelEntity>> assetLevels;
    /**
     * Each Disposable field holds only the latest subscription of its kind, because a repeat call
     * overwrites it; onCleared can only reach that latest one.
     */
    private Disposable assetsDisposable;
    private Disposable solverDisposable;
    private Disposable loadLevelsDisposable;
    private Disposable insertAllDisposable;
    private Disposable searchDisposable;
    private Disposable insertPassDisposable;
    private Disposable passLevelDisposable;

    /**
     * Used for the pass-record query: on failure nothing is logged and passLevel gets no value.
     */
    private static void ignoreError(Throwable ignored) {
    }

    private static void logAssetLoadError(Throwable throwable) {
        Logger.e(TAG, "loadGameLevelListFromAssets fail: " + throwable.getLocalizedMessage());
    }

    private void postPassLevel(PassLevelEntity passLevel) {
        this.passLevel.postValue(passLevel);
    }

    private void postSolverResults(List<GameLevelEntity> entities) {
        solverResults.postValue(entities);
    }

    private static void logSolverError(Throwable throwable) {
        Logger.e(TAG, "queryGameSolver: " + throwable.getLocalizedMessage());
    }

    /**
     * Every call starts a new database query; the subscription it replaces is not disposed here.
     */
    private void loadLevels() {
        loadLevelsDisposable = repository.queryAllLevels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(levels -> postGameLevels(levels), throwable -> logLoadLevelError(throwable));
    }

    private void loadAssetLevels() {
        assetsDisposable = repository.loadAssetLevels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(levels -> postAssetLevels(levels), throwable -> logAssetLoadError(throwable));
    }

    /**
     * Posts into whichever passLevel instance is current when the result arrives, which is the
     * newest one if getPassLevel was called again.
     */
    private void loadPassLevel(int userId) {
        passLevelDisposable = repository.queryPassLevel(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(passLevelEntity -> postPassLevel(passLevelEntity), throwable -> ignoreError(throwable));
    }

    private void loadSolverResults(String searchStr) {
        searchDisposable = repository.querySolver(searchStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entities -> postSolverResults(entities), throwable -> logSolverError(throwable));
    }

    private void insertAllLevels(List<GameLevelEntity> levels) {
        insertAllDisposable = repository.insertAllLevels(levels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ids -> postInsertAllResult(ids), throwable -> logInsertAllError(throwable));
    }

    private void insertPassLevel(PassLevelEntity passLevel) {
        insertPassDisposable = repository.insertPassLevel(passLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> postInsertPassResult(id), throwable -> logInsertPassError(throwable));
    }

    private void postInsertAllResult(List<Long> ids) {
        insertAllResult.postValue(ids);
    }

    private static void logInsertAllError(Throwable throwable) {
        Logger.e(TAG, "insertAllLevel: " + throwable.getLocalizedMessage());
    }

    private void postInsertPassResult(Long result) {
        insertPassResult.postValue(result);
    }

    private static void logInsertPassError(Throwable throwable) {
        Logger.e(TAG, "insertPass: " + throwable.getLocalizedMessage());
    }

    private void postGameLevels(List<GameLevelEntity> data) {
        gameLevels.postValue(data);
    }

    private static void logLoadLevelError(Throwable throwable) {
        Logger.e(TAG, "loadGameLevel: " + throwable.getLocalizedMessage());
    }

    private void postAssetLevels(List<GameLevelEntity> levels) {
        assetLevels.postValue(levels);
    }

    /**
     * A new LiveData is made on each call, so an observer of an earlier search never gets a later
     * search's results; callers must observe the instance returned here.
     */
    public LiveData<List<GameLevelEntity>> searchSolver(String search) {
        solverResults = new MutableLiveData<List<GameLevelEntity>>();
        loadSolverResults(search);
        return solverResults;
    }

    /**
     * Loads the asset once per ViewModel. Later calls return the same LiveData, holding the last
     * posted list, without reading the asset again.
     */
    public LiveData<List<GameLevelEntity>> getAssetLevels() {
        if (assetLevels == null) {
            assetLevels = new MutableLiveData<List<GameLevelEntity>>();
            loadAssetLevels();
        }
        return assetLevels;
    }

    //获取所有关卡
    public LiveData<List<GameLevelEntity>> getGameLevels() {
        // Unlike getAssetLevels, this reuses the LiveData but queries the database on every call,
        // so existing observers receive refreshed lists.
        if (gameLevels == null) {
            gameLevels = new MutableLiveData<List<GameLevelEntity>>();
        }
        loadLevels();
        return gameLevels;
    }

    //获取每次通过的关卡
    public LiveData<PassLevelEntity> getPassLevel(int userId) {
        // A new instance per call means the caller must observe this return value; earlier
        // observers are not updated.
        passLevel = new MutableLiveData<PassLevelEntity>();
        loadPassLevel(userId);
        return passLevel;
    }


    /**
     * Disposes the held subscriptions so their callbacks do not post after the ViewModel is
     * cleared. A passed level's insert is left to finish, so leaving the screen keeps the progress.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // The null checks cover subscriptions whose getter was never called during this
        // ViewModel's life.
        if (assetsDisposable != null && !assetsDisposable.isDisposed()) {
            assetsDisposable.dispose();
        }
        if (solverDisposable != null && !solverDisposable.isDisposed()) {
            solverDisposable.dispose();
        }
        if (loadLevelsDisposable != null && !loadLevelsDisposable.isDisposed()) {
            loadLevelsDisposable.dispose();
        }
        if (insertAllDisposable != null && !insertAllDisposable.isDisposed()) {
            insertAllDisposable.dispose();
        }
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
        if (passLevelDisposable != null && !passLevelDisposable.isDisposed()) {
            passLevelDisposable.dispose();
        }
    }

    //插入所有关卡
    public LiveData<List<Long>> getInsertAllResult(List<GameLevelEntity> levels) {
        // The LiveData is reused, but every call runs another bulk insert of the given levels.
        if (insertAllResult == null) {
            insertAllResult = new MutableLiveData<List<Long>>();
        }
        insertAllLevels(levels);
        return insertAllResult;
    }

    //插入每次通过的关卡
    public LiveData<Long> getInsertPassResult(PassLevelEntity passLevelEntity) {
        // Each pass insert gets its own LiveData, so each caller sees only the id from its own
        // insert.
        insertPassResult = new MutableLiveData<Long>();
        insertPassLevel(passLevelEntity);
        return insertPassResult;
    }
}
