package LandeNor;

import DataStructures.Pair;

import FileUtilities.FileNaming;
import FileUtilities.FileOperations;

import StringUtilities.PrintfFormat;
import StringUtilities.StringSplit;
import StringUtilities.ToString;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.gnu.posix.PFile;
import org.gnu.posix.StatInfo;

/**
 * Writes debug messages to a log file or to stdout, filtered by keys.
 * Debug objects can also be obtained through the DebugManager class.
 *
 * @see DebugManager
 */
public class Debug
{
    /**
     * Public constructor.  Object will not be usable until initialize() is
     * called.
     *
     * @see #initialize(String, String)
     */
    public Debug()
    {
	initDefaults();
	// The default size limit is set here. The criticalSizeInBytes argument of initialize() never
	// changes it; only setCriticalFileSizeInBytes() does.
	mCriticalSizeInBytes = mCRITICAL_SIZE;
	try
	{
	    // The host name is looked up once per object and goes into every header. Copies made by
	    // getIdentifiedDebug() reuse it without a new lookup.
	    mHostName = InetAddress.getLocalHost().getHostName();
	}
	catch (UnknownHostException e)
	{
	    // There's not much we can do.  Just punt.
	    mHostName = "N/A";
	}
    }
    /** This variable holds the date format that will be used throughout
     *  all instances of Debug.
     */
    private static final SimpleDateFormat mDateFormatter =
	new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Default limit in bytes, used until setCriticalFileSizeInBytes() is called.
     */
    private static final long mCRITICAL_SIZE = 1596700000L; // in bytes
    private static final String mErrorSeparator =
	"*************************";
    private static final PrintfFormat mSecondsTrimmedFormat =
	new PrintfFormat("%.3f");
    /**
     * Shared by all instances. It is cleared the first time the jposix classes or native library
     * fail to load, and stat is never tried again after that.
     */
    private static boolean mHaveJPosix = true;


    /**
     * Gets a new identified Debug object based on this Debug object.  
     * Identified version is a complete copy of this object's settings 
     * (except output file).  The difference with this object is the output 
     * file name being different (as it will be a copy of it, with the 
     * provided id added) and the component name will be this component 
     * followed by the identifier.
     *
     * @throws java.lang.IllegalStateException if this object prints to stdout.
     * @throws java.lang.IllegalArgumentException if the given identifier has
     * characters that can't be part of a file or directory name.
     *
     * @see #Debug()
     */
    public Debug getIdentifiedDebug(String id)
    {
	// The copy takes the keys, exceptions, host, component name, size limit and move flag. It does
	// not take the writer, timers or profile timestamp.
	Debug deb = new Debug(this);
	deb.setComponentName(mComponentName+':'+id);
	if ("stdout".equals(mFilename))
	{
	    throw new java.lang.IllegalStateException("cannot create identified"+
		" Debug object for stdout");
	}
	// Rejects '/', '\\' and ':' anywhere in the id, so the new name stays in the same directory as
	// the original.
	if (id.matches(".*?[\\/\\\\:].*"))
	{
	    throw new java.lang.IllegalArgumentException("bad identifier "+
		"(contains path characters): "+id);
	}
	// Add id right before the extension.
	File fnOrig = new File(mFilename);
	Pair pair = FileNaming.splitExtension(fnOrig);
	// The id goes between the two parts returned by splitExtension. For example, ("app", ".log")
	// with id "7" gives "app_7.log".
	String baseName = String.valueOf(pair.getFirst())+'_'+id;
	String newName = baseName+pair.getSecond();
	// A bare file name has no parent. File then uses the new name alone, which is relative to the
	// working directory.
	File fn = new File(fnOrig.getParent(), newName);
	// This opens the new file for appending. No existing file is moved aside, because only
	// initialize() does that.
	deb.setFilename(fn.getPath());
	return deb;
    }


    public String toString()
    {
	return super.toString()+": "+(mIsRegularFile ? mFilename : "(stdout)");
    }


    /**
     * Closes the current file for this debug object.
     */
    public synchronized void close()
    {
	// The stdout writer is never closed, so System.out stays usable by the rest of the program.
	if (mIsRegularFile)
	{
	    if (mPrintWriter != null)
	    {
		mPrintWriter.close();
	    }
	}
    }


    /**
     * Closes the current file for this debug object.
     */
    protected void finalize()
    {
	close();
    }


    /**
     * Returns a reference to the PrintWriter (file) of this Debug object.
     *
     * @return a reference to the file being used by this object.
     * @see #getFilename()
     */
    public PrintWriter getFile()
    {
	return mPrintWriter;
    }


    /**
     * Returns the name of the file associated with this Debug object.
     *
     * @return the name of the file being used by this object.
     * @see #getFile()
     */
    public String getFilename()
    {
	return mFilename;
    }


