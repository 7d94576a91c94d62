/*
 * Opens a URL in a browser by starting an external program. When os.name is exactly "Linux" it
 * runs htmlview with the URL. Otherwise it writes a temporary internet-shortcut file, opens it
 * through rundll32 with shdocvw.dll,OpenURL, and starts a FileRemover thread that deletes the file
 * once that process ends. Both paths build a CommandLauncher and use its default launch, so
 * process output goes to the default Debug. The constructor fixes the URL, the temp-file prefix
 * and whether older shortcut files with that prefix are cleared whenever a new one is made.
 */
package com.syrobex.lib.process;

import LandeNor.Debug;
import LandeNor.DebugManager;

import StringUtilities.ToString;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;

public class UrlLauncher {
// MEMBERS
    private static final String URL_FILE_SUFFIX = ".url";

    private URL mUrl;
    /**
     * Passed to File.createTempFile, which requires at least three characters, and also used in
     * deleteTempUrlFiles to recognise earlier files.
     */
    private String mTempFilePrefix;
    private boolean mDeleteOldTempFiles;
    private Debug mDebug;

    /**
     * Starts a browser with the currently set URL.
     */
    public Process launch() throws IOException {
        // Only an exact "Linux" takes this branch; any other os.name, including other Unix names,
        // falls through to the shortcut-file route.
        if ("Linux".equals(System.getProperty("os.name"))) {
            return linuxLaunch();
        }

        // Create a URL file so that the default browser can be launched. The file
        // gets deleted once the browser exits.
        File url = createUrlFile(mUrl.toExternalForm());
        Process process = launchUrlFile(url);
        // Deleting only after the process exits keeps the file in place while rundll32 reads it;
        // deleteOnExit in createUrlFile is a second attempt when the JVM stops.
        new Thread(new FileRemover(process, url)).start();
        return process;
    }

    private final Process linuxLaunch() throws IOException {
        CommandLauncher cmdLine = new CommandLauncher("Linux Browser", "htmlview");
        cmdLine.appendParameter(mUrl.toExternalForm());
        return cmdLine.launch();
    }

    private final Process launchUrlFile(File urlFile) throws IOException {
        // The application name is also the program, so the command is rundll32.exe
        // shdocvw.dll,OpenURL followed by the file's absolute path.
        CommandLauncher cmdLine = new CommandLauncher("rundll32.exe", "rundll32.exe");
        cmdLine.appendParameter("shdocvw.dll,OpenURL");
        cmdLine.appendParameter(urlFile.getAbsolutePath());
        return cmdLine.launch();
    }

    private final File createUrlFile(String url) throws IOException {
        // Created in the default temp directory with a name made of the prefix, generated
        // characters and ".url".
        File tmpUrlFile = File.createTempFile(mTempFilePrefix,URL_FILE_SUFFIX);
        tmpUrlFile.deleteOnExit();
        // Two-line internet-shortcut format: a section header, then a URL= entry holding the URL's
        // external form.
        String contents = (new StringBuffer())
            .append("[InternetShortcut]")
            .append("\n")
            .append("URL=")
            .append(url)
            .toString();
        mDebug.printTrace(
            (new StringBuffer())
            .append("Creating temporary URL file: '")
            .append(tmpUrlFile.getAbsolutePath())
            .append("',contents: [")
            .append(contents)
            .append(']')
            .toString());

        // Clearing runs after the new file exists, so it can be passed as keepFile and excluded by
        // name.
        if (mDeleteOldTempFiles) {
            deleteTempUrlFiles(tmpUrlFile);
        }

        // Passing false overwrites rather than appends; the finally block closes the writer even
        // if write throws.
        BufferedWriter urlFile = new BufferedWriter(new FileWriter(tmpUrlFile,false));
        try {
            urlFile.write(contents);
        } finally {
            urlFile.close();
        }

        return tmpUrlFile;
    }

    private final void deleteTempUrlFiles(final File keepFile) {
        final File fileDir = keepFile.getParentFile();
        mDebug.printTrace(
            (new StringBuffer())
            .append("Finding and deleting temp URL files in ")
            .append(fileDir.getAbsolutePath())
            .append(" except for ")
            .append(keepFile.getName())
            .toString());
        // Only the new file's own directory is scanned. A name must differ from keepFile and carry
        // both the prefix and the .url suffix: with prefix "web", "web123.url" matches but
        // "web123.txt" does not.
        File[] tmpUrlFiles = fileDir.listFiles(
            new FilenameFilter() {
                public final boolean accept(final File dir,final String name) {
                    boolean toDelete = false;
                    if (! name.equals(keepFile.getName())) {
                        if ((name.startsWith(mTempFilePrefix)) &&
                            (name.endsWith(URL_FILE_SUFFIX))) {
                            toDelete = true;
                        }
                    }
                    return toDelete;
                }
            });
        mDebug.printTrace(
            (new StringBuffer())
            .append("Temp URL files to delete: ")
            .append(ToString.array(tmpUrlFiles))
            .toString());
        for (int i = 0; i < tmpUrlFiles.length; ++i) {
            File tmpUrlFile = tmpUrlFiles[i];
            mDebug.printTrace(
                (new StringBuffer())
                .append("Deleting temp URL file ")
                .append(tmpUrlFile.getName())
                .toString());
            tmpUrlFile.delete();
        }
    }

// CONSTRUCTORS
    public UrlLauncher(
        final URL url,
        final String tempFilePrefix,
        final boolean deleteOldTempFiles) {

        mUrl                = url;
        mTempFilePrefix     = tempFilePrefix;
        mDeleteOldTempFiles = deleteOldTempFiles;

        // Both the trace lines in createUrlFile and the directory scan write through this default
        // Debug.
        mDebug = DebugManager.getDefault();
    }

// INNER CLASSES
    private static class FileRemover implements Runnable {

    // MEMBER VARIABLES
        private final Process mProcess;
        private final File    mFile;

    // MEMBER METHODS
        public void run() {
            // waitFor is retried after each interrupt, so the thread ends only once the process
            // has exited; the interrupt status is not restored.
            boolean complete = false;
            while (! complete) {
                try {
                    mProcess.waitFor();
                    complete = true;
                } catch (InterruptedException ex) {
                    complete = false;
                }
            }
            // Reached only after waitFor has returned, once the launched program has finished.
            mFile.delete();
        }

    // CONSTRUCTORS
        public FileRemover(
            final Process process,
            final File file) {

            mProcess = process;
            mFile    = file;
        }

    } // FileRemover

} // UrlLauncher
