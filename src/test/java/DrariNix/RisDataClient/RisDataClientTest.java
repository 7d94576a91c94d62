/*
 * Checks that RisDataClient loads a patient's report data from the XmlDataServlet server that
 * StandIn.start launches. It also checks that failures reach the caller as typed exceptions: an
 * authentication failure, a general RisDataException when no patient matches, and an
 * IncompatibleSchemaException for data whose major schema version differs from the client's.
 */
package DrariNix.RisDataClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import LandeNor.DebugManager;

import XmlDataServlet.StandIn;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RisDataClientTest {

    /**
     * TemporaryFolder gives each test a new directory, removed afterwards, which holds the schema
     * file written by the third test.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void readsTheCompressedReportDataOfThePatientOfTheAccession() throws Exception {
        // The server finds the patient holding order ACC2001 and answers with that patient and
        // every one of their orders, so two orders are counted, not just the one asked for.
        RisDataClient client = new RisDataClient(StandIn.start("accessionNumber=ACC2001&username=viewer"), DebugManager.getDefault());

        assertEquals("P000456", client.getReportData().getReportViewerHeader().getPatient().getId());
        assertEquals(2, client.getReportData().getOrderList().getNumberOfOrders());
    }

    @Test
    public void refusesAFailedAuthenticationAndOtherErrors() throws Exception {
        try {
            new RisDataClient(StandIn.start("accessionNumber=ACC2001&username=nobody"), DebugManager.getDefault());
            fail("an unknown user is not authenticated");
        } catch (AuthenticationException e) {
            // The server answers a username it has no user file for with an ERROR status, code
            // FAILED_AUTHENTICATION_SID and details naming the user; the expected message puts
            // that code and details after a line break.
            assertEquals("Failed user authentication. Server returned\nFAILED_AUTHENTICATION_SID: No session for user nobody", e.getMessage());
        }
        try {
            // ACC9 belongs to no patient and no patientId is given, so the server answers ERROR
            // with no error code; the exact class check rejects any subclass of RisDataException.
            new RisDataClient(StandIn.start("accessionNumber=ACC9"), DebugManager.getDefault());
            fail("no patient, no report data");
        } catch (RisDataException e) {
            assertEquals(RisDataException.class, e.getClass());
        }
    }

    @Test
    public void refusesAnotherMajorSchemaVersion() throws Exception {
        File data = mFolder.newFile("data.xml");
        FileWriter writer = new FileWriter(data);
        writer.write("<ReportViewerRoot SchemaVersionMinor='0' SchemaVersionMajor='3'/>");
        writer.close();
        try {
            // The file URL is read directly, with no server; major version 3 differs from the
            // client's 2, so construction must fail even though the minor version is 0.
            new RisDataClient(data.toURI().toString(), DebugManager.getDefault(), false);
            fail("schema 3.0 read");
        } catch (IncompatibleSchemaException e) {
            assertEquals("Server GartaTro schema version 3.0 is incompatible with client schema version 2.3", e.getMessage());
        }
    }
}
