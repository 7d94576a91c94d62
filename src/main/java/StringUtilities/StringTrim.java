package StringUtilities;

/**
 * Trimming of strings.
 */
public class StringTrim
{
    /**
     * Removes the trailing character from the end of the string.
     *
     * @param all remove every trailing repeat, not only the last one
     */
    public static String trimTrailingChar(String str, String ch, boolean all)
    {
	while (str.endsWith(ch))
	{
	    str = str.substring(0, str.length()-ch.length());
	    if (!all)
	    {
		break;
	    }
	}
	return str;
    }
}
