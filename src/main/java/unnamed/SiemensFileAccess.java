/*
 * Implements FileAccess over com.siemens.mp.io.File. Each handle owns one File object and the
 * descriptor that open returned, and each read or write seeks first. The static helpers swallow
 * errors, and createDirectory goes through FileConnection instead.
 */
package unnamed;

import javax.microedition.io.Connector;

import com.siemens.mp.io.File;
import com.siemens.mp.io.file.FileConnection;

/**
 * File handle and helpers over com.siemens.mp.io.File (apiMode 0 and 1).
 */
class SiemensFileAccess extends FileAccess
{
	private File file = new File();
	private int fd;

	static FileAccess open(String path) throws Exception
	{
		SiemensFileAccess access = new SiemensFileAccess();
		access.fd = access.file.open(path);
		return access;
	}

	void close() throws Exception
	{
		file.close(fd);
	}

	byte[] read(int offs, int len) throws Exception
	{
		file.seek(fd, offs);
		byte[] data = new byte[len];
		// The read count can be -1 at the end of the file, so clamping to 0 hands trim an empty
		// count, for example for an offset past the end.
		return trim(data, Math.max(file.read(fd, data, 0, len), 0));
	}

	void write(byte[] data) throws Exception
	{
		// Seeking to the length makes every write an append.
		file.seek(fd, file.length(fd));
		file.write(fd, data, 0, data.length);
	}

	int getSize() throws Exception
	{
		return file.length(fd);
	}

	static String[] list(String path)
	{
		try
		{
			return File.list(path);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	static boolean exists(String path)
	{
		try
		{
			// File.exists answers with a number, and any value above 0 counts as present.
			return File.exists(path) > 0;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	static int getFileSize(String path)
	{
		// open creates a missing file, so a missing one is told apart first.
		if (!exists(path)) return -1;
		try
		{
			// The size comes from a fresh handle that is closed before returning.
			FileAccess file = open(path);
			int size = file.getSize();
			file.close();
			return size;
		}
		catch (Exception e)
		{
			return -1;
		}
	}

	static void createDirectory(String path)
	{
		// com.siemens.mp.io.File makes no folders: the phone's FileConnection does.
		try
		{
			FileConnection fc = (FileConnection) Connector.open("file:///" + path);
			fc.mkdir();
			fc.close();
		}
		catch (Exception e) {}
	}

	static void delete(String path)
	{
		try
		{
			File.delete(path);
		}
		catch (Exception e) {}
	}

	static void rename(String oldPath, String newPath)
	{
		try
		{
			File.rename(oldPath, newPath);
		}
		catch (Exception e) {}
	}
}