    /**
     * Start a timer for comparison to another time later on.  An optional
     * description can be provided for readability.
     *
     * @param timerName the timer to start
     * @param descr the description
     *
     * @see #printElapsedTime
     * @see #getElapsedTime
     */
    public void startTimer(String timerName, String descr)
    {
	// The start time is stored even when PROFILE is off, so getElapsedTime() still works. Reusing
	// a name overwrites its start time.
	mTimers.put(timerName, new Date());
	String msg;
	if (descr == null)
	{
	    msg = "--> Start (timer "+timerName+')';
	}
	else
	{
	    msg = "--> Start: "+descr+" (timer "+timerName+')';
	}
	print("PROFILE", msg);
    }


    /**
     * Start a timer for comparison to another time later on.
     *
     * @param timerName the timer to start
     *
     * @see #printElapsedTime
     * @see #getElapsedTime
     */
    public void startTimer(String timerName)
    {
	startTimer(timerName, null);
    }


    /**
     * Print the amount of time since startTimer() was called.
     *
     * @param timerName the timer to print the elapsed time for
     * @param descr description of the elapsed time
     *
     * @see #startTimer
     * @see #getElapsedTime
     */
    public boolean printElapsedTime(String timerName, String descr)
    {
	// Returns true when PROFILE is off, following print()'s rule that a filtered message counts as
	// success.
	if (!isKeyAccepted("PROFILE"))
	{
	    return true;
	}
	long msDiff = getElapsedTime(timerName);
	// Milliseconds become seconds here; for example, 1500 ms prints as "1.5 sec".
	return print("PROFILE", "<-- Elapsed: "+msDiff/1000.0+" sec: "+descr+
	    " (timer "+timerName+')');
    }


    /**
     * Returns the number of milliseconds since startTimer() was called.
     *
     * @param timerName the timer to get the elapsed time for
     * @see #startTimer
     * @see #printElapsedTime
     */
    public long getElapsedTime(String timerName)
    {
	long currTime = System.currentTimeMillis();
	Date startTimestamp = (Date)mTimers.get(timerName);
	// A timer name that was never started gives a null Date here and throws NullPointerException.
	return currTime-startTimestamp.getTime();
    }


    /**
     * Stores the timestamp so that later on a call to printProfile can be
     * done.  The elapsed time since the store call can then be printed out.
     *
     * @see #printProfile(String)
     */
    public void setProfile(String msg)
    {
	// The timestamp is stored only while PROFILE is accepted. If printProfile() runs with PROFILE
	// on and no earlier stored timestamp, it dereferences null.
	if (!isKeyAccepted("PROFILE"))
	{
	    return;
	}
	mProfileTimestamp = new Date();
	print("PROFILE", "Setting profile: "+msg);
    }


    /**
     * Prints the time elapsed between the setProfile call and this call.
     *
     * @see #setProfile
     */
    public void printProfile(String msg)
    {
	if (!isKeyAccepted("PROFILE"))
	{
	    return;
	}
	long diff = System.currentTimeMillis()-mProfileTimestamp.getTime();
	double dsec = diff/1000.0;
	// Three decimals; for example, 1234 ms gives "1.234".
	String sec = mSecondsTrimmedFormat.sprintf(dsec);
	print("PROFILE", "Elapsed time ["+sec+"] seconds: "+msg);
    }


    public void setAppendToFile(boolean mode)
    {
	// Appending means the existing file is not moved aside. The flag only takes effect on the next
	// initialize(), and the file itself is always opened in append mode.
	setMoveCurrentExistingFile(!mode);
    }


    /**
     * Initializes the Debug object.  It may be called repeatedly for the same
     * object.
     *
     * @param componentName The name of the program/module/java class you are in
     * right now. There is no restriction on what you can pass to this.
     *
     * @param filename The file name of the log.  If it's "stdout" then stdout will
     * be used.
     *
     * @param keys A string array of accepted keys.  Keys not specified here
     * will not print in a call to print().
     *
     * @param criticalSizeInBytes not used.
     *
     * @return false if file couldn't be opened, true otherwise.
     */
    public boolean initialize(String componentName, String filename,
					String [] keys, long criticalSizeInBytes)
    {
	mComponentName = componentName;
	// The old file must be renamed before setFilename() opens the name again. Otherwise the new
	// messages would be appended to it.
	if (mMoveCurrentExistingFile)
	{
	    moveCurrentExistingFile(filename);
	}
	// Keys are added to those already set, so repeated initialize() calls accumulate keys. Use
	// resetKeys() to replace them.
	setAllKeys(keys);
	return setFilename(filename);
    }


    /**
     * Initializes the Debug object.  It may be called repeatedly for the same
     * object.  Identical to the regular initialize() but with a string of
     * the keys instead of an array of keys.
     *
     * @param strKeys accepted keys, separated by '|'.
     *
     * Other parameters are explained in the other method.
     *
     * @see #initialize(String, String, String[], long)
     */
    public boolean initialize(String componentName, String filename,
					String strKeys)
    {
	String[] keys = splitKeys(strKeys);
	return initialize(componentName, filename, keys);
    }


