package com.ss.android.article.base.feature.update.activity;

import com.ss.android.article.base.feature.update.helper.UpdateItemActionHelper;
import com.ss.android.article.base.feature.update.model.UpdateInfo;

/** A change made in the header (a digg) is stored and the screen's copy refreshed. */
class ItemUpdateListener implements UpdateItemActionHelper.OnUpdateChangedListener {
    private final UpdateDetailFragment fragment;

    ItemUpdateListener(UpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdateChanged(UpdateInfo update) {
        if (fragment.updateDataManager != null) {
            fragment.updateDataManager.saveUpdate(update);
        }
        fragment.refreshUpdateData();
    }
}
