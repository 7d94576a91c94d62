package LandeNor;

/**
 * A manager for getting Debug objects to the application (without
 * having to worry about globals and such).  Provides ways of controlling
 * and managing these objects as well.  Note that the default Debug object
 * set can be unique per thread, so the default may change depending on the
 * thread.  The Debug default for the thread can be reset, which resets
 * to the global Debug object.
 * <p>
 * To summarize the way Debug is intended to be used:
 * <ol>
 * <p>
 * <li>
 * Main program sets global Debug.
 * <p>
 * <li>
 * Main program may reset global Debug to a new object (though it should
 * close the original first), but this is only for changing parameters
 * of the Debug (such as to/from append mode, or resetting accepted keys).
 * <p>
 * <li>
 * In general, default Debug object is just used or a Debug object is
 * passed in to the functions that need debugging.
 * <p>
 * <li>
 * In order to set a unique Debug specifically for the thread,
 * use setDefault().  Other threads get their default with a
 * call to getDefault().
 * <p>
 * <li>
 * In order to unset, call setDefault(null).  This returns
 * the default Debug for the thread back to the application one.
 * <p>
 * <li>
 * At the end of the program, closeGlobalDefault() may be called to
 * close the Debug object.
 * <p>
 * </ol>
 *
 * @see Debug
 */
public class DebugManager
{
    /**
     * Sets the global (application) default.
     */
    public static void setGlobalDefault(Debug dbg)
    {
	// The previous global object is not closed here.
	mGlobalDefault = dbg;
    }


    /**
     * Returns the global (application) default.
     */
    public static Debug getGlobalDefault()
    {
	return mGlobalDefault;
    }


    /**
     * Closes the global (application) default and sets the value to NULL.
     * After this call, the global Debug becomes a dead-end.
     */
    public static void closeGlobalDefault()
    {
	// Threads without their own default then get null from getDefault(). A second call throws
	// NullPointerException.
	mGlobalDefault.close();
	mGlobalDefault = null;
    }


    /**
     * Sets the default for this thread.
     */
    public static void setDefault(Debug dbg)
    {
	// Affects only the calling thread; null reverts it to the global default.
	mThreadDefault.set(dbg);
    }


    /**
     * Closes the default for this thread.  It is then reset to NULL.
     * If the default is already NULL, this method does nothing.
     */
    public static void closeDefault()
    {
	// Only the calling thread's own object is closed; the global default is untouched.
	Debug dbg = (Debug)mThreadDefault.get();
	if (dbg != null)
	{
	    dbg.close();
	    mThreadDefault.set(null);
	}
    }

 
    /**
     * Returns the default for this thread.  If one hasn't previously been set,
     * the global default is returned instead.
     */
    public static Debug getDefault()
    {
	return getDefault(null);
    }


    /**
     * Gets the default for the thread, and if no default is set, 
     * returns the one given, or the global default if none is given.
     */
    public static Debug getDefault(Debug dbg)
    {
	Debug retVal;

	// Lookup order: this thread's default, then the argument, then the global default.
	retVal = (Debug)mThreadDefault.get();
	if (retVal == null)
	{
	    if (dbg != null)
	    {
		retVal = dbg;	// Get the one given
	    }
	    else
	    {
		retVal = mGlobalDefault;
	    }
	}
	return retVal;
    }


    public static boolean isDefaultSet()
    {
	boolean retVal = false;

	// Looks only at this thread's default; a global default does not count.
	if (mThreadDefault.get() != null)
	{
	    retVal = true;
	}
	return retVal;
    }


    private DebugManager()
    {
    }


    // Application-wide default.
    private static Debug mGlobalDefault = 
	new Debug("UNKNOWN", "stdout", "ALL");
    /**
     * A plain ThreadLocal, so threads started later do not inherit their parent's default.
     */
    private static ThreadLocal mThreadDefault = new ThreadLocal();
}
