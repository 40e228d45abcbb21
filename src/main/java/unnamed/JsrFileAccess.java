/*
 * Implements FileAccess over JSR-75. open wraps one FileConnection per handle and creates a
 * missing file. Each static helper opens its own connection, closes it in finally and turns
 * failures into null, false, -1 or nothing.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * File handle and helpers over the JSR-75 FileConnection (apiMode 2).
 */
class JsrFileAccess extends FileAccess
{
	private FileConnection fc;

	private static FileConnection connect(String path) throws Exception
	{
		return (FileConnection) Connector.open("file:///" + path);
	}

	private static void close(FileConnection fc)
	{
		try
		{
			// fc is still null when connect threw, and an error on close is dropped.
			if (fc != null) fc.close();
		}
		catch (Exception e) {}
	}

	static FileAccess open(String path) throws Exception
	{
		JsrFileAccess file = new JsrFileAccess();
		file.fc = connect(path);
		if (!file.fc.exists()) file.fc.create();
		return file;
	}

	void close() throws Exception
	{
		fc.close();
	}

	byte[] read(int offs, int len) throws Exception
	{
		InputStream in = fc.openInputStream();
		try
		{
			// Each read opens a new stream from the file's start, so offs counts from byte 0. For
			// example, read(2, 10) on "abcdef" skips "ab", stops when the stream runs out, and
			// passes done = 4 to trim.
			in.skip(offs);
			byte[] data = new byte[len];
			int done = 0, n;
			while (done < len && (n = in.read(data, done, len - done)) > 0) done += n;
			return trim(data, done);
		}
		finally
		{
			in.close();
		}
	}

	void write(byte[] data) throws Exception
	{
		// JSR-75 starts this stream at the given byte offset, so passing fileSize appends: after
		// "abc", the next write begins at 3.
		OutputStream out = fc.openOutputStream(fc.fileSize());
		try
		{
			out.write(data);
		}
		finally
		{
			out.close();
		}
	}

	int getSize() throws Exception
	{
		return (int) fc.fileSize();
	}

	static String[] list(String path)
	{
		// The top lists the roots of the file system.
		FileConnection fc = null;
		try
		{
			Enumeration names;
			// With an empty path fc stays null, and close skips a null connection.
			if (path.length() == 0) names = FileSystemRegistry.listRoots();
			else names = (fc = connect(path)).list();
			return toArray(names);
		}
		catch (Exception e)
		{
			return null;
		}
		finally
		{
			close(fc);
		}
	}

	static boolean exists(String path)
	{
		FileConnection fc = null;
		try
		{
			return (fc = connect(path)).exists();
		}
		catch (Exception e)
		{
			return false;
		}
		finally
		{
			close(fc);
		}
	}

	static int getFileSize(String path)
	{
		FileConnection fc = null;
		try
		{
			// The emulator gives 0 rather than an error for a missing file.
			return (fc = connect(path)).exists() ? (int) fc.fileSize() : -1;
		}
		catch (Exception e)
		{
			return -1;
		}
		finally
		{
			close(fc);
		}
	}

	static void createDirectory(String path)
	{
		FileConnection fc = null;
		try
		{
			(fc = connect(path)).mkdir();
		}
		catch (Exception e) {}
		finally
		{
			close(fc);
		}
	}

	static void delete(String path)
	{
		FileConnection fc = null;
		try
		{
			(fc = connect(path)).delete();
		}
		catch (Exception e) {}
		finally
		{
			close(fc);
		}
	}

	static void rename(String oldPath, String newPath)
	{
		// JSR-75 renames within the folder and takes the new name alone.
		FileConnection fc = null;
		// For example, when getParentPath of "c/jsr/y.bin" is "c/jsr/", the name passed is
		// "y.bin".
		try
		{
			(fc = connect(oldPath)).rename(newPath.substring(getParentPath(newPath).length()));
		}
		catch (Exception e) {}
		finally
		{
			close(fc);
		}
	}
}
