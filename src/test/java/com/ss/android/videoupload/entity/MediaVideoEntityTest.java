package com.ss.android.videoupload.entity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;

/** An upload task with an extra JSON object set survives Java serialization, the extra JSON included. */
@RunWith(RobolectricTestRunner.class)
public class MediaVideoEntityTest {
    @Test
    public void serializesWithExtraJson() throws Exception {
        MediaVideoEntity entity = new MediaVideoEntity();
        entity.setTitle("我的视频");
        entity.setExtJsonObj(new JSONObject().put("source", "camera"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(entity);
        out.close();
        MediaVideoEntity copy = (MediaVideoEntity) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("我的视频", copy.getTitle());
        assertEquals("camera", copy.getJsonObj().getString("source"));
    }
}
