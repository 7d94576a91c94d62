package Gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * This class parses the command line arguments.
 */
public class ArgumentParser
{
    /**
     * Splits a combined key into the accession number (before) and the requested procedure ID
     * (after).
     */
    private static final char PACS_KEY_SEPARATOR = '^';

    private static final String HELP                  = "-help";
    private static final String KILL                  = "-kill";
    private static final String HIDE                  = "-hide";
    private static final String XML_SERVLET_URL       = "-xmlServletUrl:";
    private static final String ACCESSION_NUMBER      = "-accessionNumber:";
    private static final String REQUESTED_PROCEDURE_ID = "-requestedProcedureId:";
    private static final String USER_NAME             = "-username:";
    private static final String PATIENT_ID            = "-patientId:";
    private static final String MAC_ADDRESS           = "-macAddress:";
    private static final String CLIENT_ID             = "-clientId:";

    private String mXmlDataServletUrl;
    private String mAccessionNumber;
    private String mRequestedProcedureId;
    private String mUsername;
    private String mPatientId;
    private String mMacAddress;
    private String mClientId;

    // The original command line arguments
    private String[] mArgs;

    /**
     * Splits at the first '^' only, and only when no -requestedProcedureId was given. For example,
     * "A1^7" gives accession "A1" and procedure ID "7", and "A1^" gives an empty procedure ID. A
     * '^' at index 0 is not a separator, so "^7" stays whole as the accession number.
     */
    private final void checkForPacsKey()
    {
        /**
         * NOTE: this code below is intended to provide robustness in the report viewer in the case that
         * it is invoked with a command such as:
         * 
         * <pre>
         *     someReportViewer.exe -accessionNumber:ACC123^1.2.840.11618.0.ac123.0.1 -xmlServletUrl:http://pacs.example:1965/XmlDataServlet/XmlDataServlet.Execute
         * </pre>
         * 
         * Note that there is no requested procedure ID argument, but the accession number argument
         * is formatted like a PACS key (accession number, '^', requested procedure ID).
         */

        // This code will check to see if the accession number is really a PACS Key,
        // AND to ensure that no requested procedure id parameter was provided.
        // We only need to do this check if requestedProcedureId is null.
        if (mRequestedProcedureId == null && mAccessionNumber != null)
        {
            int separatorIndex = mAccessionNumber.indexOf(PACS_KEY_SEPARATOR);
            if (separatorIndex > 0)
            {
                GlobalState.trace(
                        "ArgumentParser: no requested procedure ID provided, but accession number ["
                                + mAccessionNumber
                                + "] is a PACS key since it contains a '^'. Will parse it to extract the accession number and the requested procedure ID.");
                String entirePacsKey = mAccessionNumber;
                separatorIndex = mAccessionNumber.indexOf(PACS_KEY_SEPARATOR);
                mAccessionNumber = entirePacsKey.substring(0, separatorIndex);
                mRequestedProcedureId = entirePacsKey.substring(separatorIndex + 1);
            }
        }
    }

    // read in an array of args...
    private final String[] readStream(final InputStream args) throws IOException
    {
        // Reads one argument per line until end of stream or the first empty line, so lines after
        // a blank line are ignored. The platform default charset is used.
        BufferedReader reader = new BufferedReader(new InputStreamReader(args));
        List tokens = new ArrayList();
        String line;

        while ((line = reader.readLine()) != null && line.length() > 0)
            tokens.add(line);

        return (String[]) tokens.toArray(new String[] {});
    }

