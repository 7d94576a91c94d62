package com.syrobex.systemutilities.lib;

import LandeNor.Debug;
import LandeNor.DebugManager;

import StringUtilities.StringEncoder;

import com.syrobex.lib.process.CommandLauncher;

import java.io.File;

import javax.swing.JFrame;

/**
 * Handles native code for checking disk space. It can also handle other
 * system-related tasks, such as bringing a JFrame to the front when it is not
 * focused (Windows only), and logging information about the OS.
 */
public class SystemUtilities {

    /**
     * Initialize the native library. This method should be called before any
     * other SystemUtilities method is used.
     */
    public static synchronized void initialize() {
        // The guard lets repeated calls skip loading the library; the method is synchronized so
        // two threads cannot both pass this check.
        if (mAlreadyInitialized) return;
        // the library name can be overridden with the system property, e.g.
        //    -Dsyrobex.jni.libname=MyLibrary
        String libname = System.getProperty(JNI_LIBNAME);
        if (libname ==null) libname = DEFAULT_LIBNAME;
        // Throws UnsatisfiedLinkError if the library is not on java.library.path; the flag then
        // stays false and a later call tries again.
        System.loadLibrary(libname);
        mAlreadyInitialized = true;
    }

    static {
        // Only UnsatisfiedLinkError is caught, so the class still loads without the library; the
        // native methods then throw when called.
        try {
            initialize();
        } catch(UnsatisfiedLinkError e) {
            DebugManager.getDefault().printDebug(
                    "Failed to load JNI, native methods will fail.");
        }
    }

    // declared after the static block, so it is reset to false once class initialization has run
    private static boolean mAlreadyInitialized = false;

    /**
     * A compile-time constant, so the static block above can read it through initialize() even
     * though it is declared later.
     */
    public static final String JNI_LIBNAME = "syrobex.jni.libname";

    public static final String DEFAULT_LIBNAME = "SystemUtilitiesJNI";

    /**
     * Returns true for a Windows OS. Currently returns false for all other OS's.
     * @return true if the OS "name" property starts with "windows", ignoring
     * case.
     */
    public static boolean isWindows() {
        String osProperty = System.getProperty("os.name");
        return (null != osProperty) &&
                osProperty.toUpperCase().startsWith("WINDOWS");
    }

    /**
     * Returns the free disk space for the disk that the given path lives on.
     * @param pathName W32 path including disk letter, or UNC
     * @return the free disk space, in bytes
     */
    public static native long getFreeDiskSpace(String pathName);

    /**
     * Returns the total disk space for the disk that the given path lives on.
     * @param pathName W32 path including disk letter, or UNC
     * @return the total disk space, in bytes
     */
    public static native long getTotalDiskSpace(String pathName);

    /**
     * Returns the used fraction of the disk that the given path lives on, or
     * 1.0 if the total disk space is not positive.
     */
    public static double getDiskUsageFraction(String pathName) {
        long totalSpace = getTotalDiskSpace(pathName);
        // A total of zero or less counts as a full disk and avoids a division by zero.
        if (totalSpace <= 0)
            return 1.0D;

        // Free and total are read by separate calls. Example: 25 GB free of 100 GB gives 1 - 0.25
        // = 0.75.
        return 1.0D - ((double)getFreeDiskSpace(pathName)) / ((double)totalSpace);
    }

    /**
     * Returns the total virtual memory available.
     */
    public static native long getVirtualMemoryAvailable();

    /**
     * Determines the cluster size of a file system. This function returns the number of
     * bytes in a cluster for logical volume, <code>rootPathName</code>.
     * @param rootPathName the local drive containing the file
     * @return the number of bytes per cluster
     */
    public static native long getClusterSize(String rootPathName);

    /**
     * Returns <CODE>true</CODE> if the current process has administrator rights.
     * @return <CODE>true</CODE> if the current process has administrator rights
     */
    public static native boolean isAdmin();

    /**
     * Returns the drive on which the running OS is installed. Typically this
     * would be "C:"
     */
    public static native String getSystemDrive();

