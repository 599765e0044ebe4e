/*
 * Holds a chat task-raised message payload (sender id, task id, task type, a serialized Task and
 * display text) and converts it to a Parcel, Java serialized form or Gson JSON. getTextContent
 * returns the text in brackets, or a fixed label when text is empty. Reads in the Parcel
 * constructor mirror the writes in writeToParcel field for field, and CREATOR connects them. Each
 * method that checks PatchProxy first and uses a patched result in place of its own body when one
 * is installed on changeQuickRedirect.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.zhenzhen.data.Task;
import com.ss.android.article.lite.startup.GsonHolder;

import java.io.Serializable;

public class TaskRaiseObj implements Parcelable, Serializable {

    public TaskRaiseObj() {
    }

    /**
     * Unlike the sibling payloads, the id set here is from_uid. zz_type keeps its default of 5.
     */
    public TaskRaiseObj(long from_uid) {
        this.from_uid = from_uid;
    }

    /**
     * Order is text, zz_type, index, from_uid, task_id, task_type, task. The last field is read
     * with readSerializable, so the Task class must remain serialization-compatible across both
     * sides.
     */
    public TaskRaiseObj(Parcel parcel) {
        this.text = parcel.readString();
        this.zz_type = parcel.readInt();
        this.index = parcel.readInt();
        this.from_uid = parcel.readLong();
        this.task_id = parcel.readLong();
        this.task_type = parcel.readLong();
        // Unchecked cast. Whatever writeToParcel stored as task is returned and cast to Task.
        this.task = (Task) parcel.readSerializable();
    }

    public String getTextContent() {
        String result;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17097, new Class[0], String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17097, new Class[0], String.class);
        } else if (!TextUtils.isEmpty(this.text)) {
            result = String.format("[%s]", this.text);
        } else {
            result = "[聊天小任务]";
        }

        return result;
    }

    public String toExtString() {
        String result;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17098, new Class[0], String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17098, new Class[0], String.class);
        } else {
            // Remains null if Gson throws, so callers must handle a null JSON string.
            String json = null;

            try {
                String serialized = GsonHolder.getGson().toJson(this);
                json = serialized;
            } catch (Exception e) {
                e.printStackTrace();
            }

            result = json;
        }

        return result;
    }

    public String toExtStringInDB() {
        String result;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17099, new Class[0], String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17099, new Class[0], String.class);
        } else {
            // Same output as toExtString, since both serialize the whole object with GsonHolder.
            String json = null;

            try {
                String serialized = GsonHolder.getGson().toJson(this);
                json = serialized;
            } catch (Exception e) {
                e.printStackTrace();
            }

            result = json;
        }

        return result;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // When a patch applies, it writes the Parcel instead, and none of the writes below run.
        if (PatchProxy.isSupport(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 17100, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 17100, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        } else {
            parcel.writeString(this.text);
            parcel.writeInt(this.zz_type);
            parcel.writeInt(this.index);
            parcel.writeLong(this.from_uid);
            parcel.writeLong(this.task_id);
            parcel.writeLong(this.task_type);
            parcel.writeSerializable(this.task);
        }

    }

    /**
     * Recreates instances through the Parcel constructor unless a patch provides the result.
     */
    public static final Creator<TaskRaiseObj> CREATOR = new Creator<TaskRaiseObj>() {
        public TaskRaiseObj createFromParcel(Parcel parcel) {
            TaskRaiseObj result;
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 17101, new Class[]{Parcel.class}, TaskRaiseObj.class)) {
                result = (TaskRaiseObj) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 17101, new Class[]{Parcel.class}, TaskRaiseObj.class);
            } else {
                result = new TaskRaiseObj(parcel);
            }

            return result;
        }

        public TaskRaiseObj[] newArray(int size) {
            return new TaskRaiseObj[size];
        }
    };
    // Hot-patch redirect hook consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    public long task_id;
    public long task_type;
    public Task task;
    public long from_uid;
    public int index;
    /**
     * Default type tag 5, overwritten by the Parcel constructor with the value that was written.
     */
    public int zz_type = 5;
    public String text;
}
