package calrarel;

/*
 * приложение пакета. программа наследует его вместо MIDlet
 */
public abstract class FakeMIDlet {
    /*
     * вызывается оболочкой при запуске приложения
     */
    protected abstract void startApp();

    /*
     * вызывается оболочкой при выходе из пакета
     */
    protected abstract void destroyApp(boolean unconditional);

    /*
     * приложение завершает само себя
     */
    public final void notifyDestroyed() {
        // The shell drops this program, cleans every loaded class and shows the program list.
        CalraRel.calraRel.midletDestroyed(this);
    }
}
