/*
 * Builds an external command as a list of strings, tracks how long that command would be when
 * joined with single spaces, and starts it with Runtime.exec. Callers construct it with the
 * application name and the first element, append or remove parameters, and then call launch.
 * Launch runs launchProcess to log and start the process, then hands its standard output and error
 * to StreamGobbler threads that report to Debug objects. appendParameter and removeLastParameter
 * must keep the list and the length counter in step.
 */
package com.syrobex.lib.process;

import LandeNor.Debug;
import LandeNor.DebugManager;

import StreamUtilities.StreamGobbler;

import StringUtilities.StringJoin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * An object to wrap the launching of applications.
 *
 */
public class CommandLauncher {

// MEMBERS
    private String mApplicationName;
    /**
     * Program followed by its arguments in order; removeLastParameter never removes element 0.
     */
    private List mCommand;
    /**
     * Sum of each element's length plus one, so it counts one trailing space too many.
     */
    private int mCommandLineLength;

    /**
     * Subtracting one gives the joined length: "htmlview" and "x.html" add 9+7=16, minus 1 is 15,
     * the length of "htmlview x.html"; an empty command gives -1.
     */
    public int getCommandLineLength() {
        // Reduce the length by 1 to take the joining space which was added
        return mCommandLineLength - 1;
    }

    public void appendParameter(String param) {
        mCommand.add(param);

        // Increase the length by the length of the parameter and one for the joining space
        mCommandLineLength += param.length() + 1;
    }

    public void appendParameters(List parameterList) {
        for (Iterator parameters = parameterList.iterator(); parameters.hasNext();) {
            appendParameter((String) parameters.next());
        }
    }

    public void appendParameters(String[] parameterArray) {
        appendParameters(Arrays.asList(parameterArray));
    }

    public void removeLastParameter() {
        int indexOfLastParameter = mCommand.size() - 1;
        // An index below 1 means only the program element is left, or nothing at all, so the
        // program is never removed.
        if (indexOfLastParameter < 1) {
            throw new IndexOutOfBoundsException("There are no parameters to remove");
        }

        String lastParameter = (String) mCommand.get(indexOfLastParameter);
        mCommand.remove(indexOfLastParameter);

        // Decrease the length by the length of the parameter and one for the joining space
        mCommandLineLength -= lastParameter.length() + 1;
    }

    public String toString() {
        return (new StringBuffer("CommandLauncher[ ")
            .append(StringJoin.commandLineJoin(getCommandArray())) .append(" ]")).toString();
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    //package protected
    String[] getCommandArray() {
        // Sized copy of the list, passed unchanged to Runtime.exec and to the join in toString.
        return (String[]) mCommand.toArray(new String[mCommand.size()]);
    }

    public Process launchProcess() throws IOException {
        String[] commandArray = getCommandArray();

        DebugManager.getDefault().printTrace(
            (new StringBuffer("About to launch "))
            .append(mApplicationName).append(" using: ").append(this)
            .toString());

        // Runtime.exec treats element 0 as the program and the rest as its separate arguments,
        // with no shell parsing of the strings.
        Process process = Runtime.getRuntime().exec(commandArray);

        // Close the input to the new process, since it is not going to be used.
        process.getOutputStream().close();

        return process;
    }

    public Process launch() throws IOException {
        return launch(
            DebugManager.getDefault(),
            DebugManager.getDefault());
    }

    /**
     * Starts the process, then gives stdout and stderr each to its own started StreamGobbler with
     * its Debug target. Each is labelled with the application name plus " STDOUT" or " STDERR",
     * e.g. "Linux Browser STDERR".
     */
    public Process launch(
        Debug processStdOutDebug,
        Debug processStdErrorDebug) throws IOException {

        Process process = launchProcess();

        (new StreamGobbler(
            process.getInputStream(),
            (new StringBuffer()).append(mApplicationName).append(" STDOUT").toString(),
            processStdOutDebug)).start();

        (new StreamGobbler(
            process.getErrorStream(),
            (new StringBuffer()).append(mApplicationName).append(" STDERR").toString(),
            processStdErrorDebug)).start();

        return process;
    }


// CONSTRUCTORS
    private final void initCommand() {
        // Must run before any appendParameter call, since that method adds to this list and
        // counter.
        mCommand = new ArrayList();
        mCommandLineLength = 0;
    }

    public CommandLauncher(String applicationName, String arg) {
        initCommand();
        mApplicationName = applicationName;
        appendParameter(arg);
    }

    public CommandLauncher(String applicationName, String[] args) {
        initCommand();
        mApplicationName = applicationName;
        appendParameters(args);
    }

} // CommandLauncher
