package calrarel;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

/*
 * создаёт псевдодисплей приложения
 */
public class FakeDisplay {
    /*
     * псевдодисплеи по классам приложений
     */
    private static Hashtable displays = new Hashtable();
    /*
     *  хранит настоящий экран
     */
    private static Display realDisplay;
    /*
     * команда сворачивания
     */
    public static final Command cmdMINIMIZE = new Command("Buklash", Command.SCREEN, 1000);
    /*
     * хранит фейковое приложение
     */
    private FakeMIDlet midlet;
    /*
     * флаг повтора отложенных вызовов на настоящем дисплее
     */
    private boolean flushing = false;
    /*
     * отложенные вызовы
     */
    private Vector pendingCalls = new Vector();
    /*
     * хранит текущий отображаемый экран
     */
    private Displayable current;
    /*
     * экран, которому добавлена команда сворачивания
     */
    private Displayable minimized;

    /*
     * класс FakeDisplay
     * устанавливает приложение первым параметром
     */
    public FakeDisplay(FakeMIDlet midlet) {
        this.midlet = midlet;
    }

    /*
     * возвращает псевдодисплей данного приложения, создавая его при необходимости.
     */
    public static FakeDisplay getDisplay(FakeMIDlet midlet) {
        // There is one display per midlet class, not per instance. A later instance of the same
        // class gets the first display, whose midlet field is the first instance.
        if (!displays.containsKey(midlet.getClass())) {
            displays.put(midlet.getClass(), new FakeDisplay(midlet));
        }
        return (FakeDisplay) displays.get(midlet.getClass());
    }

    /*
     * проверяет, активно ли приложение, и возвращает true
     * или false
     * первый параметр обозначает - переключаться ли на это приложение.
     */
    private boolean ensureCurrent(boolean allowSwitch) {
        // While flushPending runs, calls are queued instead of shown. The flush loop rereads
        // size(), so calls queued during a replay are replayed in the same pass.
        if (flushing) {
            return false;
        }
        if (CalraRel.calraRel.currentMIDlet() != midlet.getClass()) {
            // The switch happens only when the caller allows it and autoSwitch is on.
            if (allowSwitch && CalraRel.currOptions.autoSwitch) {
                CalraRel.calraRel.switchTo(midlet);
            }
        }
        // Checked again because switchTo may leave another midlet current.
        if (CalraRel.calraRel.currentMIDlet() != midlet.getClass()) {
            return false;
        }
        return true;
    }

    /*
     * добавляет или убирает команду сворачивания
     */
    private void updateCommands(Displayable d) {
        // Indices in minimizeTypes are 0 for Form, 1 for List and 2 for TextBox. A remembered
        // screen is dropped once its type is disabled, so another screen can take the command.
        if (minimized instanceof Form && !CalraRel.currOptions.minimizeTypes[0]) {
            minimized = null;
        } else if (minimized instanceof List && !CalraRel.currOptions.minimizeTypes[1]) {
            minimized = null;
        } else if (minimized instanceof TextBox && !CalraRel.currOptions.minimizeTypes[2]) {
            minimized = null;
        }
        // The command is removed when d is null, when minimizeMode is 0, when another screen
        // already holds it and the mode is not 2, or when d's type is disabled. Mode 1 gives it to
        // one remembered screen; mode 2 gives it to every eligible screen.
        if (d == null || CalraRel.currOptions.minimizeMode == 0 || (d != minimized && minimized != null && CalraRel.currOptions.minimizeMode != 2) || !(d instanceof Form && CalraRel.currOptions.minimizeTypes[0] || d instanceof List && CalraRel.currOptions.minimizeTypes[1] || d instanceof TextBox && CalraRel.currOptions.minimizeTypes[2])) {
            if (d != null) {
                d.removeCommand(cmdMINIMIZE);
            }
        } else {
            if (CalraRel.currOptions.minimizeMode == 1) {
                minimized = d;
            }
            d.addCommand(cmdMINIMIZE);
        }
    }

