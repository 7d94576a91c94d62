/*
 * Renders arrays and hashtables as readable text for logs via standard library conversions.
 */
package StringUtilities;

import java.util.Arrays;
import java.util.Hashtable;

/**
 * String forms of collections, for logging.
 */
public class ToString
{
    public static String array(Object[] array)
    {
	return Arrays.toString(array);
    }


    public static String hashtable(Hashtable hash)
    {
	// A null table yields "null", not an exception.
	return String.valueOf(hash);
    }
}
