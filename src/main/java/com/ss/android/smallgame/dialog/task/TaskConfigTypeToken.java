/*
 * Carries List<TaskConfig> for Gson so cached task-config JSON can be read back into a typed list.
 */
package com.ss.android.smallgame.dialog.task;

import com.google.gson.reflect.TypeToken;
import com.ss.android.task.bean.TaskConfig;

import java.util.List;

public final class TaskConfigTypeToken extends TypeToken<List<TaskConfig>> {

    TaskConfigTypeToken() {
    }
}
