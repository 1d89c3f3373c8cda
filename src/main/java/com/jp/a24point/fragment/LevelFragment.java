/*
 * Shows the level list in a three-column grid and opens a chosen level in GameActivity. The
 * highest passed level and the level list arrive as fragment arguments, with the list stored as
 * JSON. A level whose id is above the passed level counts as locked, and taps on it are ignored.
 */
package com.jp.a24point.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.ClickThrottle;

import com.google.gson.reflect.TypeToken;
import com.jp.a24point.activity.GameActivity;
import com.jp.a24point.adapter.GridSpacingDecoration;
import com.jp.a24point.adapter.LevelAdapter;
import com.make24.modulecommon.base.BaseFragment;
import com.make24.moduledatabase.entity.GameLevelEntity;
import com.math.make24.R;

import util.DensityUtils;
import util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

public class LevelFragment extends BaseFragment {

    public static LevelFragment newInstance(int passedLevel, List<GameLevelEntity> list) {
        LevelFragment levelFragment = new LevelFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("passedLevel", passedLevel);
        bundle.putString("data", JsonUtils.toJson(list));
        levelFragment.setArguments(bundle);
        return levelFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_level;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onViewCreate(View view) {
        super.onViewCreate(view);
        int passedLevel = getArguments().getInt("passedLevel", 0);
        Type type = new TypeToken<List<GameLevelEntity>>(){}.getType();
        List<GameLevelEntity> list = JsonUtils.fromJson(getArguments().getString("data"), type);

        RecyclerView recyclerView = view.findViewById(R.id.rv_level);
        // When the RecyclerView already has an adapter, that adapter is reused and only gets the
        // new list. The layout manager and the spacing decoration are therefore added once, and
        // decorations do not pile up.
        LevelAdapter levelAdapter = (LevelAdapter) recyclerView.getAdapter();
        if (levelAdapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // Three columns, matching the span count above, with a 13dp gap converted to pixels.
            recyclerView.addItemDecoration(new GridSpacingDecoration(3, DensityUtils.dpToPx(13f), false));
            levelAdapter = new LevelAdapter(passedLevel);
            recyclerView.setAdapter(levelAdapter);

        }
        levelAdapter.setList(list);
        levelAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            if (ClickThrottle.isThrottled()) {
                return;
            }
            GameLevelEntity gameLevelEntity = (GameLevelEntity) adapter.getItem(position);
            // Ids up to and including passedLevel can be opened: with passedLevel 5, level 5
            // starts and level 6 is ignored. This check uses the passedLevel from this call, while
            // a reused adapter keeps the value it was built with.
            if (gameLevelEntity.getGameId() > passedLevel) {
                return;//这个关卡没有开启
            }

            GameActivity.start(getActivity(), gameLevelEntity);
            // The hosting activity is finished right after the game is started, so it leaves the
            // back stack.
            getActivity().finish();
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void saveState(Bundle savedInstance) {

    }
}
