package DrariNix.Gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import XmlDataServlet.StandIn;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.Test;

/**
 * Checks that activating a link in a report pane opens it in the browser, and that switching the
 * pane to an exam without an order clears what the previous order showed.
 */
public class ReportsPaneTest {

    /** Activates the first link that a text pane of the tree shows, as a click on it does. */
    private static void activateLink(Container container) throws Exception {
        // Walks the component tree depth first; in each JEditorPane only the first A element is
        // used, and a pane without one is searched as a container.
        Component[] children = container.getComponents();
        for (int i = 0; i < children.length; i++) {
            HTMLDocument.Iterator links = children[i] instanceof JEditorPane
                ? ((HTMLDocument) ((JEditorPane) children[i]).getDocument()).getIterator(HTML.Tag.A) : null;
            if (links != null && links.isValid()) {
                // The link's href becomes the URL of an ACTIVATED event fired to the pane's
                // listeners, as a click would.
                URL url = new URL((String) links.getAttributes().getAttribute(HTML.Attribute.HREF));
                ((JEditorPane) children[i]).fireHyperlinkUpdate(new HyperlinkEvent(children[i], HyperlinkEvent.EventType.ACTIVATED, url));
            } else if (children[i] instanceof Container) {
                activateLink((Container) children[i]);
            }
        }
    }

    @Test
    public void aLinkInTheReportOpensInTheBrowser() throws Exception {
        // The HTMLVIEW_OUTPUT environment variable names the file the opened URL is expected in;
        // it is deleted first so a file from an earlier run can't pass.
        File opened = new File(System.getenv("HTMLVIEW_OUTPUT"));
        opened.delete();
        activateLink(StandIn.openViewer("ACC1001", "doctor").getReportsPane());

        // Polls up to 100 times 50 ms, 5 seconds, until the file has content.
        for (int i = 0; i < 100 && opened.length() == 0; i++) {
            Thread.sleep(50);
        }
        // The file must hold exactly the link's URL and a newline.
        assertEquals("http://localhost/guidelines/ct-head.html\n", new String(Files.readAllBytes(opened.toPath()), "US-ASCII"));
    }

    @Test
    public void anExamWithNoOrderShowsNothingOfThePreviousOrder() throws Exception {
        final ReportsPane pane = StandIn.openViewer("ACC1001", "doctor").getReportsPane();
        // update runs on the event thread, and invokeAndWait returns once it has finished.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                pane.update("no order");
            }
        });

        assertNull(pane.getCurrentAccessionNumber());
        JEditorPane text = (JEditorPane) StandIn.find(pane, JEditorPane.class, null);
        // No text of the previous order may remain in the pane.
        assertTrue(text.getText().indexOf("No acute") < 0 && text.getText().indexOf("Normal CT") < 0);
    }
}
