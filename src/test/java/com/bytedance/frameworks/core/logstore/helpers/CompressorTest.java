package com.bytedance.frameworks.core.logstore.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The log store gzips a log file before upload and drops the plain copy. */
public class CompressorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void gzipsTheLogAndDeletesTheSource() throws Exception {
        File log = folder.newFile("app.log");
        String text = "line one\nline two\n".repeat(200);
        Files.write(log.toPath(), text.getBytes(StandardCharsets.UTF_8));
        File dest = new File(folder.getRoot(), "app.log.gz");

        Compressor.compress(dest.getPath(), log);

        assertFalse(log.exists());
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(dest))) {
            in.transferTo(read);
        }
        assertEquals(text, read.toString(StandardCharsets.UTF_8));
    }
}