    /**
     * An option whose value is empty, such as "-username:", skips its branch and is rejected as
     * unknown. A repeated option keeps its last value. Flags match by prefix, so "-hideAll" counts
     * as -hide. An empty array leaves every value null.
     */
    private final void parse(final String[] args) throws ArgumentParseException
    {
        String arg;
        for (int i = 0; i < args.length; ++i)
        {
            arg = args[i];

            if (!arg.startsWith("-"))
            {
                throw new ArgumentParseException("Unknown commandline argument: " + arg);
            }
            else if (arg.startsWith(XML_SERVLET_URL)
                    && (arg.substring(XML_SERVLET_URL.length()).length() > 0))
            {
                mXmlDataServletUrl = arg.substring(XML_SERVLET_URL.length());
            }
            else if (arg.startsWith(ACCESSION_NUMBER)
                    && (arg.substring(ACCESSION_NUMBER.length()).length() > 0))
            {
                mAccessionNumber = arg.substring(ACCESSION_NUMBER.length());
            }
            else if (arg.startsWith(REQUESTED_PROCEDURE_ID)
                    && (arg.substring(REQUESTED_PROCEDURE_ID.length()).length() > 0))
            {
                mRequestedProcedureId = arg.substring(REQUESTED_PROCEDURE_ID.length());
            }
            else if (arg.startsWith(USER_NAME)
                    && (arg.substring(USER_NAME.length()).length() > 0))
            {
                mUsername = arg.substring(USER_NAME.length());
            }
            else if (arg.startsWith(PATIENT_ID)
                    && (arg.substring(PATIENT_ID.length()).length() > 0))
            {
                mPatientId = arg.substring(PATIENT_ID.length());
            }
            else if (arg.startsWith(MAC_ADDRESS)
                    && (arg.substring(MAC_ADDRESS.length()).length() > 0))
            {
                mMacAddress = arg.substring(MAC_ADDRESS.length());
            }
            else if (arg.startsWith(CLIENT_ID)
                    && (arg.substring(CLIENT_ID.length()).length() > 0))
            {
                mClientId = arg.substring(CLIENT_ID.length());
            }
            else if (arg.startsWith(KILL))
            {
                // This sets a global flag during parsing, so it stays set even if a later argument
                // makes parsing fail.
                GlobalState.setReadyToExit(true);
            }
            else if (arg.startsWith(HIDE))
            {
                GlobalState.setHideGui(true);
            }
            else if (arg.startsWith(HELP))
            {
                // Parsing continues after -help.
                printUsage();
            }
            else
            {
                throw new ArgumentParseException("Unknown commandline argument: " + arg);
            }
        }

        // This must run after the loop so that an explicit -requestedProcedureId anywhere in the
        // list wins over a '^' in the accession number.
        checkForPacsKey();
    }

    /**
     * Get the URL to the location of the servlet that generates the XML data.
     * 
     * @return a String containing the URL to the servlet XML generator
     */
    public String getXmlDataServletUrl()
    {
        return mXmlDataServletUrl;
    }

    /**
     * Get the accession number of the report to display.
     * 
     * @return the accession number
     */
    public String getAccessionNumber()
    {
        return mAccessionNumber;
    }

    /**
     * Get the requested procedure ID of the report to display.
     * 
     * @return the requested procedure ID
     */
    public String getRequestedProcedureId()
    {
        return mRequestedProcedureId;
    }

    /**
     * Get the username logged in with.
     * 
     * @return the username logged in with
     */
    public String getUsername()
    {
        return mUsername;
    }

    /**
     * Get the patient id associated with report.
     * 
     * @return the patient id associated with report
     */
    public String getPatientId()
    {
        return mPatientId;
    }

    /**
     * Get MAC Address of this client's host machine.
     * 
     * @return the clients MAC Address.
     */
    public String getMacAddress()
    {
        return mMacAddress;
    }

    /**
     * Get the client ID given on the command line.
     * 
     * @return the client ID.
     */
    public String getClientId()
    {
        return mClientId;
    }

    /**
     * Print the usage of the report viewer from command line if user do -help.
     */
    public static void printUsage()
    {
        System.out.println("Syrobex Report Viewer Command-line Usage:");
        System.out.println("     " + HELP);
        System.out.println("     " + KILL);
        System.out.println("     " + HIDE);
        System.out.println("     " + XML_SERVLET_URL + "<url>");
        System.out.println("     " + ACCESSION_NUMBER + "<number>");
        System.out.println("     " + REQUESTED_PROCEDURE_ID + "<number>");
        System.out.println("     " + USER_NAME + "<name>");
        System.out.println("     " + PATIENT_ID + "<id>");
        System.out.println("     " + MAC_ADDRESS + "<mac>");
        System.out.println("     " + CLIENT_ID + "<id>");
    }

    /**
     * ArgumentParser constructor.
     * 
     * @param args
     *           The set of arguments that have been read
     * @exception ArgumentParseException
     *           if an argument is unknown
     */
    public ArgumentParser(String[] args) throws ArgumentParseException
    {
        mArgs = args;
        parse(mArgs);
    }

    /**
     * ArgumentParser constructor
     * 
     * @param args
     *           An InputStream of arguments, one per line
     * @exception ArgumentParseException
     *           if an argument is unknown or the stream cannot be read
     */
    public ArgumentParser(final InputStream args) throws ArgumentParseException
    {
        try
        {
            mArgs = readStream(args);
            parse(mArgs);
        }
        catch (IOException e)
        {
            // The IOException's stack trace is copied so the log points at the read failure rather
            // than here.
            ArgumentParseException ape = new ArgumentParseException(e.toString());
            ape.setStackTrace(e.getStackTrace());
            throw ape;
        }
    }
}
