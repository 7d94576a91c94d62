package StringUtilities;

import org.apache.commons.lang.StringUtils;

/**
 * Checks on the content of strings.
 */
public class StringCheck
{
    /**
     * @return true if the string is null or has no characters.
     */
    public static boolean isStringEmpty(String str)
    {
	return StringUtils.isEmpty(str);
    }


    /**
     * @return true if the string is null, empty or only white space.
     */
    public static boolean isStringBlank(String str)
    {
	return StringUtils.isBlank(str);
    }
}
