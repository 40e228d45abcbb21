/*
 * A folder browser run as a shell program. startApp builds one List and shows the saved folder;
 * each selection moves up, moves into a folder or shows a file's size, and every screen goes out
 * through the program's FakeDisplay. folder is static, so it survives minimizing through
 * FakeDisplay.cmdMINIMIZE. staticSuperCleaningRoutine nulls it, and staticClinitSuperClone repeats
 * the static initializer.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import calrarel.CalraRel;
import calrarel.FakeDisplay;
import calrarel.FakeMIDlet;

/**
 * The program's start: a list of the folder shown, through the program's pseudo-display.
 */
public class Cut extends FakeMIDlet implements CommandListener
{
	// the folder shown, "" for the top
	static String folder;

	private static final Command cmdEXIT = new Command("Chiqish", Command.EXIT, 1);
	private List list;

	static
	{
		CalraRel.classLoaded("Cut");
		folder = "";
	}

	protected void startApp()
	{
		list = new List("MP3 ustasi", List.IMPLICIT);
		list.addCommand(cmdEXIT);
		list.setCommandListener(this);
		show(folder);
	}

	protected void destroyApp(boolean unconditional)
	{
	}

	/**
	 * Lists the folder; when it can't be listed, an Alert says so and the list stays where it was.
	 */
	private void show(String path)
	{
		String[] names = FileAccess.list(path);
		if (names == null)
		{
			FakeDisplay.getDisplay(this).setCurrent(new Alert("MP3 ustasi", "Papkani ochib bo'lmadi: " + path, null, AlertType.ERROR), list);
			return;
		}
		// folder changes only after a successful listing, so a failed one leaves both it and the
		// list as they were.
		folder = path;
		list.deleteAll();
		list.setTitle(path.length() == 0 ? "MP3 ustasi" : path);
		// The top, "", gets no ".." entry.
		if (path.length() > 0) list.append("..", null);
		for (int i = 0; i < names.length; i++) list.append(names[i], null);
		FakeDisplay.getDisplay(this).setCurrent(list);
	}

	public void commandAction(Command c, Displayable d)
	{
		if (c == cmdEXIT)
		{
			notifyDestroyed();
		}
		else if (c == FakeDisplay.cmdMINIMIZE)
		{
			CalraRel.calraRel.showList();
		}
		else if (c == List.SELECT_COMMAND)
		{
			// Entries are joined to folder as text, so folder is "" or ends in "/": "c/" and
			// "Music/" give "c/Music/", while ".." goes to FileAccess.getParentPath.
			String name = list.getString(list.getSelectedIndex());
			if (name.equals("..")) show(FileAccess.getParentPath(folder));
			else if (name.endsWith("/")) show(folder + name);
			else FakeDisplay.getDisplay(this).setCurrent(new Alert(name, "Hajmi: " + FileAccess.getFileSize(folder + name) + " bayt", null, AlertType.INFO), list);
		}
	}

	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("Cut");
		folder = "";
	}

	public static void staticSuperCleaningRoutine()
	{
		folder = null;
	}
}
