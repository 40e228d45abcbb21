package app.splash;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/*
 * программный элемент 'заставка'
 */
public class SplashCanvas extends Canvas {
    /**
     * Shared by every instance; its height is the line step for the whole layout.
     */
    private static Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public int posX, posY;
    /*
     * режим - сведения или пустой экран
     */
    public static final int MODE_INFO = 0, MODE_HIDDEN = 1;
    /*
     * текущий режим
     */
    private int mode;

    /*
     *  флаг режима подсветки
     */
    private boolean backlightOn;

    /*
     * конструктор
     */
    public SplashCanvas() {
        this.setFullScreenMode(true);
    }

    /*
     *  устанавливает режим
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /*
     * рисует заставку
     */
    public void paint(Graphics g) {
        g.setColor(0xffffff);
        int w = getWidth(), h = getHeight();
        g.fillRect(0, 0, w, h);
        // Text anchored with HCENTER at cx is centred; for example, w = 240 gives cx = 120.
        int currY = 2, cx = w >> 1;
        g.setColor(0x002800);
        // In MODE_HIDDEN only the white fill above is drawn.
        if (mode == MODE_INFO) {
            g.setFont(font);
            g.drawString("...:::" + " SitePortal.example  " + ":::...", cx, currY, Graphics.TOP | Graphics.HCENTER);
            currY += font.getHeight();
            long total, free;
            // Shifting right by 10 turns bytes into KiB; for example, 2097152 bytes shows as 2048.
            total = Runtime.getRuntime().totalMemory() >> 10;
            free = Runtime.getRuntime().freeMemory() >> 10;
            g.drawString("Heap: " + free + "/" + total, cx, currY, Graphics.TOP | Graphics.HCENTER);
            // The footer is laid out upward from the bottom edge, one font height per line.
            currY = h - font.getHeight();
            g.setColor(0x282896);
            // Right-aligned 2 px in from the right edge.
            g.drawString("siteportal.example dan yuklangan", w - 2, currY, Graphics.TOP | Graphics.RIGHT);
            currY -= font.getHeight();
            g.setColor(0x000000);
            g.drawString("© 2014, "+ "Jon Sample", cx, currY, Graphics.TOP | Graphics.HCENTER);
            // This line sits one font height above the line just drawn.
            g.drawString("MP3 ustasi", cx, currY - font.getHeight(), Graphics.TOP | Graphics.HCENTER);
            
        }
    }

    /*
     * вызывается при активировании. напоминает о том
     * чтобы полноэкранный режим не отключался.
     */
    public void showNotify() {
        // Full screen is requested again each time the canvas becomes visible.
        this.setFullScreenMode(true);
    }

    /*
     указывает объекту, что он больше не отображается.
     */
    public void hideNotify() {
        // Always passes true, whatever backlightOn currently holds.
        CalraRel.backLight(true);
    }

    /*
     * вызывается при нажатии клавиши
     * переключает на меню или на режим подсветки.
     */
    public void keyReleased(int keyCode) {
        if (keyCode != Canvas.KEY_STAR) {
            CalraRel.calraRel.showList();
        } else {
            // The flag is passed before it flips, so the first star press passes false, because
            // the field starts false, and the next passes true.
            CalraRel.backLight(backlightOn);
            backlightOn = !backlightOn;
        }
    }

    /*
     * касание стилусом переключает на список программ.
     */
    public void pointerReleased(int xPos, int yPos) {
        // Any touch position leaves the splash.
        CalraRel.calraRel.showList();
    }
}
