package StringUtilities;

import org.apache.commons.lang.StringUtils;

/**
 * Conversions of strings.
 */
public class StringConverter
{
    /**
     * Left-pads the string with the pad character up to the minimum
     * length.  A string that is already long enough is returned unchanged.
     */
    public static String getPaddedString(String str, char pad, int minLength)
    {
	return StringUtils.leftPad(str, minLength, pad);
    }
}
