package com.jp.a24point;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jp.a24point.activity.GameActivity;
import com.jp.a24point.activity.MainActivity;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.make24.moduledatabase.entity.PassLevelEntity;
import com.math.make24.R;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import storage.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void firstRunCopiesAllLevelsAndStoresStageZero() throws Exception {
        TestSupport.firstRun();
        List<GameLevelEntity> levels = TestSupport.levelsInDatabase();
        assertEquals(1362, levels.size());
        assertEquals("1 1 6 8", levels.get(0).getQuestion());
        PassLevelEntity pass = DatabaseManager.getInstance().getDatabase().getPassLevelDao().findByUserId(10000)
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(0, pass.getPassStageId());
    }
}
