package calrarel;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import app.splash.SplashCanvas;
import unnamed.Cut;

/*
 * Test helper: starts the suite once in this JVM in MicroEmulator's Headless, with JSR-75 on the
 * card below user.home, and works it as a user does, through the emulator's keys and commands.
 */
public class Phone {
    private static boolean started;

    public static synchronized void start() {
        // The suite starts only once per JVM, so all test classes share this start and its state.
        if (!started) {
            started = true;
            // --usesystemclassloader keeps the suite in this class loader, so the tests see the
            // same statics, such as CalraRel.calraRel.
            Headless.main(new String[] {"--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem", "calrarel.CalraRel"});
        }
    }

    public static Displayable current() {
        // null until the emulator has constructed the shell.
        return CalraRel.calraRel == null ? null : Display.getDisplay(CalraRel.calraRel).getCurrent();
    }

    /* waits until the display has handled what is queued, then until it shows a screen that passes the check */
    public static Displayable waitFor(Predicate<Displayable> check) throws InterruptedException {
        if (CalraRel.calraRel != null) {
            // callSerially runs after the events queued before it, so the polling starts after the
            // last key or command was handled; the wait is capped at 10 seconds.
            CountDownLatch handled = new CountDownLatch(1);
            Display.getDisplay(CalraRel.calraRel).callSerially(handled::countDown);
            handled.await(10, TimeUnit.SECONDS);
        }
        // 500 polls 20 ms apart, about ten seconds, before failing.
        for (int i = 0; i < 500; i++) {
            Displayable d = current();
            if (d != null && check.test(d)) {
                return d;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not shown; on screen: " + current());
    }

    public static Displayable waitFor(String title) throws InterruptedException {
        return waitFor(d -> title.equals(d.getTitle()));
    }

    private static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess(CalraRel.calraRel).getDisplayAccess();
    }

    public static void key(int keyCode) {
        // Press and release, as one tap.
        access().keyPressed(keyCode);
        access().keyReleased(keyCode);
    }

    @SuppressWarnings("unchecked")
    private static Vector<Command> commands(Displayable d) throws Exception {
        // getCommands is not public, so it is read by reflection.
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        return (Vector<Command>) m.invoke(d);
    }

    public static boolean hasCommand(Displayable d, Command c) throws Exception {
        return commands(d).contains(c);
    }

    /* fires the command with this label on the screen shown */
    public static void command(String label) throws Exception {
        Displayable d = current();
        for (Command c : commands(d)) {
            if (c.getLabel().equals(label)) {
                // Goes through the emulator's access, as a soft key would, so the screen's
                // listener gets it.
                access().commandAction(c, d);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + d.getTitle());
    }

    /* selects the entry of the List shown */
    public static void select(String entry) {
        List list = (List) current();
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(entry)) {
                // Selected first, since Cut reads getSelectedIndex when SELECT_COMMAND arrives.
                list.setSelectedIndex(i, true);
                access().commandAction(List.SELECT_COMMAND, list);
                return;
            }
        }
        throw new AssertionError("no entry " + entry + " in " + list.getTitle());
    }

    /* from the splash or the program list, selects the program and waits for its first screen */
    public static List startProgram() throws Exception {
        start();
        // Only the first start shows the splash; later calls meet the list.
        if (waitFor(d -> d instanceof SplashCanvas || d.getTitle() != null) instanceof SplashCanvas) {
            key(Canvas.KEY_NUM1);
        }
        waitFor("Dasturlar");
        select("MP3 ustasi");
        return (List) waitFor("MP3 ustasi");
    }

    /* the program ends itself, as Chiqish does, whatever it shows; the options go back to defaults */
    public static void endProgram() throws Exception {
        // The shell removes running programs by class, so a fresh Cut ends the one running.
        new Cut().notifyDestroyed();
        waitFor("Dasturlar");
        // Replaced after the list is back, undoing whatever a test changed.
        CalraRel.currOptions = new Options();
    }

    public static FakeDisplay programDisplay() {
        // The new Cut serves only to look the display up; ShellTest checks it holds the running
        // program's screen.
        return FakeDisplay.getDisplay(new Cut());
    }
}
