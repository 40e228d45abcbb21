package unnamed;

import javax.microedition.io.Connector;

import com.siemens.mp.io.file.FileConnection;

/**
 * Folder listing over the Siemens FileConnection (apiMode 1).
 */
class FileConnectionAccess
{
	static String[] list(String path)
	{
		try
		{
			FileConnection fc = (FileConnection) Connector.open("file:///" + path);
			try
			{
				return FileAccess.toArray(fc.list());
			}
			finally
			{
				fc.close();
			}
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
