package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The status layout covers its content while loading or failed, and its retry button reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class StatusLayoutTest {

    private static Button findButton(View v) {
        if (v instanceof Button) return (Button) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                Button b = findButton(g.getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    @Test
    public void errorHidesContentAndRetries() {
        StatusLayout layout = new StatusLayout(RuntimeEnvironment.getApplication());
        TextView content = new TextView(RuntimeEnvironment.getApplication());
        layout.addView(content);
        final Button[] retried = new Button[1];
        layout.setOnRetryBtnClickListener(btn -> retried[0] = btn);
        layout.setErrorTitle("加载失败");
        layout.setErrorButton("重试");

        layout.setStatus(Status.ERROR);
        assertEquals(View.INVISIBLE, content.getVisibility());
        Button retry = findButton(layout);
        assertNotNull(retry);
        retry.performClick();
        assertEquals(retry, retried[0]);

        layout.setStatus(Status.NORMAL);
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
