package StringUtilities;

/**
 * A printf-style format for numbers, such as "%.3f".
 */
public class PrintfFormat
{
    private String mFormat;


    public PrintfFormat(String format)
    {
	mFormat = format;
    }


    public String sprintf(double value)
    {
	return String.format(mFormat, value);
    }
}
