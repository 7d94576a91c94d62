/*
 * Drives the report export dialog as a user would: opens a viewer, ticks Include Impressions,
 * presses Save and picks a file in the chooser, then checks the PDF written or the file kept after
 * an overwrite prompt.
 */
package DrariNix.Export;

import static XmlDataServlet.StandIn.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DrariNix.Gui.ReportViewer;

import XmlDataServlet.StandIn;

import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReportExportDialogTest
{
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /** @return the export dialog, after Save with impressions and the file chosen */
    private static ReportExportDialog save(final File chosen) throws Exception
    {
        final ReportViewer viewer = StandIn.openViewer("ACC1001", "doctor");
        // Queued with invokeLater so this thread is not held while showExportDialog runs;
        // waitForWindow then blocks until the dialog appears.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                viewer.showExportDialog();
            }
        });
        final ReportExportDialog dialog = (ReportExportDialog) StandIn.waitForWindow(ReportExportDialog.class);
        // The clicks are queued as well, since Save opens the file chooser and may not return
        // until it closes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
                ((AbstractButton) find(dialog, AbstractButton.class, "Include Impressions")).doClick();
                ((AbstractButton) find(dialog, AbstractButton.class, "Save")).doClick();
            }
        });
        final JFileChooser chooser = (JFileChooser) find(StandIn.waitForWindow(JFileChooser.class), JFileChooser.class, null);
        // The file is chosen on the event thread, and this call waits until approveSelection has
        // returned.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run()
            {
                chooser.setSelectedFile(chosen);
                chooser.approveSelection();
            }
        });
        return dialog;
    }

    @Test
    public void saveWritesThePdfOfTheChosenOptionsToTheChosenFile() throws Exception
    {
        // The name has no extension; the test expects .pdf to be added to it.
        final File pdf = new File(mFolder.getRoot(), "report");
        ReportExportDialog dialog = save(pdf);
        // Waits at most 200 times 50 ms, 10 seconds, for the dialog to close after the export.
        for (int i = 0; i < 200 && dialog.isDisplayable(); i++)
        {
            Thread.sleep(50);
        }

        assertEquals(new File(pdf.getPath() + ".pdf"), dialog.getExportedReportFile());
        // ISO-8859-1 maps each byte of the page content to one character; text shown on the page
        // appears in parentheses there.
        String page = new String(new PdfReader(pdf.getPath() + ".pdf").getPageContent(1), "ISO-8859-1");
        assertTrue(page, page.indexOf("(ACC1001)") > 0 && page.indexOf("(Impressions)") > 0);
        // Clinical History was not ticked, so it must be absent.
        assertTrue(page.indexOf("(Clinical History)") < 0);
    }

    @Test
    public void anExistingFileIsKeptWhenTheOverwritePromptIsClosed() throws Exception
    {
        File pdf = mFolder.newFile("report.pdf");
        Files.write(pdf.toPath(), "old".getBytes("US-ASCII"));
        ReportExportDialog dialog = save(pdf);
        // The overwrite prompt for the existing file is closed, not confirmed.
        assertTrue(StandIn.closeMessageDialog().startsWith("File "));
        // Gives a write that must not happen two seconds to show up before the file is read.
        Thread.sleep(2000);

        assertEquals("old", new String(Files.readAllBytes(pdf.toPath()), "US-ASCII"));
        assertEquals(null, dialog.getExportedReportFile());
        // The dialog stays open after the prompt, so it is disposed on the event thread.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run()
            {
                dialog.dispose();
            }
        });
    }
}
