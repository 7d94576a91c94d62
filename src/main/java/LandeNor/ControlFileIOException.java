/*
 * Wraps an IOException as a ControlFileException, passing the file, path and cause to the
 * superclass.
 */
package LandeNor;

import java.io.IOException;

class ControlFileIOException
extends ControlFileException
{
    ControlFileIOException(String file, String path, IOException e)
    {
	super(file, path, e);
    }
}
