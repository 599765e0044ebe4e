/*
 * Holds a chat task-completed message payload (task id, user id, user name, question and display
 * text) and converts it to a Parcel, Java serialized form or Gson JSON. getTextContent builds a
 * bracketed preview, using the text field when present and a fixed label otherwise. The Parcel
 * constructor and writeToParcel share one field order, and CREATOR calls that constructor. Each
 * method that checks PatchProxy against changeQuickRedirect first, and that patch result takes the
 * place of the local body when one applies.
 */
package com.ss.android.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.lite.startup.GsonHolder;

import java.io.Serializable;

public class TaskFinishObj implements Parcelable, Serializable {

    public TaskFinishObj() {
    }

    /**
     * Sets only uid. zz_type keeps its default of 6, and task_id, user_id, user_name, question and
     * text stay zero or null.
     */
    public TaskFinishObj(long uid) {
        this.uid = uid;
    }

    /**
     * Order is text, zz_type, index, uid, task_id, user_id, user_name, question. The three longs
     * task_id, user_id and uid sit next to each other, so swapping any of them would misassign
     * values silently without any error.
     */
    public TaskFinishObj(Parcel parcel) {
        this.text = parcel.readString();
        this.zz_type = parcel.readInt();
        this.index = parcel.readInt();
        this.uid = parcel.readLong();
        this.task_id = parcel.readLong();
        this.user_id = parcel.readLong();
        this.user_name = parcel.readString();
        this.question = parcel.readString();
    }

    public String getTextContent() {
        String result;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17092, new Class[0], String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17092, new Class[0], String.class);
        } else if (!TextUtils.isEmpty(this.text)) {
            result = String.format("[%s]", this.text);
        } else {
            result = "[聊天小任务完成]";
        }

        return result;
    }

    public String toExtString() {
        String result;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17093, new Class[0], String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17093, new Class[0], String.class);
        } else {
            // Null is returned when Gson fails. The exception is only printed.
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17094, new Class[0], String.class)) {
            result = (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17094, new Class[0], String.class);
        } else {
            // Same result as toExtString, built from the same fields.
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
        // When a patch applies, it does all the writing and none of the writes below run.
        if (PatchProxy.isSupport(new Object[]{parcel, flags}, this, changeQuickRedirect, false, 17095, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, Integer.valueOf(flags)}, this, changeQuickRedirect, false, 17095, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
        } else {
            parcel.writeString(this.text);
            parcel.writeInt(this.zz_type);
            parcel.writeInt(this.index);
            parcel.writeLong(this.uid);
            parcel.writeLong(this.task_id);
            parcel.writeLong(this.user_id);
            parcel.writeString(this.user_name);
            parcel.writeString(this.question);
        }

    }

    /**
     * Used by Android to recreate instances. newArray returns an array of nulls of the given size.
     */
    public static final Creator<TaskFinishObj> CREATOR = new Creator<TaskFinishObj>() {
        public TaskFinishObj createFromParcel(Parcel parcel) {
            TaskFinishObj result;
            if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 17096, new Class[]{Parcel.class}, TaskFinishObj.class)) {
                result = (TaskFinishObj) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 17096, new Class[]{Parcel.class}, TaskFinishObj.class);
            } else {
                result = new TaskFinishObj(parcel);
            }

            return result;
        }

        public TaskFinishObj[] newArray(int size) {
            return new TaskFinishObj[size];
        }
    };
    // Hot-patch redirect hook consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;
    public long task_id;
    public long user_id;
    public String question;
    public String user_name;
    public long uid;
    public int index;
    /**
     * Default type tag 6. It is not final, so the Parcel constructor and Gson-built objects may
     * carry a different value.
     */
    public int zz_type = 6;
    public String text;
}