    /**
     * Equivalent to call to the other initialize() with criticalSizeInBytes=0.
     *
     * @see #initialize(String, String, String[], long)
     */
    public boolean initialize(String componentName, String filename,
					String[] keys)
    {
	return initialize(componentName, filename, keys, 0);
    }


    /**
     * Equivalent to call to the other initialize() with keys set to 
     * new String[0] and criticalSizeInBytes set to 0.
     *
     * @see #initialize(String, String, String[], long)
     */
    public boolean initialize(String componentName, String filename)
    {
	// With no keys, only ALWAYS messages and the print methods that bypass filtering produce
	// output.
	String[] keys = new String[0];
	return initialize(componentName, filename, keys);
    }


    /**
     * Sets whether the current existing file is to be moved away when
     * initialize() is called.  If this is true and the file exists, it is
     * renamed, e.g. "output.log" to "output.log.YYYYMMDD_HHMMSS.log".  If
     * this is false, then nothing happens.  The no-argument constructor
     * sets it to true.  When file is stdout, nothing happens either.
     */
    public void setMoveCurrentExistingFile(boolean mode)
    {
	mMoveCurrentExistingFile = mode;
    }


    /**
     * Sets the size (in bytes) of the file beyond which messages are no
     * longer written to it.
     */
    public void setCriticalFileSizeInBytes(long numberOfBytes)
    {
	// The limit is checked only for regular files, and only when stat works. Without jposix,
	// checkFile() never reaches the size test.
	mCriticalSizeInBytes = numberOfBytes;
    }


    /**
     * Sets the component name (usable to override the constructor or 
     * initialize()'s value).
     */
    public synchronized void setComponentName(String componentName)
    {
	mComponentName = componentName;
    }


    /**
     * Gets the component name.  Can be useful so that different parts of a
     * program can share the same debug object but adjust the component name
     * themselves.
     */
    public synchronized String getComponentName()
    {
	if (mComponentName != null)
	{
	    return mComponentName;
	}
	else
	{
	    return "";
	}
    }


    /**
     * Prints the keys that this debug object responds to.  Keys that have
     * been explicitly turned off are not included.
     *
     * @see #getAcceptedKeys
     */
    public synchronized void printMap()
    {
	String str;
	// Writes straight to the writer without a header or key check. Keys turned off with '-' are
	// not listed.
	for (Iterator i=mDebugHash.iterator(); i.hasNext(); )
	{
	    str = (String)i.next();
	    println("Got key: "+str);
	}
    }


    /**
     * Disables all accepted keys.  Keys turned off explicitly stay off.
     *
     * @see #resetKeys(String)
     */
    public synchronized void turnOff()
    {
	// Exceptions are kept, and ALWAYS is still accepted afterwards.
	mDebugHash.clear();
    }


    /**
     * Resets the keys that this Debug object responds to, to be the keys
     * passed in.
     *
     * @param keysStr the keys, separated by '|'.
     *
     * @see #turnOff
     * @see #resetKeys(String[])
     * @see #print
     */
    public void resetKeys(String keysStr)
    {
	resetKeys(splitKeys(keysStr));
    }


    /**
     * Clears the accepted keys and sets the given ones.  Keys starting with
     * '-' are added to the keys turned off.
     * <p>
     * Special keys:
     * <ul>
     * <li>ALL - All keys are accepted except those explicitly turned off.
     *
     * <li>ALWAYS - Accepted unless explicitly turned off.
     * </ul>
     * Keys are case sensitive.
     *
     * @param keys the string array of keys to replace old keys with.
     *
     * @see #turnOff
     * @see #resetKeys(String)
     * @see #print
     */
    synchronized void resetKeys(String[] keys)
    {
	// Only the accepted keys are cleared. Keys turned off earlier with '-' stay off.
	mDebugHash.clear();
	setAllKeys(keys);
    }


    /**
     * Determines whether the key passed in is accepted for printing, based
     * on the keys that have been setup for this Debug object.
     *
     * @return whether the key was accepted or not
     */
    public synchronized boolean isKeyAccepted(String key)
    {
	// The exceptions only matter for ALWAYS or when ALL is set. With "DEBUG|-DEBUG" and no ALL,
	// DEBUG is still accepted. With "ALL|-TRACE", "YES" is accepted and "TRACE" is not.
	boolean accepted;

	// ALWAYS is a special key that should always be printed (unless explictely
	// disabled).
	if (key.equals("ALWAYS") || mDebugHash.contains("ALL"))
	{
	   // Was anything turned off?
	   if (mExceptions.isEmpty())
	   {
	       // No, so accept.
	       accepted = true;
	   }
	   else
	   {
	       // Everything was turned on, so just print unless it was turned off
	       accepted = !mExceptions.contains(key);
	   }
	}
	else
	{
	   // Only turned on.
	   accepted = mDebugHash.contains(key);
	}
	return accepted;
    }


