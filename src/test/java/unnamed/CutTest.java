/*
 * Browses the program on a card folder c that holds a Music folder and a five-byte song.mp3. It
 * also checks that a failed listing alerts and keeps the list, and that exit then restart resets
 * Cut.folder and FileAccess.apiMode. Phone.endProgram after each test ends the program.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import calrarel.Phone;

/*
 * The program through the shell as it starts, on the emulator's card below user.home.
 */
public class CutTest {

    @BeforeClass
    public static void card() throws Exception {
        Path c = Paths.get(System.getProperty("user.home"), ".microemulator", "filesystem", "c");
        Files.createDirectories(c.resolve("Music"));
        // Five bytes, so the size Alert must read "Hajmi: 5 bayt".
        Files.write(c.resolve("song.mp3"), new byte[] {1, 2, 3, 4, 5});
    }

    @After
    public void end() throws Exception {
        Phone.endProgram();
    }

    @Test
    public void browsesTheCard() throws Exception {
        List list = Phone.startProgram();
        // At the top the entries are the file system roots, c/ among them.
        Phone.select("c/");
        Phone.waitFor("c/");
        // Below the top, ".." comes first.
        assertEquals("..", list.getString(0));
        Phone.select("Music/");
        Phone.waitFor("c/Music/");
        Phone.select("..");
        Phone.waitFor("c/");
        Phone.select("song.mp3");
        Alert alert = (Alert) Phone.waitFor(d -> d instanceof Alert);
        assertEquals("Hajmi: 5 bayt", alert.getString());
        Phone.command("OK");
        Phone.waitFor(d -> d == list);
    }

    @Test
    public void unreadableFolderAlertsAndListStays() throws Exception {
        List list = Phone.startProgram();
        // Set after the start, so the program is up but listing "c/" fails.
        FileAccess.apiMode = -1;
        Phone.select("c/");
        Phone.waitFor(d -> d instanceof Alert);
        assertEquals("", Cut.folder);
        Phone.command("OK");
        Phone.waitFor(d -> d == list);
        assertEquals("MP3 ustasi", list.getTitle());
    }

    @Test
    public void exitThenRestartRestoresClasses() throws Exception {
        Phone.startProgram();
        Phone.select("c/");
        Phone.waitFor("c/");
        Phone.command("Chiqish");
        Phone.waitFor("Dasturlar");
        // After Chiqish, folder is null and apiMode is 0, and the restart must bring back "" and
        // the probed mode 2.
        assertNull(Cut.folder);
        assertEquals(0, FileAccess.apiMode);
        Phone.startProgram();
        assertEquals("", Cut.folder);
        assertEquals(2, FileAccess.apiMode);
        assertTrue(Phone.current().getTitle().equals("MP3 ustasi"));
    }
}
