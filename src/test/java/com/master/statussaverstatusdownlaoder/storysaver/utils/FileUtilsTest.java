/*
 * Checks that FileUtils.copyRecursively copies a folder tree into a destination folder. The copied
 * folder keeps its own name as the top level under the destination, with file contents unchanged.
 */
package com.master.statussaverstatusdownlaoder.storysaver.utils;

import static org.junit.Assert.assertEquals;

import com.master.statussaverstatusdownlaoder.storysaver.AppTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class FileUtilsTest extends AppTest {
    @Rule
    public final TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void copyRecursivelyMirrorsAFolderUnderTheDestination() throws Exception {
        File source = temp.newFolder("dir", "inner");
        Files.write(new File(source, "x.jpg").toPath(), "x".getBytes());
        File destination = temp.newFolder("saved");
        // The source passed is the parent of inner, that is temp/dir, so the copy should appear as
        // saved/dir/inner/x.jpg rather than saved/inner/x.jpg.
        FileUtils.copyRecursively(source.getParent(), destination.getPath(), true, RuntimeEnvironment.getApplication());
        assertEquals("x", new String(Files.readAllBytes(new File(destination, "dir/inner/x.jpg").toPath())));
    }
}
