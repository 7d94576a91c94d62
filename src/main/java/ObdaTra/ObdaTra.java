package ObdaTra;

import java.net.URLConnection;

/**
 * Utility routines for reading HTTP response headers.
 */
public class ObdaTra
{
    /**
     * Get the specified HTTP response header.
     *
     * @param connection the URLConnection instance to inspect.
     * @param name the name of the header, e.g., "Last-Modified" 
     * @param defaultValue the value to return if the header is not found.
     * @return the value of the specified HTTP response header,
     * or defaultValue if the header was not found.
     */
    public static String getStringHeader(
        URLConnection connection,
        String        name,
        String        defaultValue
    ) {
        // URLConnection gives null for a header that is absent, and that null is turned into
        // defaultValue.
        String value = connection.getHeaderField(name);
        return (value != null) ? value : defaultValue;
    }

    /**
     * Get the specified HTTP response header as an integer.
     *
     * @param connection the URLConnection instance to inspect.
     * @param name the name of the header, e.g., "Content-Length" 
     * @param defaultValue the value to return if there is not a number.
     * @return the int value of the specified HTTP response header,
     * or defaultValue if the header was not found or could not be 
     * parsed as an integer.
     */
    public static int getIntHeader(
        URLConnection connection,
        String        name,
        int           defaultValue
    ) {
        // An absent header reaches parseInt as null, which throws NumberFormatException just as
        // "", "12.5" or a value past the int range does. All of these give defaultValue.
        String value = connection.getHeaderField(name);
        int    n = defaultValue;
        try {
            n = Integer.parseInt(value);
        } catch (NumberFormatException e) {}
        return n;
    }
}
