package com.ss.android.zhenzhen.task;

import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.im.chat.view.MessageItemCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The task card's presenter loads a chat task from the server and sends the text answer, which becomes the user's latest post. */
@RunWith(RobolectricTestRunner.class)
public class TaskPresenterTest {
    @Test
    public void loadsTaskAndSubmitsText() throws Exception {
        LocalServer.start();
        TaskPresenter presenter = TaskPresenter.forTaskId(3001);
        waitFor(() -> presenter.getTaskField().get() != null);
        Task task = presenter.getTaskField().get();
        assertNotNull(task);
        assertEquals("说一句你今天最想说的话", task.getContent());
        assertFalse(presenter.submitText("   ", false));
        presenter.submitText("今天很开心", true);
        waitFor(() -> presenter.getTaskField().get().getAnswers().get(1).getStatus() == 1);
        Task.AnswersBean answer = presenter.getTaskField().get().getAnswers().get(1);
        assertEquals(1, answer.getStatus());
        assertEquals("今天很开心", answer.getDongtai().content);
        // Kept on the profile, the answer is now that user's latest post.
        assertEquals("今天很开心", com.ss.android.article.lite.zhenzhen.data.AnonymousChatApi.getInstance()
                .getLatestDongtai(20002).execute().body().data.dongtai_data.content);
    }

    /** The task card a finished task's message opens (TaskCardDialog) shows the server's task. */
    @Test
    public void cardShowsServerTask() throws Exception {
        LocalServer.start();
        MessageItemCallback none = (MessageItemCallback) Proxy.newProxyInstance(MessageItemCallback.class.getClassLoader(),
                new Class<?>[]{MessageItemCallback.class}, (p, m, a) -> null);
        TaskCardDialog dialog = new TaskCardDialog(Robolectric.setupActivity(android.app.Activity.class), 3001, none);
        dialog.show();
        TextView title = dialog.findViewById(com.ss.android.im.R.id.title);
        waitFor(() -> "#说一句你今天最想说的话#".equals(title.getText().toString()));
    }
}