    /**
     * Returns a '|'-separated string of all accepted keys, followed by the
     * keys turned off, each prefixed with '-'.
     *
     * @return the string of accepted keys
     */
    public synchronized String getAcceptedKeys()
    {
	// The result can be passed back to resetKeys(String). For example, accepted {A, B} and off {T}
	// give "A|B|-T", in HashSet iteration order.
	StringBuffer sb = new StringBuffer();
	String key;
	for (Iterator i=mDebugHash.iterator(); i.hasNext(); )
	{
	    key = (String)i.next();
	    sb.append(key);
	    // After the last accepted key, a separator is added only if turned-off keys follow, so the
	    // string never ends with '|'.
	    if (i.hasNext() || !mExceptions.isEmpty())
	    {
	        sb.append("|");
	    }
	}
	// Add exceptions really quick.
	for (Iterator i=mExceptions.iterator(); i.hasNext(); )
	{
	    key = (String)i.next();
	    sb.append("-").append(key);
	    if (i.hasNext())
	    {
	        sb.append("|");
	    }
	}
	return sb.toString();
    }


    /**
     * Prints a message to the file, preceded by a header with the date,
     * component name, host name and key.  This is the intended method for
     * regular debug printing, as only keys that have been setup will be
     * printed. Use the printError() for printing serious error messages.
     *
     * @param key specific key of the print statement to aid in debugging.
     * @param msg the message to print.  
     *
     * @return true if successful or not printed, false if unsuccessful.
     *
     * @see #isKeyAccepted
     */
    public boolean print(String key, String msg)
    {
	boolean retval;
	if (isKeyAccepted(key))
	{
	    retval = printMessage(key, msg, false);
	}
	else
	{
	    retval = true;
	}
  	return retval;
    }


    /**
     * Prints out an ALWAYS message.  This message prints regardless of the
     * keys setup.
     *
     * @return true if the print was successful.
     */
    public boolean printAlways(String msg)
    {
	// Goes straight to printMessage(), so even "-ALWAYS" cannot suppress it.
	boolean retval = printMessage("ALWAYS", msg, false);
  	return retval;
    }


    /**
     * Prints an error to this Debug object.  This message prints regardless
     * of the keys setup.  If a stack trace is also wanted, consider using
     * the printException() method.
     *
     * @return true if the print was successful.
     */
    public boolean printError(String msg)
    {
	boolean retval;
	// A null msg throws NullPointerException here.
	StringBuffer sb = new StringBuffer(msg.length());
	sb.append("\n").append(mErrorSeparator).append("\nERROR: ").append(
	    msg).append("\n").append(mErrorSeparator);
	retval = printMessage("ALWAYS", sb.toString(), false);
  	return retval;
    }


    /**
     * Prints an exception to this Debug object.  This message prints
     * regardless of the keys setup.  If a stack trace is not required,
     * consider using the printError() method instead.
     * <p>
     * This method prints the message before the stack trace.
     */
    public synchronized void printException(String msg, Throwable throwable)
    {
	// The lock is held across both prints, so other threads' messages to this object cannot land
	// between the error and its stack trace.
	printError(msg);
	printStackTrace(throwable);
    }


    /**
     * Prints out a TRACE message.  If TRACE is not setup as an acceptable 
     * key or has been explicitely turned off, the message will not print.
     *
     * @return true if the trace was successful
     */
    public boolean printTrace(String msg)
    {
  	return print("TRACE", msg);
    }


    /**
     * Prints out a WARNING message.  If WARNING is not setup as an acceptable 
     * key or has been explicitely turned off, the message will not be printed.
     * <p>
     * <font color="#ff0000">
     * A WARNING message is very different from an error message printed with
     * the printError() method.  A WARNING message should only be used when an
     * operation can continue.  If the operation can not continue and a true
     * error has occurred, use printError() instead.</font>
     *
     * @return true if the warning was successful
     */
    public boolean printWarning(String msg)
    {
  	return print("WARNING", msg);
    }


    /**
     * Prints a debug message.  Whether or not this message appears in the
     * log file depends on whether DEBUG is setup or not.  For specific debug
     * messages, use print(String key, String msg) and provide keys to 
     * the messages, so that later on different classes can be debugged.
     *
     * @return true if the debug print was successful
     */
    public boolean printDebug(String msg)
    {
  	return print("DEBUG", msg);
    }


    /**
     * Prints a debug message with the key "DEBUG:" followed by the given
     * string.
     *
     * @return true if the debug print was successful
     */
    public boolean printDebug(String optKey, String msg)
    {
  	// "DEBUG:"+optKey is its own key; accepting "DEBUG" does not enable it, though ALL does.
  	return print("DEBUG:"+optKey, msg);
    }


