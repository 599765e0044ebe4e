package com.ss.android.article.lite.zhenzhen.data;

import java.io.Serializable;
import java.util.List;

/**
 * A chat mini-task between two friends: its id and type (0 text, 1 image), the topic, who raised
 * it, and each side's answer.
 */
public class Task implements Serializable {
    private static final long serialVersionUID = 1L;

    private long task_id;
    private int task_type;
    private String content;
    private long from_uid;
    private List<AnswersBean> answers;

    public long getTask_id() {
        return task_id;
    }

    public int getTask_type() {
        return task_type;
    }

    public String getContent() {
        return content;
    }

    public long getFrom_uid() {
        return from_uid;
    }

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    /**
     * One side's answer: who, whether answered (status 0 not yet), and the post (text or images)
     * it answered with.
     */
    public static class AnswersBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int status;
        private UserBean user;
        private DongtaiBean.DongtaiDataBean dongtai;

        public int getStatus() {
            return status;
        }

        public UserBean getUser() {
            return user;
        }

        public DongtaiBean.DongtaiDataBean getDongtai() {
            return dongtai;
        }

        public static class UserBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private long uid;
            private String name;

            public long getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }
        }
    }
}