    /*
     * показывает на настоящем дисплее алерт, после него - второй параметр
     */
    private void showAlert(Alert alert, Displayable nextDisplayable) {
        // current becomes the screen after the alert, not the alert itself.
        current = nextDisplayable;
        updateCommands(current);
        realDisplay.setCurrent(alert, nextDisplayable);
    }

    /*
     * записывает принятый экран в настоящий дисплей устройства.
     */
    private void showDisplayable(Displayable d) {
        current = d;
        updateCommands(current);
        realDisplay.setCurrent(d);
    }

    /*
     * записывает принятый элемент в настоящий дисплей устройства.
     */
    private void showItem(Item item) {
        // MIDP may apply a display change after the call returns, so current is read only after a
        // 200 ms pause.
        realDisplay.setCurrentItem(item);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
        }
        current = realDisplay.getCurrent();
        updateCommands(current);
    }

    /*
     * показывает алерт или откладывает вызов, если приложение не активно
     */
    public void setCurrent(Alert alert, Displayable nextDisplayable) {
        if (ensureCurrent(true)) {
            showAlert(alert, nextDisplayable);
        } else {
            pendingCalls.addElement(new PendingCall(this, alert, nextDisplayable));
        }
    }

    /*
     * показывает экран или откладывает вызов, если приложение не активно
     */
    public void setCurrent(Displayable displayable) {
        if (ensureCurrent(true)) {
            // While active, a null screen returns to the program list. While inactive, a null
            // screen is dropped rather than queued.
            if (displayable != null) {
                showDisplayable(displayable);
            } else {
                CalraRel.calraRel.showList();
            }
        } else {
            if (displayable != null) {
                pendingCalls.addElement(new PendingCall(this, displayable));
            }
        }
    }

    /*
     *  показывает элемент или откладывает вызов, если приложение не активно
     */
    public void setCurrentItem(Item item) {
        if (ensureCurrent(true)) {
            showItem(item);
        } else {
            pendingCalls.addElement(new PendingCall(this, item));
        }
    }

    /*
     *   возвращает экран, ранее установленный вызовом  setCurrent();
     */
    public Displayable getCurrent() {
        // The last queued call wins, so a background midlet sees what it last asked for, not what
        // is on screen.
        if (pendingCalls.size() > 0) {
            PendingCall call = (PendingCall) pendingCalls.elementAt(pendingCalls.size() - 1);
            if (call.alert != null) {
                return call.alert;
            } else if (call.displayable != null) {
                return call.displayable;
            } else {
                return null;
            }
        }
        return current;
    }

    /*
     * повторяет отложенные вызовы на настоящем дисплее
     * или заново показывает текущий экран
     */
    public void flushPending() {
        // Queued calls are replayed in arrival order, then the queue is emptied.
        if (pendingCalls.size() > 0) {
            flushing = true;
            for (int i = 0; i < pendingCalls.size(); i++) {
                ((PendingCall) pendingCalls.elementAt(i)).replay();
            }
            flushing = false;
            pendingCalls.removeAllElements();
        } else if (current != null) {
            showDisplayable(current);
        }
    }

    /*
     * созданный процесс помещается в очередь
     */
    public void callSerially(Runnable r) {
        realDisplay.callSerially(r);
    }

    /*
     * псевдодисплей равен только самому себе
     */
    public boolean equals(Object obj) {
        // Identity equality. hashCode comes from the real display, so all instances share one
        // hash, which still agrees with equals.
        if (obj == this) {
            return true;
        }
        return false;
    }

    /*
     * мигает подсветкой, если приложение активно
     */
    public boolean flashBacklight(int duration) {
        // Passing false means flashing never switches midlets; it only works for the active one.
        if (ensureCurrent(false)) {
            return realDisplay.flashBacklight(duration);
        }
        return false;
    }

    /*
     * возвращает предпочтительное значение высоты изображения
     */
    public int getBestImageHeight(int imageType) {
        return realDisplay.getBestImageHeight(imageType);
    }

    /*
     * возвращает предпочтительное значение ширины изображения
     */
    public int getBestImageWidth(int imageType) {
        return realDisplay.getBestImageWidth(imageType);
    }

    /*
     * возвращает стиль рамки
     */
    public int getBorderStyle(boolean highlighted) {
        return realDisplay.getBorderStyle(highlighted);
    }

    /*
     * получение номера цвета
     */
    public int getColor(int colorSpecifier) {
        return realDisplay.getColor(colorSpecifier);
    }

    /*
     * хэш код настоящего дисплея
     */
    public int hashCode() {
        return realDisplay.hashCode();
    }

    /*
     * возвращает true или false в зависимости от того, допускает ли устройство отображение цвета.
     */
    public boolean isColor() {
        return realDisplay.isColor();
    }

    /*
     * возвращает количество уровней альфа-канала
     */
    public int numAlphaLevels() {
        return realDisplay.numAlphaLevels();
    }

    /*
     * возвращает количество цветов экрана
     */
    public int numColors() {
        return realDisplay.numColors();
    }

    /*
     * возвращает строковое представление настоящего дисплея
     */
    public String toString() {
        return realDisplay.toString();
    }

    /*
     * включает вибрацию устройства
     */
    public boolean vibrate(int duration) {
        // Unlike flashBacklight, vibration is not limited to the active midlet.
        return realDisplay.vibrate(duration);
    }

    /*
     * используется для установки дисплея
     */
    public static void setRealDisplay(Display d) {
        // Must be set before any display is used; until then, every delegating method throws
        // NullPointerException.
        realDisplay = d;
    }

    /*
     * возвращает это приложение
     */
    public FakeMIDlet getMidlet() {
        return midlet;
    }

    /*
     * сбрасывает отложенные вызовы и текущий экран приложения
     */
    public static void clearDisplay(FakeMIDlet midlet) {
        // The display stays in the table. Only its queue, current screen and remembered minimize
        // screen are reset, and an unknown class is ignored.
        if (displays.containsKey(midlet.getClass())) {
            FakeDisplay display = (FakeDisplay) displays.get(midlet.getClass());
            display.pendingCalls.removeAllElements();
            display.current = null;
            display.minimized = null;
        }
    }

    /**
     * A deferred setCurrent or setCurrentItem, replayed later on its owner display. kind selects
     * which of the owner's show methods is used.
     */
    private static class PendingCall {
        /*
         * алерт отложенного вызова
         */

        public Alert alert;
        /*
         * экран отложенного вызова
         */
        public Displayable displayable;
        /*
         * элемент отложенного вызова
         */
        public Item item;
        /*
         * вид вызова: 0 - экран, 1 - алерт, 2 - элемент
         */
        public int kind;
        /*
         * дисплей, которому принадлежит вызов
         */
        public final FakeDisplay owner;

        /*
         * параметры в качестве аргументов
         * принимают класс - алерт, предоставлющий 
         * окно для показа важной информации, и экран после него
         */
        PendingCall(FakeDisplay owner, Alert alert, Displayable displayable) {
            this.kind = 1;
            this.owner = owner;
            this.alert = alert;
            this.displayable = displayable;
        }

        /*
         * параметр в качестве аргумента
         * принимает класс - дисплей, который является
         * презентационной частью интерфейса
         */
        PendingCall(FakeDisplay owner, Displayable displayable) {
            this.kind = 0;
            this.owner = owner;
            this.displayable = displayable;
        }

        /*
         * параметр в качестве аргумента
         * принимает класс -  элемент, являющийся базовым
         * для всех других визуальных объектов на форме
         */
        PendingCall(FakeDisplay owner, Item item) {
            // Item calls replay through showItem, which also reads back the resulting screen.
            this.kind = 2;
            this.owner = owner;
            this.item = item;
        }

        /*
         * повторяет отложенный вызов на дисплее-владельце
         */
        public void replay() {
            switch (kind) {
                case 0:
                    owner.showDisplayable(displayable);
                    break;
                case 1:
                    owner.showAlert(alert, displayable);
                    break;
                case 2:
                    owner.showItem(item);
                    break;
            }
        }
    }
}