    /**
     * Prints a message into this object, except it prints the data as 
     * hex numbers.  The key must be setup in order for the message to be 
     * printed.
     *
     * @param key the type of message when printing.
     * @param msg the message to print.
     *
     * @return true if successful, false if unsuccessful.
     *
     * @see #isKeyAccepted
     */
    public boolean printBinary(String key, String msg)
    {
  	boolean retval;

	if (isKeyAccepted(key))
	{
	    retval = printMessage(key, msg, true);
	}
	else
	{
	    retval = true;
	}
  	return retval;
    }


    /**
     * Prints a stack trace.
     *
     * @see #printStackTrace(Throwable)
     */
    public boolean printStackTrace()
    {
	// The new Exception captures the caller's stack, and this method is its top frame.
	return printStackTrace(new Exception());
    }


    /**
     * Returns the stack trace of the given Throwable.
     * <p>If passed a NULL exception object, a descriptive string 
     * is returned.
     *
     * @return This is never NULL.
     *
     * @see #printStackTrace(Throwable)
     */
    public static String getStackTrace(Throwable t)
    {
	if (t == null)
	{
	    return "NULL exception passed to getStackTrace";
	}

	PrintWriter pwHolder;
	StringWriter stOut;
	try
	{
	    stOut = new StringWriter();
	    pwHolder = new PrintWriter(stOut);
	    // The string is read before the writers are closed. The catch exists only because
	    // StringWriter.close() declares IOException.
	    t.printStackTrace(pwHolder);
	    String stackTrace = stOut.toString();
	    pwHolder.close();
	    stOut.close();
	    return stackTrace;
	}
	catch (IOException e)
	{
	    return "IOException while trying to get stack trace";
	}
    }


    /**
     * Prints a stack trace.
     * <p>If passed a NULL exception object, a descriptive string 
     * is printed.
     *
     * @return true if successful, false if unsuccessful.
     *
     * @see #getStackTrace(Throwable)
     */
    public boolean printStackTrace(Throwable t)
    {
	return printAlways("Stack trace:\n"+getStackTrace(t));
    }


    /**
     * Prints the hashtable out under the keyword "key" through a call
     * to print().
     *
     * @return true if successful, false otherwise.
     *
     * @see ToString#hashtable
     */
    public boolean printHash(String key, Hashtable hash)
    {
	return print(key, ToString.hashtable(hash));
    }


    /**
     * Sets the file the debug messages should be printed to.  The behavior
     * is the same as the second parameter of initialize().
     */
    public boolean setFilename(String filename)
    {
	mFilename = filename;
	// Only the exact, case-sensitive name "stdout" selects standard output. A null filename throws
	// after it has been stored.
	if (filename.equals("stdout"))
	{
	    return openStdout();
	}
	else
	{
	    return openRegularFile();
	}
    }


    // Public interface ends here //////////////////////////


    /**
     * Opens the regular file for appending.  Called when the file name is
     * set, when the file has been moved and when it has to be reopened.  On
     * failure, stdout is used instead.
     */
    private final boolean openRegularFile()
    {
	try
	{
	    // Missing parent directories are created first, so a name like "output/another/output.log"
	    // can be opened.
	    if (FileOperations.createDirectory(FileNaming.dirName(
		mFilename)) == false)
	    {
		throw new IOException("Unable to create directory");
	    }
	    // The previous file is closed before the writer is replaced, so its handle is not left
	    // open.
	    close();
	    // Autoflush makes each println reach the file immediately. Lines written before a crash
	    // are kept.
	    mPrintWriter = new PrintWriter(new FileWriter(mFilename,
		true /* append */), true /* autoflush */);
	    // Recorded so that checkFile() can tell whether the file was later replaced.
	    mOldStat = statFile(mFilename);
	    mIsRegularFile = true;
	}
	catch (IOException e)
	{
	    String msg = "Error opening log file '"+mFilename+"': "+e;
	    // On failure the object switches to stdout for good. Later messages skip checkFile() until
	    // setFilename() is called again.
	    mFilename = "stdout";
	    openStdout();
	    // Printed after the switch, so the error reaches stdout through the new writer.
	    println(msg);	// This will print.
	    return false;
	}
	return true;
    }


    /**
     * Opens a file, but uses stdout instead of a file on the disk.
     */
    private final boolean openStdout()
    {
	openStdout(System.out);
	return true;
    }


    /**
     * Sets the print stream as the output stream.  Package access.
     */
    void openStdout(PrintStream ps)
    {
	// Any stream can be used. The object then behaves as if it were writing to stdout: no close,
	// no stat, no size limit.
	close();
	mIsRegularFile = false;
	mPrintWriter = new PrintWriter(ps, true/*autoflush*/);
	mOldStat = null;
    }


    private final void moveCurrentExistingFile(String filename)
    {
	// Unlike moveExistingFile(), an empty file is renamed too. If the rename fails, the old file
	// is simply appended to.
	if (filename.equals("stdout"))
	{
	    return;
	}
	File oldFile = new File(filename);	
	if (oldFile.exists())
	{
	    oldFile.renameTo(new File(getNewFilename(filename, false)));
	}
    }


