/*
 * Each test forces or probes FileAccess.apiMode, and the @After method re-runs FileAccess's static
 * routine so the next test starts from a fresh probe. roundTrip runs the same steps through
 * whichever backend the mode selects.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import calrarel.Phone;

/*
 * FileAccess's helpers in each mode: JSR-75 on the emulator's card, the Siemens stand-in on disk.
 */
public class FileAccessTest {

    @BeforeClass
    public static void start() throws Exception {
        Files.createDirectories(Paths.get(System.getProperty("user.home"), ".microemulator", "filesystem", "c"));
        // The siemens.fs.root property must be set, because the Siemens-side File resolves names
        // below it.
        Files.createDirectories(Paths.get(System.getProperty("siemens.fs.root"), "s"));
        Phone.start();
    }

    @After
    public void probeAgain() {
        FileAccess.staticClinitSuperClone();
    }

    /* writes twice, reads from an offset, lists, renames and deletes in the folder */
    private static void roundTrip(String folder) throws Exception {
        FileAccess file = FileAccess.open(folder + "x.bin");
        file.write("abc".getBytes());
        // Two writes check appending: 3 + 3 bytes give a size of 6.
        file.write("def".getBytes());
        assertEquals(6, file.getSize());
        // Asking for 10 bytes from offset 2 of "abcdef" gives the 4 that are left, "cdef".
        assertEquals("cdef", new String(file.read(2, 10)));
        file.close();
        // The folder must hold only x.bin here, and it is left empty again at the end.
        assertArrayEquals(new String[] {"x.bin"}, FileAccess.list(folder));
        assertEquals(6, FileAccess.getFileSize(folder + "x.bin"));
        FileAccess.rename(folder + "x.bin", folder + "y.bin");
        assertFalse(FileAccess.exists(folder + "x.bin"));
        assertTrue(FileAccess.exists(folder + "y.bin"));
        FileAccess.delete(folder + "y.bin");
        // A missing file must report -1, not 0.
        assertEquals(-1, FileAccess.getFileSize(folder + "y.bin"));
        assertArrayEquals(new String[0], FileAccess.list(folder));
    }

    @Test
    public void jsr75RoundTrip() throws Exception {
        FileAccess.staticClinitSuperClone();
        assertEquals(2, FileAccess.apiMode);
        FileAccess.createDirectory("c/jsr/");
        assertTrue(FileAccess.exists("c/jsr/"));
        roundTrip("c/jsr/");
        FileAccess.delete("c/jsr/");
        assertFalse(FileAccess.exists("c/jsr/"));
    }

    @Test
    public void siemensRoundTrip() throws Exception {
        FileAccess.apiMode = 0;
        roundTrip("s/");
    }

    @Test
    public void noFileApi() throws Exception {
        // -1 selects no backend, so every helper must fail softly, with open returning null
        // instead of throwing.
        FileAccess.apiMode = -1;
        assertNull(FileAccess.list("c/"));
        assertNull(FileAccess.open("c/x.bin"));
        assertFalse(FileAccess.exists("c/"));
        assertEquals(-1, FileAccess.getFileSize("c/"));
    }

    @Test
    public void parentPath() {
        // Parents keep the trailing slash, and a top-level folder's parent is "".
        assertEquals("a/", FileAccess.getParentPath("a/b/"));
        assertEquals("", FileAccess.getParentPath("a/"));
    }
}
