package lorbefen.lib.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class FileUtilsTest {
    @Test
    public void aFileWithoutAFolderInItsPathIsWrittenAndReadBack() throws Exception {
        String name = "FileUtilsTest.tmp";
        try {
            assertTrue(FileUtils.writeFile(name, "saved"));
            assertEquals("saved", FileUtils.readFile(name));
        } finally {
            new File(name).delete();
        }
    }
}