    /**
     * Renames the current file (if it exists and is not empty) and reopens
     * a fresh one under the original name.  The file has to be closed
     * before renaming and re-opened afterwards.
     *
     * @param inParentDirectory If this is true then the extension of
     * mFilename is dropped before .YYYYMMDD_HHMMSS.log is appended.
     * Otherwise .YYYYMMDD_HHMMSS.log is appended to the whole name.
     */
    public synchronized void moveExistingFile(boolean inParentDirectory)
    {
	if (mFilename == null || mFilename.equals(""))
	{
	    throw new java.lang.IllegalStateException(
		"Filename for this debug object has not been set");
	}
	if (mFilename.equals("stdout"))
	{
	    return;
	}
	File oldFile = new File(mFilename);	
	// Empty or missing files are left in place.
	if (oldFile.exists() && oldFile.length() > 0)
	{
	    // The file is closed before the rename and reopened after it. The reopen creates a fresh
	    // file under the original name.
	    close();
	    // Target names have one-second resolution, so two moves within the same second aim at the
	    // same name.
	    File newFileName = new File(getNewFilename(mFilename, inParentDirectory));
	    oldFile.renameTo(newFileName);
	    openRegularFile();
	}
    }


    /**
     *  Moves the file to mFilename.YYYYMMDD_HHMMSS.log.
     */
    public synchronized void moveExistingFile()
    {
	moveExistingFile(false);
    }


    /**
     * Returns the back up filename: the original filename (without its
     * extension if inParentDirectory is true) followed by the current date
     * and time and ".log", i.e. ELEMENT.log.YYYYMMDD_HHMMSS.log.
     */
    private final String getNewFilename(String strOriginalFilename, boolean inParentDirectory)
    {
	// A local formatter is used, so the static one's lock is not needed here.
	SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
	Date date = new Date();
	StringBuffer strNewFilename = new StringBuffer();
	String noExtensionFilename = strOriginalFilename;
	if(inParentDirectory)
	{
		// Drop the extension of the filename.
		File copyLogFile = new File(noExtensionFilename);
		// Only this branch makes the result absolute. The other branch keeps the name as it was
		// given.
		copyLogFile = new File(copyLogFile.getParentFile(), (String)FileNaming.splitExtension(copyLogFile).getFirst());
		noExtensionFilename = copyLogFile.getAbsolutePath();
	}
	strNewFilename.append(noExtensionFilename).append(".");
	strNewFilename.append(dateFormatter.format(date));
	strNewFilename.append(".log");
	return strNewFilename.toString();
    }


    /**
     * General print method that prints the message passed in to the file,
     * preceded by the header.
     *
     * Using binaryMode will cause each character to be printed out
     * as its hex equivalent (thus, 2 b's would be printed as 62.62.).
     *
     * @param key specific key of the print statement to aid in debugging.  
     *
     * @param msg the message to print.
     *
     * @return true if successful, false if not.
     */
    private final synchronized boolean printMessage(String key, String msg, boolean binaryMode)
    {
	boolean retval = true;
	// With the no-argument constructor and no initialize(), messages are dropped and false is
	// returned.
	if (mPrintWriter == null)
	{
	    // Nothing has been opened yet.
	    retval = false;
	}
	else
	{
	    // Stdout skips the stat and size checks.
	    if ((mIsRegularFile == false) || checkFile())
	    {
		if (binaryMode)
		{
		    msg = getHexMessage(msg);
		}
		retval = println(getHeader(key)+msg);
	    }
	    else
	    {
		retval = false;
	    }
	}
	return retval;
    }


    /**
     * Prints the line to the current file.  This is very simple forwarding
     * mechanism to modularize/abstract printing so that instead of being
     * spread out over all the other methods, it's isolated.
     *
     * @return true if the println() call was successful.
     *
     * @see PrintWriter#checkError
     */
    private final boolean println(String str)
    {
	mPrintWriter.println(str);
	// PrintWriter swallows IOExceptions. checkError() reports the error flag, which stays set, so
	// later prints to the same writer also return false.
	return !mPrintWriter.checkError();
    }


    private final boolean checkFile()
    {
	boolean reopen = false;
	// The dev/inode comparison detects the file being replaced or moved away by something else
	// while it is open.
	StatInfo newStat = statFile(mFilename);
	// Reopen if the file can't be stat'ed or if the inode or the device
	// has changed.
	if (newStat == null)
	{
	    // Stat fails when jposix is unavailable or the file is gone. Either way the file is
	    // reopened before every message, and the size limit is not applied.
	    reopen = true;
	}
	else
	{
	    // If there is no previous stat to compare with, the file is kept.
	    if (mOldStat != null &&
		(newStat.dev != mOldStat.dev || 
		 newStat.ino != mOldStat.ino))
	    {
		// The device or the inode changed, so reopen.
		reopen = true;
	    }
	}
	mOldStat = newStat;

	if (reopen)
	{
	    // If the file doesn't exist it will be created.
	    return openRegularFile();
	}
	else if (criticalSizeReached(newStat.size))
	{
	    return false;
	} 
	else 
	{
	    return true;
	}
    }


