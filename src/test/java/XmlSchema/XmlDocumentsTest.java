/*
 * Unmarshals GartaTro report data and UserXml user documents with JAXB, from files under
 * stubs/data and from inline XML. It checks the bound values: patient and order fields, dates,
 * status and error codes, and a user's privileges. Report data goes through an unmarshaller made
 * lenient by LenientValidationHandler, which the second test needs to read past an element the
 * bindings do not know.
 */
package XmlSchema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import DataModels.UserModels.PrivilegeSet;

import GartaTro.ErrorCode;
import GartaTro.Order;
import GartaTro.OrderHeader;
import GartaTro.Patient;
import GartaTro.ReportViewerRoot;
import GartaTro.StatusCode;

import UserXml.Root;

import XmlSchema.Util.LenientValidationHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import org.junit.Test;

/**
 * The report data and user documents, read through the same calls the program makes.
 */
public class XmlDocumentsTest {

    /**
     * Builds a fresh unmarshaller for the GartaTro context on each call; makeUnmarshallerLenient
     * must run before unmarshal for the unknown element in the second test to be tolerated.
     */
    private final Unmarshaller reportDataUnmarshaller() throws Exception {
        Unmarshaller unmarshaller = JAXBContext.newInstance("GartaTro", getClass().getClassLoader()).createUnmarshaller();
        LenientValidationHandler.makeUnmarshallerLenient(unmarshaller);
        return unmarshaller;
    }

    @Test
    public void readsAPatientsReportData() throws Exception {
        ReportViewerRoot root = (ReportViewerRoot) reportDataUnmarshaller().unmarshal(new File("stubs/data/patients/P000123.xml"));
        // Formatting with a day pattern compares only the date part of each value.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

        assertEquals(2, root.getSchemaVersionMajor());
        assertEquals(StatusCode.OK, root.getStatus().getStatusCode());
        assertTrue(!root.getReportViewerHeader().isIheMode());
        Patient patient = root.getReportViewerHeader().getPatient();
        assertEquals("DOE^JANE", patient.getName());
        assertEquals("F", patient.getSex());
        assertEquals("P000123", patient.getId());
        assertEquals("1970-05-17", day.format(patient.getBirthDate().getTime()));

        // The list is untyped, so each item is cast; index 0 is the first header in document
        // order.
        OrderHeader header = (OrderHeader) root.getReportViewerHeader().getOrderHeaderList().getOrderHeaderList().get(0);
        assertEquals("ACC1001", header.getAccession());
        assertEquals("RP1001", header.getRequestedProcedureId());
        assertEquals("FINAL", header.getStatus());
        assertEquals("2024-03-01", day.format(header.getStudyDate().getTime()));
        // StudyDateTime carries the time as well, checked to the minute.
        assertEquals("2024-03-01 09:15", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(header.getStudyDateTime().getTime()));

        assertEquals(3, root.getOrderList().getNumberOfOrders());
        Order order = (Order) root.getOrderList().getOrderList().get(2);
        assertEquals("ACC1003", order.getAccession());
        assertEquals("CHEST: Lungs are clear. Heart size normal.", order.getReport());
        assertEquals("No active disease.", order.getImpression());
        assertEquals("Cough.", order.getHistory());
    }

    @Test
    public void skipsUnknownElementsAndReadsAnErrorStatus() throws Exception {
        // Inline XML with minor version 4, an ERROR status, and a since element that no binding
        // declares.
        ReportViewerRoot root = (ReportViewerRoot) reportDataUnmarshaller().unmarshal(new ByteArrayInputStream((
            "<ReportViewerRoot SchemaVersionMinor='4' SchemaVersionMajor='2'><Status><statusCode>ERROR</statusCode>"
            + "<errorCode>FAILED_AUTHENTICATION_SID</errorCode><details>expired</details><since>2020</since></Status>"
            + "</ReportViewerRoot>").getBytes("UTF-8")));

        // Both codes and the details text are still read, despite the extra since element inside
        // Status.
        assertSame(StatusCode.ERROR, root.getStatus().getStatusCode());
        assertSame(ErrorCode.FAILED_AUTHENTICATION_SID, root.getStatus().getErrorCode());
        assertEquals("expired", root.getStatus().getDetails());
    }

    @Test
    public void readsAUserWithItsPrivileges() throws Exception {
        // User documents go through a plain unmarshaller for the UserXml context, with no leniency
        // set.
        Unmarshaller unmarshaller = JAXBContext.newInstance("UserXml", getClass().getClassLoader()).createUnmarshaller();
        Root root = (Root) unmarshaller.unmarshal(new File("stubs/data/users/viewer.xml"));

        // The user document's status code is a wrapped value, compared through getValue as the
        // string OK.
        assertEquals("OK", root.getStatus().getStatusCode().getValue());
        assertEquals("viewer", root.getUser().getUsername());
        assertEquals("555-0100", root.getUser().getTelephone1());
        // Privileges are checked by membership of PrivilegeSet constants: VIEW_REPORT is granted,
        // MODIFY_EIT_IMPRESSIONS is not.
        assertTrue(root.getUser().getPrivileges().getPrivilegeList().contains(PrivilegeSet.VIEW_REPORT));
        assertTrue(!root.getUser().getPrivileges().getPrivilegeList().contains(PrivilegeSet.MODIFY_EIT_IMPRESSIONS));
    }
}
