package com.ss.android.article.base.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** In a row too narrow for a name and its badges, the name gives way and the badges stay whole inside the row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PriorityLinearLayoutTest {

    @Test
    public void longNameGivesWayToBadges() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        PriorityLinearLayout row = new PriorityLinearLayout(activity);
        TextView name = new TextView(activity);
        name.setSingleLine(true);
        name.setText("一个很长很长很长很长很长很长很长很长很长很长很长很长很长很长的名字");
        row.addView(name, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 3; i++) {
            row.addView(new ImageView(activity), new LinearLayout.LayoutParams(40, 40));
        }
        row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 300, row.getMeasuredHeight());

        assertEquals(300 - 3 * 40, name.getWidth());
        assertEquals(300, row.getChildAt(3).getRight());
    }
}
