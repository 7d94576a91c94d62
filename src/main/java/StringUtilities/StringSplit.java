package StringUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits strings on a literal delimiter (not a regular expression).
 */
public class StringSplit
{
    /**
     * Splits the string on each occurrence of the delimiter.
     *
     * @param trim trim each token
     * @param skipEmpty leave out tokens that are empty (after trimming)
     * @return the list of String tokens
     */
    public static List split(String str, String delimiter, boolean trim,
			     boolean skipEmpty)
    {
	List tokens = new ArrayList();
	int start = 0;
	while (start <= str.length())
	{
	    int end = str.indexOf(delimiter, start);
	    if (end < 0)
	    {
		end = str.length();
	    }
	    String token = str.substring(start, end);
	    if (trim)
	    {
		token = token.trim();
	    }
	    if (!skipEmpty || token.length() > 0)
	    {
		tokens.add(token);
	    }
	    start = end+delimiter.length();
	}
	return tokens;
    }


    /**
     * Splits the string on each occurrence of the delimiter, keeping
     * every token as it is.
     */
    public static List split(String str, String delimiter)
    {
	return split(str, delimiter, false, false);
    }
}
