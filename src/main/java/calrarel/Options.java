package calrarel;

/*
 * настройки оболочки, хранятся только в памяти
 */
public class Options {
    /*
     * переключаться ли на приложение, когда оно показывает экран в фоне
     */
    public boolean autoSwitch = false;
    /*
     * режим сворачивания: 0 - нет, 1 - один запомненный экран, 2 - каждый экран
     */
    public int minimizeMode = 2;
    /*
     * типы экранов с командой сворачивания: 0 - Form, 1 - List, 2 - TextBox
     */
    public boolean[] minimizeTypes = {true, true, true};
}
