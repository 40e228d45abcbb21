/*
 * Picks one of up to three device file APIs when the class loads and records it in apiMode; the
 * static helpers then pass each call to SiemensFileAccess, FileConnectionAccess or JsrFileAccess
 * according to that mode. Instances returned by open give byte-level read, write, size and close
 * on a single file. When no API was found, open and list return null, exists returns false,
 * getFileSize returns -1, and the changing operations do nothing.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import calrarel.CalraRel;

public abstract class FileAccess
{
	// -1: no file API, 0: com.siemens.mp.io.File, 1: Siemens FileConnection, 2: JSR-75 FileConnection
	static int apiMode;

	static
	{
		CalraRel.classLoaded("FileAccess");
		
		// The probes run in this order and each success overwrites the previous value, so JSR-75
		// wins over the Siemens APIs when several are present; -1 stays only if none load.
		apiMode = -1;
		try
		{
			Class.forName("com.siemens.mp.io.File");
			apiMode = 0;
		}
		catch (ClassNotFoundException e) {}
		try
		{
			Class.forName("com.siemens.mp.io.file.FileConnection");
			apiMode = 1;
		}
		catch (ClassNotFoundException e) {}
		try
		{
			Class.forName("javax.microedition.io.file.FileConnection");
			apiMode = 2;
		}
		catch (ClassNotFoundException e) {}
	}

	static FileAccess open(String path) throws Exception
	{
		// Modes 0 and 1 both open through SiemensFileAccess; with no file API this returns null
		// instead of throwing, so callers must check.
		switch (apiMode)
		{
			case 0:
			case 1:
				return SiemensFileAccess.open(path);
			case 2:
				return JsrFileAccess.open(path);
		}
		return null;
	}

	abstract void close() throws Exception;
	abstract byte[] read(int offs, int len) throws Exception;
	abstract void write(byte[] data) throws Exception;
	abstract int getSize() throws Exception;
	
	static String getParentPath(String path)
	{
		// Drops the last character, expected to be a trailing slash, before looking for the last
		// '/': "a/b/" becomes "a/b", then "a/"; "dir/" has no slash left and gives "". An empty
		// path throws StringIndexOutOfBoundsException.
		path = path.substring(0,path.length()-1);
		String parentPath = path;
		if ( parentPath.indexOf('/') == -1 )
		{
			parentPath = "";
		}
		else
		{
			parentPath = parentPath.substring ( 0, parentPath.lastIndexOf ( '/' ) + 1 );
		}
		
		return parentPath;
	}
	
	static String[] list(String path)
	{
		// Unlike the other dispatchers, mode 1 lists through FileConnectionAccess rather than
		// SiemensFileAccess.
		switch (apiMode)
		{
			case 0:
				return SiemensFileAccess.list(path);
			case 1:
				return FileConnectionAccess.list(path);
			case 2:
				return JsrFileAccess.list(path);
		}
		return null;
	}

	static boolean exists(String path)
	{
		switch (apiMode)
		{
			case 0:
			case 1:
				return SiemensFileAccess.exists(path);
			case 2:
				return JsrFileAccess.exists(path);
		}
		return false;
	}

	static int getFileSize(String path)
	{
		switch (apiMode)
		{
			case 0:
			case 1:
				return SiemensFileAccess.getFileSize(path);
			case 2:
				return JsrFileAccess.getFileSize(path);
		}
		return -1;
	}

	static void createDirectory(String path)
	{
		// With apiMode -1 no case matches, so this, delete and rename return silently.
		switch (apiMode)
		{
			case 0:
			case 1:
				SiemensFileAccess.createDirectory(path);
				break;
			case 2:
				JsrFileAccess.createDirectory(path);
				break;
		}
	}

	static void delete(String path)
	{
		switch (apiMode)
		{
			case 0:
			case 1:
				SiemensFileAccess.delete(path);
				break;
			case 2:
				JsrFileAccess.delete(path);
				break;
		}
	}

	static void rename(String oldPath, String newPath)
	{
		switch (apiMode)
		{
			case 0:
			case 1:
				SiemensFileAccess.rename(oldPath, newPath);
				break;
			case 2:
				JsrFileAccess.rename(oldPath, newPath);
				break;
		}
	}

	/**
	 * The names of a FileConnection listing as an array.
	 */
	static String[] toArray(Enumeration names)
	{
		Vector v = new Vector();
		while (names.hasMoreElements()) v.addElement(names.nextElement());
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * The first len bytes of data, for a read that stopped at the end of the file.
	 */
	static byte[] trim(byte[] data, int len)
	{
		// Returns the same array, not a copy, when nothing needs cutting; a len above data.length
		// makes arraycopy throw.
		if (len == data.length) return data;
		byte[] part = new byte[len];
		System.arraycopy(data, 0, part, 0, len);
		return part;
	}

	/**
	 * Repeats the static initializer's probes, so apiMode is worked out again from -1 each time
	 * this is called.
	 */
	public static void staticClinitSuperClone()
	{
		CalraRel.classLoaded("FileAccess");
		
		apiMode = -1;
		try
		{
			Class.forName("com.siemens.mp.io.File");
			apiMode = 0;
		}
		catch (ClassNotFoundException e) {}
		try
		{
			Class.forName("com.siemens.mp.io.file.FileConnection");
			apiMode = 1;
		}
		catch (ClassNotFoundException e) {}
		try
		{
			Class.forName("javax.microedition.io.file.FileConnection");
			apiMode = 2;
		}
		catch (ClassNotFoundException e) {}
	}

	public static void staticSuperCleaningRoutine()
	{
		// Forces mode 0, after which every dispatcher takes its SiemensFileAccess branch whether
		// or not that API is present.
		apiMode = 0;
	}

}
