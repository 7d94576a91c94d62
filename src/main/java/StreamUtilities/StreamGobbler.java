package StreamUtilities;

import LandeNor.Debug;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a stream to its end in a thread of its own, logging each line
 * with the name as prefix.  A process whose output is gobbled this way
 * can't block on a full pipe.
 */
public class StreamGobbler extends Thread {

    private InputStream mInputStream;
    private String mName;
    private Debug mDebug;

    /**
     * @param debug where the lines are logged; null to drop them
     */
    public StreamGobbler(InputStream in, String name, Debug debug) {
        super(name);
        mInputStream = in;
        mName = name;
        mDebug = debug;
    }

    public void run() {
        BufferedReader reader = new BufferedReader(new InputStreamReader(mInputStream));
        try {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (mDebug != null) {
                    mDebug.printTrace(mName + ": " + line);
                }
            }
        } catch (IOException e) {
            if (mDebug != null) {
                mDebug.printException(mName + ": reading failed", e);
            }
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                // nothing more to read
            }
        }
    }
}
