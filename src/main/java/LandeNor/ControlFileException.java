package LandeNor;

/**
 * A control file could not be read.
 */
public class ControlFileException
extends Exception
{
    /**
     * @param file the name of the control file
     * @param path where in the file it happened (null for the whole file)
     * @param cause what went wrong, or null
     */
    ControlFileException(String file, String path, Throwable cause)
    {
	// With no path the message is only the file name, so it always starts with the file name.
	super(path == null ? file : file+": "+path, cause);
    }
}
