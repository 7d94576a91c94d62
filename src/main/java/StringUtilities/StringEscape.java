package StringUtilities;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Escaping of strings for other formats.
 */
public class StringEscape
{
    /**
     * Escapes the characters of the string that have a meaning in HTML.
     * Line breaks are left as they are.
     */
    public static String escapeHtml(String str)
    {
	return StringEscapeUtils.escapeHtml(str);
    }
}