    /**
     * Attempts to grant full access to the specified <code>file</code> using
     * native commands. Returns <code>true</code> if the commands were successful,
     * or <code>false</code> if unable to do so.
     * If the file does not exist, <code>false</code> will be returned.
     *
     * @param file the file or directory to grant access to
     * @return <code>true</code> if successful, otherwise <code>false</code>.
     */
    public static boolean grantFullAccess(File file) {
        // A missing file returns false before any command is launched.
        if (!file.exists()) return false;
        String[] cmdarray;
        if (isWindows()) {
            // cacls: /T recurses into subdirectories, /E edits the existing ACL instead of
            // replacing it, /G grants Everyone full control.
            cmdarray = new String[] {
                "cacls", file.getAbsolutePath(), "/T", "/E", "/G", "Everyone:F"
            };
        }
        else {
            // Recursively gives read, write and execute to owner, group and others.
            cmdarray = new String[] {
                "chmod", "-R", "777", file.getAbsolutePath()
            };
        }
        CommandLauncher launcher = new CommandLauncher("GrantFullAccess", cmdarray);
        Process process;
        try {
            boolean success = false;
            process = launcher.launch(null, DebugManager.getDefault());
            // waitFor blocks until the command exits; only exit code 0 counts as success.
            if (process.waitFor() == 0) {
                success = true;
            }
            return success;
        }
        catch (Exception ex) {
            // Any exception from launching or waiting, including interruption, is logged and
            // turned into false.
            DebugManager.getDefault().printException(
                    "Failed to grant full access using: " + launcher, ex);
        }
        return false;
    }
    
    /**
     * Move the window to the front, but don't activate it.
     * Only works on Windows right now.
     * @param frame
     */
    public static void moveToFront(JFrame frame) {
        // -1 means no thread was attached, so the finally block has nothing to detach.
        long theadToDetach = -1;
        try {
            try {
                // A failure here, including a missing native library, is only logged; the frame is
                // still shown and raised.
                theadToDetach = attachForegroundWindowThread();
            } 
            catch(Throwable t) {
                DebugManager.getDefault().printException(
                        "Failed to call native attachWindowThread()", t);
            }
            frame.show();
            frame.toFront();
        } 
        finally {
            // Detaching runs in finally so it happens even if show() or toFront() throws.
            if (theadToDetach != -1) {
                try {
                    // Throwable is caught so a detach failure cannot hide an exception from the
                    // try block.
                    detachThread(theadToDetach);
                } catch (Throwable t) {
                    DebugManager.getDefault().printException(
                            "Failed to call native detachThread()", t);
                }
            }
        }
    }
    
    /**
     * @return pointer as a long, to the desktop thread, so we can
     *   then attach our thread to theirs
     */
    private final static native long attachForegroundWindowThread();
    
    /**
     * @param arStruct pointer returned from previous call to
     *   'attachForegroundWindowThread()' 
     */
    private final static native boolean detachThread(long arStruct);

    /**
     * Logs information about the OS and other environment variables to the specified <code>debug</code> object.
     */
    public static void logSystemInformation(Debug debug) {
        // String concatenation prints "null" for any property that is not set.
        debug.printTrace(
                System.getProperty("os.name") + " OS" +
                ", version "+ System.getProperty("os.version") +
                ", "+ System.getProperty("os.arch") + " arch"
                );
        debug.printTrace(
                "Java version " + System.getProperty("java.version") +
                ", from "+ System.getProperty("java.home"));
        debug.printTrace(
                "OS username " + System.getProperty("user.name") +
                ", with user home directory at " + System.getProperty("user.home"));
        debug.printTrace(
                "Default string encoding is " + StringEncoder.getDefaultStringEncoding());
    }

    /**
     * Disable direct drawing in Java2D by setting the
     * <code>sun.java2d.noddraw</code> system property.
     */
    public static void disableDirectDraw() {
        String noDDrawProperty = "sun.java2d.noddraw";
        // Overwrites any earlier value of the property.
        System.setProperty(noDDrawProperty,"true");
    }
}
