package Gui;

/**
 * This exception occurs when the command line arguments are unable to be parsed.
 * 
 */
public class ArgumentParseException extends Exception
{

    /**
     * @param s
     *           the error message
     */
    public ArgumentParseException(String s)
    {
        // Every construction prints the usage text to stdout, including when it wraps an
        // IOException.
        super(s);
        // print out usage statement
        ArgumentParser.printUsage();
    }

}
