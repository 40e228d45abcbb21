/*
 * Hosts FakeMIDlet programs inside one real MIDlet. switchTo either resumes a running program or
 * records it in running, calls reinitClass for every class named through classLoaded and then
 * calls startApp. midletDestroyed undoes this: it drops the program, cleans the same classes and
 * shows the list. calraRel, set in the constructor, is the static handle the programs use.
 * startApp must run before switchTo, because switchTo reuses splash.
 */
package calrarel;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import app.splash.SplashCanvas;
import unnamed.Cut;

/*
 * оболочка пакета: заставка, список программ и переключение между ними
 */
public class CalraRel extends MIDlet implements CommandListener {
    /*
     * работающая оболочка
     */
    public static CalraRel calraRel;
    /*
     * текущие настройки
     */
    public static Options currOptions = new Options();
    /*
     * имена классов программ, чьи статические инициализаторы выполнены, по порядку
     */
    private static Vector loadedClasses = new Vector();
    /*
     * запущенные программы по классам
     */
    private Hashtable running = new Hashtable();
    /*
     * класс программы на экране, null - экраны оболочки
     */
    private Class current;
    private SplashCanvas splash;
    private List list;
    private static final Command cmdOPTIONS = new Command("Sozlamalar", Command.SCREEN, 1);
    private static final Command cmdEXIT = new Command("Chiqish", Command.EXIT, 2);
    private static final Command cmdOK = new Command("OK", Command.OK, 1);

    public CalraRel() {
        calraRel = this;
    }

    /*
     * передаёт настоящий дисплей псевдодисплеям и показывает заставку
     */
    protected void startApp() {
        FakeDisplay.setRealDisplay(Display.getDisplay(this));
        splash = new SplashCanvas();
        splash.setMode(SplashCanvas.MODE_INFO);
        Display.getDisplay(this).setCurrent(splash);
    }

    protected void pauseApp() {
    }

    /*
     * завершает все запущенные программы
     */
    protected void destroyApp(boolean unconditional) {
        // Only destroyApp(true) is called here, because the exit path calls notifyDestroyed right
        // after.
        for (Enumeration e = running.elements(); e.hasMoreElements();) {
            ((FakeMIDlet) e.nextElement()).destroyApp(true);
        }
    }

    /*
     * статический инициализатор класса программы сообщает о себе
     */
    public static void classLoaded(String name) {
        // Cut reports its name both from its static initializer and from staticClinitSuperClone,
        // so this check keeps one entry per name and switchTo and midletDestroyed visit each class
        // once.
        if (!loadedClasses.contains(name)) {
            loadedClasses.addElement(name);
        }
    }

    /*
     * включает подсветку насовсем или отдаёт её телефону
     */
    public static void backLight(boolean on) {
        // The duration is in milliseconds: Integer.MAX_VALUE keeps the light on in practice, and 0
        // stops it.
        Display.getDisplay(calraRel).flashBacklight(on ? Integer.MAX_VALUE : 0);
    }

    /*
     * класс программы на экране или null
     */
    public Class currentMIDlet() {
        return current;
    }

    /*
     * выводит программу на передний план, запуская её при необходимости
     */
    public void switchTo(FakeMIDlet midlet) {
        // Set before startApp, so currentMIDlet already names the program while it builds its
        // first screen.
        current = midlet.getClass();
        FakeDisplay display = FakeDisplay.getDisplay(midlet);
        if (running.containsKey(current)) {
            display.flushPending();
        } else {
            // Registered before startApp, so a program that ends itself inside startApp has its
            // entry removed by midletDestroyed instead of added back afterwards.
            running.put(current, midlet);
            // Every recorded class is re-initialized, not only this program's, mirroring the
            // cleanClass loop in midletDestroyed.
            for (int i = 0; i < loadedClasses.size(); i++) {
                ClassManager.reinitClass((String) loadedClasses.elementAt(i));
            }
            midlet.startApp();
        }
        // When the program has set no screen, the real display shows the splash in MODE_HIDDEN
        // instead of leaving the shell's list up.
        if (display.getCurrent() == null) {
            splash.setMode(SplashCanvas.MODE_HIDDEN);
            Display.getDisplay(this).setCurrent(splash);
        }
    }

    /*
     * программа завершилась: забывает её, очищает классы и показывает список
     */
    void midletDestroyed(FakeMIDlet midlet) {
        running.remove(midlet.getClass());
        FakeDisplay.clearDisplay(midlet);
        for (int i = 0; i < loadedClasses.size(); i++) {
            ClassManager.cleanClass((String) loadedClasses.elementAt(i));
        }
        showList();
    }

    /*
     * показывает список программ
     */
    public void showList() {
        current = null;
        if (list == null) {
            list = new List("Dasturlar", List.IMPLICIT);
            list.append("MP3 ustasi", null);
            list.addCommand(cmdOPTIONS);
            list.addCommand(cmdEXIT);
            list.setCommandListener(this);
        }
        Display.getDisplay(this).setCurrent(list);
    }

    /*
     * показывает форму настроек
     */
    private void showOptions() {
        // The form is built afresh from currOptions on each call, and commandAction reads the
        // groups back by index 0, 1 and 2, so the append order must stay as it is.
        Form optionsForm = new Form("Sozlamalar");
        ChoiceGroup group = new ChoiceGroup("Avtomatik o'tish", Choice.EXCLUSIVE, new String[] {"Yo'q", "Ha"}, null);
        group.setSelectedIndex(currOptions.autoSwitch ? 1 : 0, true);
        optionsForm.append(group);
        group = new ChoiceGroup("Buklash", Choice.EXCLUSIVE, new String[] {"Yo'q", "Bitta ekran", "Har bir ekran"}, null);
        // minimizeMode is used as the index directly, so it must stay within 0 to 2 or
        // setSelectedIndex throws IndexOutOfBoundsException.
        group.setSelectedIndex(currOptions.minimizeMode, true);
        optionsForm.append(group);
        group = new ChoiceGroup("Buklanadigan ekranlar", Choice.MULTIPLE, new String[] {"Form", "List", "TextBox"}, null);
        // minimizeTypes needs at least three entries, one per choice, or setSelectedFlags throws
        // IllegalArgumentException.
        group.setSelectedFlags(currOptions.minimizeTypes);
        optionsForm.append(group);
        optionsForm.addCommand(cmdOK);
        optionsForm.setCommandListener(this);
        Display.getDisplay(this).setCurrent(optionsForm);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == List.SELECT_COMMAND) {
            // Any selection means the one program, and a running Cut is reused. The first new
            // Cut() runs Cut's static initializer, which calls classLoaded before switchTo loops
            // over the names.
            FakeMIDlet midlet = (FakeMIDlet) running.get(Cut.class);
            switchTo(midlet != null ? midlet : new Cut());
        } else if (c == cmdOPTIONS) {
            showOptions();
        } else if (c == cmdOK) {
            Form form = (Form) d;
            // Index 1 means true, and getSelectedFlags below fills the existing minimizeTypes
            // array in place.
            currOptions.autoSwitch = ((ChoiceGroup) form.get(0)).getSelectedIndex() == 1;
            currOptions.minimizeMode = ((ChoiceGroup) form.get(1)).getSelectedIndex();
            ((ChoiceGroup) form.get(2)).getSelectedFlags(currOptions.minimizeTypes);
            showList();
        } else if (c == cmdEXIT) {
            // Programs are ended here, because after notifyDestroyed the platform does not call
            // destroyApp.
            destroyApp(true);
            notifyDestroyed();
        }
    }
}
