package DrariNix.Gui;

import static XmlDataServlet.StandIn.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import GuiUtilities.Util.AlwaysOnTop;

import Preferences.ClientPreferenceProvider;

import XmlDataServlet.StandIn;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Exercises the impression tool of a report viewer: submitting text through its editor, the
 * messages on empty text or a server error, the Add Impression controls for a user without the
 * privilege, and saving the always-on-top choice per user.
 */
public class ImpressionsToolTest {

    /** Types the text into the tool and presses Ctrl+Enter, as a user submits. */
    private static void submit(final ImpressionsTool tool, final String text) {
        // Queued without waiting, since the submit may open a message dialog that does not return
        // until it is closed.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The editor is found by its class among the tool's components.
                JEditorPane editor = (JEditorPane) find(tool.getContentPane(), ImpressionsTool.ImpressionEditor.class, null);
                editor.setText(text);
                StandIn.pressKey(editor, InputEvent.CTRL_MASK, KeyEvent.VK_ENTER);
            }
        });
    }

    @Test
    public void aSubmittedImpressionIsShownFirst() throws Exception {
        ReportViewer viewer = StandIn.openViewer("ACC1001", "doctor");
        ImpressionsTool tool = viewer.createImpressionsTool();
        submit(tool, "Agree & <confirm> \u00e9\nno bleed");
        // An empty task run with invokeAndWait returns only after the queued submit has been
        // handled.
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });

        // A successful submit closes the tool.
        assertFalse(tool.isDisplayable());
        String shown = viewer.getReportsPane().getCurrentOrder().getImpression();
        // The expected HTML has &, <, > and the accented letter escaped as entities and the
        // newline as <br>.
        int added = shown.indexOf("Agree &amp; &lt;confirm&gt; &eacute;<br>no bleed");
        // The new text must come before the existing impression, so it is shown first.
        assertTrue(shown, added > 0 && added < shown.indexOf("Normal CT of the head."));
    }

    @Test
    public void emptyTextAndServerErrorsAreShownAndNothingIsAdded() throws Exception {
        ReportViewer viewer = StandIn.openViewer("ACC1002", "doctor");
        ImpressionsTool tool = viewer.createImpressionsTool();
        // Text of only spaces and a newline counts as empty.
        submit(tool, " \n ");
        assertEquals("Cannot submit empty impression text.", StandIn.closeMessageDialog());

        // An accession the server does not know makes the submit fail; the server's error line
        // follows the message.
        viewer.getReportsPane().getCurrentOrder().setAccession("ACC9");
        submit(tool, "Effusion");
        assertEquals("Error received from server when submitting impression: \nERROR: unknown accession ACC9", StandIn.closeMessageDialog());
        // After a failure the tool stays open and no impression is added.
        assertTrue(tool.isDisplayable());
        assertEquals("", viewer.getReportsPane().getCurrentOrder().getImpression());
    }

    @Test
    public void onlyUsersWhoMayModifyImpressionsCanAddOne() throws Exception {
        ReportViewer viewer = StandIn.openViewer("ACC2001", "viewer");
        JFrame owner = (JFrame) viewer.getOwner();

        // The user "viewer" may not modify impressions, so both the button and the menu item are
        // disabled.
        assertFalse(find(viewer.createButtonsPanel(), AbstractButton.class, "Add Impression").isEnabled());
        assertFalse(find(owner.getJMenuBar(), AbstractButton.class, "Add Impression").isEnabled());
    }

    @Test
    public void alwaysOnTopIsSavedForTheUser() throws Exception {
        ReportViewer viewer = StandIn.openViewer("ACC2001", "viewer");
        viewer.setAlwaysOnTop(true);

        assertTrue(new ClientPreferenceProvider("viewer").isAlwaysOnTop());
        // AlwaysOnTop.setAlwaysOnTop changes the window only where the platform supports it, so
        // its state matches isAvailable.
        assertEquals(AlwaysOnTop.isAvailable(), viewer.getOwner().isAlwaysOnTop());
        viewer.setAlwaysOnTop(false);
        // Clearing the choice is saved as well.
        assertFalse(new ClientPreferenceProvider("viewer").isAlwaysOnTop());
    }
}