    /**
     * Formats the given message as the hexadecimal values of its
     * characters, each followed by a dot, e.g. "ab" becomes "61.62.".
     */
    protected String getHexMessage(String original)
    {
	// Capacity assumes two hex digits plus a dot per character. There is no zero padding: '\n'
	// becomes "a." and characters above 0xFF take more digits.
	StringBuffer sb = new StringBuffer(original.length()*2+original.length());
	for (int i=0; i<original.length(); i++)
	{
	    sb.append(Integer.toHexString(original.charAt(i))).append(".");
	}
	return sb.toString();
    }


    /**
     * This prints the header for the line we are about to print to
     * the log file.
     */
    private final String getHeader(String key)
    {
	String dateReported;
	// The formatter is static and shared by every instance. SimpleDateFormat is not thread-safe,
	// and printMessage() only locks its own instance.
	synchronized (mDateFormatter)
	{
	    dateReported = mDateFormatter.format(new Date());
	}
	// The header has the form "[yyyy-MM-dd HH:mm:ss.SSS COMPONENT host (KEY)] ". ALWAYS messages
	// omit the key part.
	String header = "["+dateReported+' '+mComponentName+' '+mHostName;

	if (!key.equals("ALWAYS")) header += " ("+key+')';
	header += "] ";

	return header;
    }


    /**
     * This checks the current file size to see if it has exceeded the 
     * critical size limit or not. 
     *
     * @param size the current size of the file we're checking
     * @return true if the current size has exceeded the critical file size
     */
    private final boolean criticalSizeReached(long size)
    {
	boolean ret = false;
	// The comparison is strict, so a file exactly at the limit still accepts messages.
	if (size > mCriticalSizeInBytes)
	{
	    ret = true;
	}
	return ret;
    }


    /**
     * Sets the keys passed in to be accepted
     *
     * @param keys the list of keys to be set to be accepted
     */
    private final synchronized void setAllKeys(String[] keys)
    {
	int i;
	for (i=0; i<keys.length; i++)
	{
	    // Check if it should be turned off.
	    if (keys[i].charAt(0) == '-')
	    {
		mExceptions.add(keys[i].substring(1));
	    }
	    else
	    {
		mDebugHash.add(keys[i]);
	    }
	}
    }

    private static final String[] splitKeys(String strKeys)
    {
	List lst = StringSplit.split(strKeys, "|", true, true);
	String[] keys = (String[])lst.toArray(new String[lst.size()]);
	return keys;
    }


    /**
     * Waits for input between prints. Moving or deleting the file during a pause makes the next
     * print reopen it through checkFile().
     */
    public static void testDeb()//Tests printing to a file
    {
	Debug deb =
	    new Debug("MY_COMPONENT", "DebugOutput.out",
			"FILE|DEBUG|TCPIP");
	System.out.println("Debug initialized to FILE DEBUG and TCPIP");
	try
	{
	    deb.print("FILE", "1234567890");

	    System.out.println("Press any key to continue");
	    System.in.read();

	    deb.print("FILE", "2234567890");
	    
	    System.out.println("Press any key to continue");
	    System.in.read();

	    deb.print("FILE", "3234567890");	
	    System.out.println("Press any key to continue");
	    System.in.read();

	    deb.print("FILE", "4234567890");	
	    System.out.println("Press any key to continue");
	    System.in.read();

	    deb.print("FILE", "5234567890");	
	    System.out.println("Press any key to continue");
	    System.in.read();

	    deb.print("FILE", "6234567890");

	    System.out.println("Press any key to continue");
	    System.in.read();
	}
	catch (IOException e)
	{
	    e.printStackTrace();
	}
    }


    public static void testNonInitializedObject()
    {
	Debug deb = new Debug();
	// No writer has been opened, so this writes nothing and returns false. No file is moved aside
	// either.
	deb.printAlways("Shouldn't show up");

	try
	{
	    System.out.println("After pressing enter there shouldn't be another "+
		"DebugOutput.out.YYYYMM... file");
		System.in.read();
	}
	catch (IOException e)
	{
	}
    }


    public static void testAlwaysOneFile()
    {
	Debug deb = new Debug("SIMPLE2", "Output2.log", "");
	deb.resetKeys("yes");
	deb.printAlways("This goes to Output2.log");
	deb.print("yes", "This as well....");

	Debug first = new Debug("SIMPLE", "Output.log", "");

	// Keys are copied through their string form.
	first.resetKeys(deb.getAcceptedKeys());
	first.printAlways("Hello there");   
	first.print("yes", "this should print on Output.log");
	first.print("trace", "should not print");
	first.printAlways("1111 Hello again");
	first.printAlways("2222 Hello again");
	first.printAlways("3333Hello again");
    }


