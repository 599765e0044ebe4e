package com.ss.android.article.lite.zhenzhen.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ss.android.zhenzhen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The edit dialog is built on a screen and shows the title it was given. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void editDialogShowsItsTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.ZZEditDialog dialog = new DialogUtils.ZZEditDialog(activity);
        dialog.setTitle("备注");
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("备注", ((TextView) dialog.findViewById(R.id.edit_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_clear).getVisibility());
    }
}
