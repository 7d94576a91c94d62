package StringUtilities;

import LandeNor.Debug;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

/**
 * Encodings of strings.
 */
public class StringEncoder
{
    private static final String mISO_8859_1 = "ISO-8859-1";


    /**
     * URL-encodes the string (application/x-www-form-urlencoded) with the
     * ISO-8859-1 character set.  If that fails, the failure is logged and
     * the string is returned as it is.
     */
    public static String urlEncodeISO_8859_1(String str, Debug debug)
    {
	try
	{
	    return URLEncoder.encode(str, mISO_8859_1);
	}
	catch (UnsupportedEncodingException e)
	{
	    debug.printException("Could not URL-encode with "+mISO_8859_1, e);
	    return str;
	}
    }


    /**
     * @return the name of the platform's default character encoding.
     */
    public static String getDefaultStringEncoding()
    {
	return Charset.defaultCharset().name();
    }
}
