package StringUtilities;

/**
 * Joining of strings.
 */
public class StringJoin
{
    /**
     * @return the arguments joined by single spaces, as on a command line.
     */
    public static String commandLineJoin(String[] args)
    {
	return String.join(" ", args);
    }
}
