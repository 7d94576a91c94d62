/*
 * Exports the current order of a viewer to PDF with a ReportExporter set up from the viewer's
 * state, impressions and history included, and checks the pages, text and logo in the file.
 */
package DrariNix.Export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DrariNix.Gui.ReportViewer;

import Gui.GlobalState;

import XmlDataServlet.StandIn;

import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportExporterTest
{
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /** @return the PDF of the viewer's current order, exported as the export dialog sets it up */
    private final PdfReader export(boolean printAll) throws Exception
    {
        return export(printAll, null);
    }

    private final PdfReader export(boolean printAll, String report) throws Exception
    {
        ReportViewer viewer = StandIn.openViewer("ACC1001", "doctor");
        if (report != null)
        {
            // A given report replaces the current order's report text before the exporter reads
            // it.
            viewer.getReportsPane().getCurrentOrder().setReport(report);
        }
        ReportExporter exporter = new ReportExporter(viewer.getPatient(), viewer.getOrderMap(), viewer.getOrderHeaderMap(),
            new PrintableLogoImageProvider(new URL(GlobalState.getArgumentParser().getXmlDataServletUrl())),
            viewer.getReportsPane().getCurrentExamId(), viewer.isIheMode(), new ExportConfiguration());
        exporter.setPrintAll(printAll);
        exporter.setIncludeImpressions(true);
        exporter.setIncludeHistory(true);
        File pdf = mFolder.newFile("report.pdf");
        exporter.export(pdf);
        return new PdfReader(pdf.getPath());
    }

    private static String text(PdfReader pdf, int page) throws Exception
    {
        // ISO-8859-1 turns each byte of the content stream into one character, so literal text and
        // PDF operators can be searched as strings.
        return new String(pdf.getPageContent(page), "ISO-8859-1");
    }

    @Test
    public void oneOrderWithItsSectionsAndTheLogo() throws Exception
    {
        PdfReader pdf = export(false);

        assertEquals(1, pdf.getNumberOfPages());
        String page = text(pdf, 1);
        assertTrue(page, page.indexOf("(ACC1001)") > 0 && page.indexOf("(DOE^JANE)") > 0);
        assertTrue(page.indexOf("(Impressions)") > 0 && page.indexOf("(Clinical History)") > 0);
        assertTrue(page.indexOf("Page 1 of ") > 0);
        // In PDF content, Do is the operator that paints an XObject such as an image, so a match
        // means the logo was drawn.
        assertTrue("logo", page.indexOf(" Do") > 0);
    }

    @Test
    public void allReportsGiveOneBlockAnOrderNewestFirst() throws Exception
    {
        PdfReader pdf = export(true);

        // With printAll the patient's three orders give three pages, one each; the second and
        // third carry the other accessions.
        assertEquals(3, pdf.getNumberOfPages());
        assertTrue(text(pdf, 2).indexOf("(ACC1002)") > 0);
        assertTrue(text(pdf, 3).indexOf("(ACC1003)") > 0);
    }

    @Test
    public void aReportWithAccentedLettersKeepsThem() throws Exception
    {
        String page = text(export(false, "<html><body>Caf\u00e9 au lait, na\u00efve</body></html>"), 1);

        // The accented letters are single ISO-8859-1 bytes, so they match only if the page content
        // holds them unchanged.
        assertTrue(page, page.indexOf("Caf\u00e9 au lait, na\u00efve") > 0);
    }
}
