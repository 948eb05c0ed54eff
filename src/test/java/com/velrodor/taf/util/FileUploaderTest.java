package com.velrodor.taf.util;

import android.app.Application;
import android.content.Context;

import com.velrodor.taf.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * FileUploader sends a log file to the stand-in's "fileupload" servant, which keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUploaderTest {

    @Test
    public void uploadsFileToFileupload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File log = new File(context.getFilesDir(), "upload.log");
        byte[] content = "a log line\n".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream os = new FileOutputStream(log)) {
            os.write(content);
        }

        int mark = StandIn.mark();
        FileUploader.upload(context, "testbus", log.getAbsolutePath(), "logs/upload");

        // The line must hold both the server's bus tag and the testbus name the call passed.
        String line = StandIn.waitForLine(mark, 30000, "fileupload bus=UPGPT", "testbus");
        // The kept path lies between "file=" and " bytes=". In "file=/k/logs/upload/a.zip
        // bytes=9", starting 5 characters past "file=" and stopping at the space yields
        // /k/logs/upload/a.zip.
        File kept = new File(line.substring(line.indexOf("file=") + 5, line.indexOf(" bytes=")));
        assertEquals("upload", kept.getParentFile().getName());
        // These two innermost folders repeat logs/upload, the last argument given to upload.
        assertEquals("logs", kept.getParentFile().getParentFile().getName());
        // the file goes out zipped
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(kept))) {
            assertNotNull(zip.getNextEntry());
            ByteArrayOutputStream unzipped = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            // read gives -1 at the entry's end, which ends the loop; the 256-byte buffer takes all
            // 11 bytes in one pass.
            for (int n; (n = zip.read(buf)) > 0; ) {
                unzipped.write(buf, 0, n);
            }
            assertArrayEquals(content, unzipped.toByteArray());
        }
    }
}
