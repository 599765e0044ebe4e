package com.tt.miniapp.msg;

import com.tt.miniapphost.entity.Media;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** chooseImage hands back one temp copy per picked file. */
@RunWith(RobolectricTestRunner.class)
public class ApiChooseImageCtrlTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void smallFilesPickedTogetherGetTheirOwnCopies() throws Exception {
        List<Media> picked = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            File file = folder.newFile("picked" + i + ".webp");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(i);
            }
            picked.add(new Media(file.getAbsolutePath(), file.getName(), 0, 0, file.length(), 0, ""));
        }
        LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
        new ApiChooseImageCtrl("{}", 1, (id, result) -> answers.add(result)).handleImageFiles(picked);

        String answer = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull("chooseImage was not answered", answer);
        JSONObject result = new JSONObject(answer);
        assertEquals("chooseImage:ok", result.getString("errMsg"));
        JSONArray paths = result.getJSONArray("tempFilePaths");
        Set<String> distinct = new HashSet<>();
        for (int i = 0; i < paths.length(); i++) {
            distinct.add(paths.getString(i));
        }
        assertTrue(paths.toString(), distinct.size() == 10);
    }
}
