/*
 * Checks ArgumentParser on "-name:value" options, given as an array or read line by line from a
 * stream, and the flags it sets in GlobalState. A value is everything after the option name's
 * colon, so URLs and MAC addresses that contain colons survive whole. The @After method clears the
 * hide and exit flags because GlobalState is shared by every test in the run.
 */
package Gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.After;
import org.junit.Test;

public class ArgumentParserTest
{
    @After
    public void resetFlags()
    {
        GlobalState.setHideGui(false);
        GlobalState.setReadyToExit(false);
    }

    @Test
    public void readsEachOption() throws Exception
    {
        ArgumentParser parser = new ArgumentParser(new String[] {
            "-xmlServletUrl:http://localhost:8080/XmlDataServlet/XmlDataServlet.Execute?accessionNumber=A1",
            "-accessionNumber:A1", "-requestedProcedureId:7", "-username:doc",
            "-patientId:P1", "-macAddress:00:11", "-clientId:C", "-hide"});

        assertEquals("http://localhost:8080/XmlDataServlet/XmlDataServlet.Execute?accessionNumber=A1",
                     parser.getXmlDataServletUrl());
        assertEquals("A1", parser.getAccessionNumber());
        assertEquals("7", parser.getRequestedProcedureId());
        assertEquals("doc", parser.getUsername());
        assertEquals("P1", parser.getPatientId());
        assertEquals("00:11", parser.getMacAddress());
        assertEquals("C", parser.getClientId());
        // -hide takes no value; it sets the shared hide flag rather than a getter on the parser.
        assertTrue(GlobalState.getHideGui());
    }

    @Test
    public void splitsAPacsKeyOnlyWithoutARequestedProcedureId() throws Exception
    {
        // Without a -requestedProcedureId option, a '^' in the accession splits it: the part
        // before it becomes the accession and the part after it the requested procedure id.
        ArgumentParser split = new ArgumentParser(new String[] {"-accessionNumber:ACC123^1.2.3"});
        assertEquals("ACC123", split.getAccessionNumber());
        assertEquals("1.2.3", split.getRequestedProcedureId());

        // An explicit -requestedProcedureId takes precedence, and the accession is then kept
        // whole, caret included.
        ArgumentParser given = new ArgumentParser(new String[] {"-accessionNumber:ACC123^1.2.3", "-requestedProcedureId:9"});
        assertEquals("ACC123^1.2.3", given.getAccessionNumber());
        assertEquals("9", given.getRequestedProcedureId());
    }

    @Test
    public void refusesAnOptionWithAnEmptyValue()
    {
        try
        {
            // An option with nothing after the colon raises ArgumentParseException, whose message
            // quotes the offending argument.
            new ArgumentParser(new String[] {"-accessionNumber:"});
            fail("accepted -accessionNumber:");
        }
        catch (ArgumentParseException e)
        {
            assertTrue(e.getMessage().indexOf("-accessionNumber:") >= 0);
        }
    }

    @Test
    public void readsOneArgumentALineUpToAnEmptyLine() throws Exception
    {
        // From a stream, each line is one argument and an empty line ends the input, so the
        // -accessionNumber:A3 after it is never read; -kill sets the ready-to-exit flag.
        ArgumentParser parser = new ArgumentParser(new ByteArrayInputStream(
            "-accessionNumber:A2\n-kill\n\n-accessionNumber:A3\n".getBytes("US-ASCII")));

        assertEquals("A2", parser.getAccessionNumber());
        // No -xmlServletUrl line came before the empty line, so the URL stays null.
        assertNull(parser.getXmlDataServletUrl());
        assertTrue(GlobalState.isReadyToExit());
    }
}
