package Gui;

import GuiUtilities.Icon.IconCache;

import DrariNix.Preferences.ReportViewerPreferenceProvider;

import LandeNor.Debug;

import LoadBuild.PacsVersion;

import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The class that contains most of the global state for the entire application.
 * 
 */
public class GlobalState
{
    private static final String DEBUG_KEY_TRACE = "TRACE|WARNING";
    /**
     * This already holds a query string, so further parameters are appended with '&'.
     */
    private static final String LOAD_USER_PATH = "/XmlDataServlet/XmlDataServlet.Execute?action=getUser";

    //The name of this application
    static final String APPLICATION_NAME = "ReportViewerClient";
    
    // Global state of the application.

    protected static ArgumentParser mArgumentParser  = null;
    protected static ReportViewerPreferenceProvider mPreferenceProvider    = null;
    protected static Debug mDebug       = null;
    protected static IconCache mIconCache   = null;
    protected static boolean mHideGui;
    protected static boolean mReadyToExit;
    protected static boolean mServerChanged;

    /**
     * The server counts as changed until a parser is set, so user information is treated as stale
     * at startup. Debug and the icon cache exist from class load, so logging and icons work before
     * any other setup.
     */
    static
    {
        mHideGui = false;
        mReadyToExit = false;
        mServerChanged = true;

        mDebug = new Debug(APPLICATION_NAME, "stdout", DEBUG_KEY_TRACE);
        mIconCache = new IconCache();
    }

    /**
     * Returns the "global" debug context.
     * 
     * @return the debug context.
     */
    static Debug getDebug()
    {
        return mDebug;
    }

    /**
     * Prints out statements if and only if the "DEBUG" debug has been turned on.
     * 
     * @param message
     *           The message to print
     */
    public static void debug(final String message)
    {
        mDebug.print("DEBUG", message);
    }

    /**
     * Prints out statements only if the "TRACE" debug has been turned on.
     * 
     * @param message
     *           The message to print
     */
    public static void trace(final String message)
    {
        mDebug.print("TRACE", message);
    }

    /**
     * Prints an error statement
     * 
     * @param message
     *           The error message to print
     */
    public static void error(final String message)
    {
        error(message, null);
    }

    /**
     * Prints an error statement
     * 
     * @param message
     *           The error message to print
     * @param throwable
     *           The throwable to output.
     */
    public static void error(final String message, final Throwable throwable)
    {
        mDebug.printError(message);
        if (throwable != null)
            mDebug.printStackTrace(throwable);
    }

    /**
     * Get an icon image (cached by the global IconCache)
     * 
     * @param filename
     *           the filename of the icon
     */
    public static ImageIcon getImageIcon(final String filename)
    {
        return mIconCache.getImageIcon(filename);
    }

    /**
     * Get an icon image of specified size (cached by the global IconCache)
     * 
     * @param filename
     *           the filename of the icon
     */
    public static ImageIcon getImageIcon(final String filename, final int width, final int height)
    {
        // Only the unscaled icon is cached; a new scaled copy is built on every call.
        return new ImageIcon(getImageIcon(filename).getImage().getScaledInstance(width,
                height, Image.SCALE_SMOOTH));
    }

    /**
     * Set the preference Provider
     * 
     * @param provider
     */
    public static void setPreferenceProvider(final ReportViewerPreferenceProvider provider)
    {
        mPreferenceProvider = provider;
    }

    /**
     * Get the preference Provider
     * 
     * @return the preference provider
     */
    public static ReportViewerPreferenceProvider getPreferenceProvider()
    {
        return mPreferenceProvider;
    }

    /**
     * Set the global arguments for this session
     * 
     * @param parser
     */
    public static void setArgumentParser(final ArgumentParser parser)
    {
        // This must compare against the previous parser before it is replaced; swapping the two
        // lines would compare the new parser with itself.
        mServerChanged = hasServerChanged(parser);
        
        mArgumentParser = parser;
    }

    /**
     * Get the argumentParser for this session.
     * 
     * @return the arguments for this session.
     */
    public static ArgumentParser getArgumentParser()
    {
        return mArgumentParser;
    }

    /**
     * Set the flag to exit this session.
     * 
     * @param status
     */
    public static void setReadyToExit(boolean status)
    {
        mReadyToExit = status;
    }

    /**
     * Get the flag to exit this session.
     * 
     * @return True if the report viewer is ready to exit.
     */
    public static boolean isReadyToExit()
    {
        return mReadyToExit;
    }

    /**
     * Set the flag to hide the GUI for this session.
     * 
     * @param mode
     */
    public static void setHideGui(boolean mode)
    {
        mHideGui = mode;
    }

    /**
     * Get the flag to determine if this session should hide the GUI.
     * 
     * @return True if the GUI should be hidden.
     */
    public static boolean getHideGui()
    {
        return mHideGui;
    }

    /**
     * Build the URL used for loading the logged in user, on the scheme, host and port of the
     * XML DataServlet URL.
     * 
     * @return the load user URL, or null if the XML DataServlet URL is malformed.
     */
    public static URL getLoadUserUrlBase()
    {
        try
        {
            URL urlBase = new URL(mArgumentParser.getXmlDataServletUrl());
            String path = LOAD_USER_PATH + "&username="
                    + mArgumentParser.getUsername() + "&macAddress="
                    + mArgumentParser.getMacAddress() + "&clientId="
                    + APPLICATION_NAME + '_' + PacsVersion.REPORT_VIEWER_CLIENT_VERSION + '_' + PacsVersion.PACS_VERSION;

            return new URL(urlBase.getProtocol(), urlBase.getHost(),
                    urlBase.getPort(), path);
        }
        catch (MalformedURLException ex)
        {
        }

        return null;
    }
    
    /**
     * Have the server been changed.
     * <p>User information might become invalid
     * 
     * @return True if the server has changed.
     */
    public static boolean getServerChanged()
    {
        return mServerChanged;
    }
    
    private static final boolean hasServerChanged(final ArgumentParser newParser)
    {
        try
        {
            if (mArgumentParser == null)
            {
                return true;
            }
            
            // A -kill argument sets this flag while parsing, before the parser is installed, so a
            // kill request always reports a change.
            if (isReadyToExit())
            {
                return true;
            }
            
            URL previousURL = new URL(mArgumentParser.getXmlDataServletUrl());
            URL newURL = new URL(newParser.getXmlDataServletUrl());
            
            return !(newURL.getHost().equals(previousURL.getHost())) || (newURL.getPort() != previousURL.getPort());   
        }
        catch (MalformedURLException ex)
        {
            error("In hasServerChanged(): got MalformedURLException while trying to compare previous XmlDataServlet URL ["
                    + mArgumentParser.getXmlDataServletUrl() + "] and new XmlDataServlet URL [" + newParser.getXmlDataServletUrl() + "].");
        }
        
        return true;
    }
}
