/*
 * Stand-in for the JNI library jposix (org.gnu.posix), which no registry
 * serves: stat() of a file, read through the JDK instead of native code.
 */
package org.gnu.posix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

public class PFile
{
    /**
     * @return the device, inode and size of the file, or null if it can't
     *   be stat'ed.
     */
    public static StatInfo stat(String path)
    {
	try
	{
	    Map attributes = Files.readAttributes(Paths.get(path), "unix:dev,ino,size");
	    StatInfo info = new StatInfo();
	    info.dev = ((Long)attributes.get("dev")).longValue();
	    info.ino = ((Long)attributes.get("ino")).longValue();
	    info.size = ((Long)attributes.get("size")).longValue();
	    return info;
	}
	catch (IOException e)
	{
	    return null;
	}
	catch (UnsupportedOperationException e)
	{
	    return null;
	}
    }
}