    // Tests that the directories of the log file are created.
    public static void testCreateDirectory()
    {
	Debug deb = new Debug("DIR", "output/another/output.log", "");
	deb.printAlways("Hello there - directory should have been created.");	
    }


    /**
     * Tests binary mode.
     */
    public static void testBinary()
    {
	System.err.println("Testing binary mode.");
	Debug deb = new Debug("BIN1", "stdout", "");
	deb.print("ALWAYS", "This is regular text debug.");
	deb.printBinary("ALWAYS", "Binary mode.");

	System.err.println("Now going to file file.log");
	deb = new Debug("BIN2", "file.log", "");
	deb.print("ALWAYS", "This is regular text to a file.");
	deb.printBinary("ALWAYS", "Binary mode to a file");
    }


    /**
     * Tests exceptions.
     */
    private static final void testExceptions()
    {
	System.err.println("Testing exceptions...");
	// Expected output: ALWAYS, the error and both YES lines; TRACE and DETAILED are suppressed.
	Debug deb = new Debug("EXCEPTIONS", "stdout", "ALL|-TRACE|-DETAILED");
	deb.print("ALWAYS", "This gets printed since using ALWAYS");
	deb.printError("This gets printed in error mode");
	deb.print("YES", "It should be printed since we're using YES");
	deb.print("TRACE", "Should not be printed since using exception TRACE");
	deb.print("DETAILED", "Should not be printed since using exception DETAILED");
	deb.print("YES", "Previous printed line should be the YES one.");
    }


    /**
     * This function acts as a wrapper over the PFile stat() function.  It is
     * a switch over the jposix library.  Depending on whether it's been
     * found or not, it will execute the stat() function or not.  If it
     * has not been found, then it will return null all the time.
     */
    private static final StatInfo statFile(String filename)
    {
	// Both errors mean the jposix classes or the native library could not be loaded. The static
	// flag then stops further attempts for all instances.
	if (mHaveJPosix)
	{
	    try
	    {
		return PFile.stat(filename);
	    }
	    catch (NoClassDefFoundError exc)
	    {
		mHaveJPosix = false;
		return null;
	    }
	    catch (UnsatisfiedLinkError exc)
	    {
		mHaveJPosix = false;
		return null;
	    }
	}
	else
	{
	    return null;
	}
    }


    public static void main(String[] args)
    {
	testBinary();
	testDeb();
	testNonInitializedObject();
	testAlwaysOneFile();
	testCreateDirectory();
	testExceptions();
    }


    private final void initDefaults()
    {
	// The sets are plain HashSets, guarded by this object's synchronized methods. The timers map
	// is synchronized itself, because the timer methods are not.
	mDebugHash = new HashSet();
	mExceptions = new HashSet();
	// The empty name makes moveExistingFile() throw until a file name is set.
	mFilename = "";
	mMoveCurrentExistingFile = true;
	mTimers = Collections.synchronizedMap(new HashMap());
	mProfileTimestamp = null;
    }

    private Debug(Debug source)
    {
	// This does not chain to the public no-argument constructor. The host name and size limit are
	// copied below instead of being set again.
	initDefaults();

	// Copy over required stuff.  This does NOT copy the file object, i.e.
	// the debug object created with this constructor will never point to
	// the same file.
	mDebugHash = new HashSet(source.mDebugHash);
	mExceptions = new HashSet(source.mExceptions);
	mHostName = source.mHostName;
	mComponentName = source.mComponentName;
	mCriticalSizeInBytes = source.mCriticalSizeInBytes;
	mMoveCurrentExistingFile = source.mMoveCurrentExistingFile;
    }


    /**
     * Public constructor.
     *
     * @param componentName The component's name.
     * @param filename The filename to output to (can be stdout).
     * @param keys The keys to accept/reject for print statements.
     *
     * @see #initialize(String, String, String)
     */
    public Debug(String componentName, String filename, String keys)
    {
	this();
	// Must come before initialize(), which reads the flag. Objects built this way append to an
	// existing file instead of moving it aside.
	setMoveCurrentExistingFile(false);
	initialize(componentName, filename, keys);
    }

    /**
     * Keys turned on. The keys turned off with '-' are kept separately in mExceptions.
     */
    private Set mDebugHash;
    private Set mExceptions;
    private String mHostName;
    private String mComponentName;
    private String mFilename;
    private PrintWriter mPrintWriter;
    /**
     * False for stdout. Decides whether close() closes the writer and whether checkFile() runs.
     */
    private boolean mIsRegularFile;
    /**
     * critical file size in bytes: once the file exceeds this size, messages
     * are no longer written to it.
     */
    private long mCriticalSizeInBytes;   
    private boolean mMoveCurrentExistingFile;
    // Map indexed by the timer, and normally pointing to Date objects.
    private Map mTimers;
    private Date mProfileTimestamp;
    /** Info last read stat()'d on file. */
    private StatInfo mOldStat;
}
