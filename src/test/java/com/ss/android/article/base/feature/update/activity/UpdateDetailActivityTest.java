package com.ss.android.article.base.feature.update.activity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.base.R;
import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ss.android.games.launch.TestSupport.openLink;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The sslocal://talk link opens the update screen, which shows the server's update and comments, and a new comment joins them. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDetailActivityTest {
    private static String texts(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            TextView content = row.findViewById(R.id.content);
            if (content != null) sb.append(content.getText()).append('|');
        }
        return sb.toString();
    }

    @Test
    public void showsUpdateAndPostsComment() throws Exception {
        LocalServer.start();
        UpdateDetailActivity activity = Robolectric.buildActivity(UpdateDetailActivity.class, openLink("sslocal://talk?id=5001")).setup().get();
        waitFor(() -> UpdateDetailActivity.findFragment(activity) != null
                && UpdateDetailActivity.findFragment(activity).isCommentsLoaded()
                && activity.findViewById(R.id.update_list) != null
                && texts(activity.findViewById(R.id.update_list)).contains("厉害"));
        UpdateDetailFragment fragment = UpdateDetailActivity.findFragment(activity);
        assertNotNull(fragment);
        TextView header = activity.findViewById(R.id.update_header_content);
        assertEquals("今天五子棋连赢三局", header.getText().toString());
        ListView list = activity.findViewById(R.id.update_list);
        assertTrue(texts(list), texts(list).contains("厉害，下次约一局"));

        activity.findViewById(R.id.update_header_comment).performClick();
        assertTrue(fragment.commentDialog.isShowing());
        ((EditText) fragment.commentDialog.findViewById(R.id.comment_input)).setText("我也来一局");
        fragment.commentDialog.findViewById(R.id.comment_send).performClick();
        waitFor(() -> texts(list).contains("我也来一局"));
        assertTrue(texts(list), texts(list).contains("我也来一局"));
        assertEquals(2, fragment.updateItem.commentCount);
    }

    @Test
    public void recreatedBeforeLoadShowsUpdate() throws Exception {
        LocalServer.start();
        // Recreated (saved state given) while the update was still loading, so no fragment was saved.
        UpdateDetailActivity activity = Robolectric.buildActivity(UpdateDetailActivity.class, openLink("sslocal://talk?id=5001"))
                .create(new android.os.Bundle()).start().resume().visible().get();
        waitFor(() -> activity.findViewById(R.id.update_header_content) != null
                && ((TextView) activity.findViewById(R.id.update_header_content)).length() > 0);
        TextView header = activity.findViewById(R.id.update_header_content);
        assertEquals("今天五子棋连赢三局", header.getText().toString());
    }
}
