/*
 * Checks how Debug parses its key list: split on a literal bar, surrounding blanks ignored, the
 * bar itself never a key.
 */
package LandeNor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DebugTest
{
    @Test
    public void keysAreSplitOnALiteralBar()
    {
	Debug debug = new Debug("TEST", "stdout", "TRACE| WARNING||-PROFILE");

	assertTrue(debug.isKeyAccepted("TRACE"));
	assertTrue(debug.isKeyAccepted("WARNING"));
	assertFalse(debug.isKeyAccepted("DEBUG"));
	assertFalse(debug.isKeyAccepted("|"));
    }
}
