/*
 * Drives the shell in the emulator through Phone and covers the splash, Buklash keeping the
 * program running, and background screens held until return or shown at once with autoSwitch. It
 * also covers the options form writing currOptions, an Alert's next screen kept across the wait,
 * and Buklash after a restart in mode 1. Name order fixes the sequence, and the @After method
 * returns every test to the list with default options.
 */
package calrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import app.splash.SplashCanvas;
import unnamed.Cut;

/*
 * The shell as it starts in the emulator; the splash test runs first, while the splash shows.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShellTest {

    /**
     * Phone.start starts the suite only once per JVM, so all test classes share it.
     */
    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @After
    public void end() throws Exception {
        // This also runs after the splash test, since notifyDestroyed goes through
        // midletDestroyed, which shows the list whether or not the program ran.
        Phone.endProgram();
    }

    /* starts the program and sends it to the background with Buklash */
    private static void startInBackground() throws Exception {
        Phone.startProgram();
        Phone.command("Buklash");
        Phone.waitFor("Dasturlar");
    }

    @Test
    public void aSplashShowsInfoThenKeyShowsList() throws Exception {
        SplashCanvas splash = (SplashCanvas) Phone.waitFor(d -> d instanceof SplashCanvas);
        // mode is private, so it is read by reflection.
        Field mode = SplashCanvas.class.getDeclaredField("mode");
        mode.setAccessible(true);
        assertEquals(SplashCanvas.MODE_INFO, mode.getInt(splash));
        Phone.key(Canvas.KEY_NUM5);
        Phone.waitFor("Dasturlar");
        assertNull(CalraRel.calraRel.currentMIDlet());
    }

    @Test
    public void programShowsThroughItsDisplayAndBuklashKeepsItRunning() throws Exception {
        List screen = Phone.startProgram();
        assertSame(Cut.class, CalraRel.calraRel.currentMIDlet());
        // The List on screen must be the one the program's FakeDisplay reports as current.
        assertSame(screen, Phone.programDisplay().getCurrent());
        assertTrue(Phone.hasCommand(screen, FakeDisplay.cmdMINIMIZE));
        Phone.command("Buklash");
        Phone.waitFor("Dasturlar");
        assertNull(CalraRel.calraRel.currentMIDlet());
        Phone.select("MP3 ustasi");
        // startApp builds a new List, so getting the same one back shows that switchTo resumed the
        // program instead of restarting it.
        assertSame(screen, Phone.waitFor("MP3 ustasi"));
    }

    @Test
    public void backgroundScreenShowsOnReturnOrAtOnceWithAutoSwitch() throws Exception {
        startInBackground();
        Form form = new Form("fonda");
        // Making the program the listener lets Buklash on this form reach Cut, as it does further
        // down.
        form.setCommandListener((CommandListener) Phone.programDisplay().getMidlet());
        Phone.programDisplay().setCurrent(form);
        // A fixed pause gives a switch time to happen, and with autoSwitch off the list must still
        // show.
        Thread.sleep(200);
        assertEquals("Dasturlar", Phone.current().getTitle());
        assertSame(form, Phone.programDisplay().getCurrent());
        Phone.select("MP3 ustasi");
        Phone.waitFor("fonda");

        Phone.command("Buklash");
        Phone.waitFor("Dasturlar");
        // Set directly; endProgram puts the default options back.
        CalraRel.currOptions.autoSwitch = true;
        Phone.programDisplay().setCurrent(new Form("darhol"));
        Phone.waitFor("darhol");
        assertSame(Cut.class, CalraRel.calraRel.currentMIDlet());
    }

    @Test
    public void optionsFormChangesWhatFakeDisplayDoes() throws Exception {
        Phone.start();
        Phone.waitFor("Dasturlar");
        Phone.command("Sozlamalar");
        Form form = (Form) Phone.waitFor("Sozlamalar");
        ((ChoiceGroup) form.get(0)).setSelectedIndex(1, true);
        ((ChoiceGroup) form.get(1)).setSelectedIndex(0, true);
        // The two lines above pick index 1 in the first group and index 0 in the second, so OK
        // must write true and 0.
        Phone.command("OK");
        Phone.waitFor("Dasturlar");
        assertTrue(CalraRel.currOptions.autoSwitch);
        assertEquals(0, CalraRel.currOptions.minimizeMode);
        assertFalse(Phone.hasCommand(Phone.startProgram(), FakeDisplay.cmdMINIMIZE));
    }

    @Test
    public void queuedAlertKeepsItsNextScreen() throws Exception {
        startInBackground();
        Alert alert = new Alert("ogohlantirish");
        // After 300 ms the alert gives way to next.
        alert.setTimeout(300);
        Form next = new Form("keyingi");
        Phone.programDisplay().setCurrent(alert, next);
        Phone.select("MP3 ustasi");
        Phone.waitFor(d -> d == alert);
        assertSame(next, Phone.programDisplay().getCurrent());
        Phone.waitFor("keyingi");
    }

    @Test
    public void restartedProgramGetsBuklashInModeOne() throws Exception {
        // Set before the first start, so mode 1 applies to both runs.
        CalraRel.currOptions.minimizeMode = 1;
        assertTrue(Phone.hasCommand(Phone.startProgram(), FakeDisplay.cmdMINIMIZE));
        Phone.command("Chiqish");
        Phone.waitFor("Dasturlar");
        assertTrue(Phone.hasCommand(Phone.startProgram(), FakeDisplay.cmdMINIMIZE));
    }
}
