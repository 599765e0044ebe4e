package com.ss.android.emoji.model;

import android.content.Context;

import com.ss.android.emoji.EmojiCode;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One emoji of the bundled list: its numeric code, its bracketed text value (e.g. "[微笑]") and the
 * local drawable it is drawn with. An entry with no value is an empty grid cell.
 */
public class EmojiModel {
    private int code;
    private String value;
    private int localDrawableId;

    public EmojiModel() {
    }

    public EmojiModel(int code, String value) {
        this.code = code;
        this.value = value;
    }

    /** Reads entries of the form {"code": 1, "value": "[微笑]"}; entries without a value are skipped. */
    public static List<EmojiModel> parseToList(JSONArray array) {
        List<EmojiModel> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            String value = item.optString("value", null);
            if (value == null || value.length() == 0) {
                continue;
            }
            list.add(new EmojiModel(item.optInt("code"), value));
        }
        return list;
    }

    /** The grid's delete key: its value is the delete label, and it has no code. */
    public static EmojiModel createDeleteEmojiModel(Context context) {
        EmojiModel model = new EmojiModel();
        model.setValue(context.getString(EmojiCode.string.emoji_delete));
        model.setLocalDrawableId(EmojiCode.drawable.emoji_delete);
        return model;
    }

    /** An empty filler cell (no value) is invalid and cannot be clicked. */
    public boolean isInvalid() {
        return value == null || value.length() == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLocalDrawableId() {
        return localDrawableId;
    }

    public void setLocalDrawableId(int localDrawableId) {
        this.localDrawableId = localDrawableId;
    }
}
