package com.ss.android.article.base.feature.subscribe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ss.android.article.base.R;

/**
 * The subscription source list ("add entry" links). This app has no subscription sources, so the
 * screen says there are none.
 */
public class EntryGroupListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText(R.string.entry_group_empty);
        setContentView(empty);
    }
}
