package DrariNix.Gui;

import static XmlDataServlet.StandIn.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import DrariNix.RisDataClient.RisDataClient;

import Gui.GlobalState;

import GuiUtilities.Util.AlwaysOnTop;

import LandeNor.DebugManager;

import Preferences.ClientPreferenceProvider;

import XmlDataServlet.StandIn;

import GartaTro.Order;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ImpressionsToolTest {

    /** Types the text into the tool and presses Ctrl+Enter, as a user submits. */
    private static void submit(final ImpressionsTool tool, final String text) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JEditorPane editor = (JEditorPane) find(tool.getContentPane(), ImpressionsTool.ImpressionEditor.class, null);
                editor.setText(text);
                StandIn.pressKey(editor, InputEvent.CTRL_MASK, KeyEvent.VK_ENTER);
            }
        });
    }

    /** @return the message of the error dialog the submission showed, which is closed; null if none */
    private static String closeErrorDialog() throws Exception {
        final String[] message = new String[1];
        for (int i = 0; i < 100 && message[0] == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    Window[] windows = Window.getWindows();
                    for (int w = 0; w < windows.length; w++) {
                        if (windows[w] instanceof JDialog && windows[w].isShowing()) {
                            message[0] = String.valueOf(((JOptionPane) find((JDialog) windows[w], JOptionPane.class, null)).getMessage());
                            windows[w].dispose();
                        }
                    }
                }
            });
        }
        return message[0];
    }

    @Test
    public void aSubmittedImpressionIsShownFirstAndKeptByTheServer() throws Exception {
        ReportViewer viewer = StandIn.openViewer("ACC1001", "doctor");
        ImpressionsTool tool = viewer.createImpressionsTool();
        submit(tool, "Agree & <confirm> \u00e9\nno bleed");
        SwingUtilities.invokeAndWait(new Runnable() { public void run() { } });

        assertFalse(tool.isDisplayable());
        String shown = viewer.getReportsPane().getCurrentOrder().getImpression();
        int added = shown.indexOf("Agree &amp; &lt;confirm&gt; &eacute;<br>no bleed");
        assertTrue(shown, added > 0 && added < shown.indexOf("Normal CT of the head."));

        RisDataClient again = new RisDataClient(GlobalState.getArgumentParser().getXmlDataServletUrl(), DebugManager.getDefault());
        String kept = ((Order) again.getReportData().getOrderList().getOrderList().get(0)).getImpression();
        assertTrue(kept, kept.indexOf("&lt;confirm&gt; &eacute;") > 0 && kept.indexOf("Smith, John (doctor)") < kept.indexOf("Normal CT"));
    }

    @Test
    public void emptyTextAndServerErrorsAreShownAndNothingIsAdded() throws Exception {
        ReportViewer viewer = StandIn.openViewer("ACC1002", "doctor");
        ImpressionsTool tool = viewer.createImpressionsTool();
        submit(tool, " \n ");
        assertEquals("Cannot submit empty impression text.", closeErrorDialog());

        viewer.getReportsPane().getCurrentOrder().setAccession("ACC9");
        submit(tool, "Effusion");
        assertEquals("Error received from server when submitting impression: \nERROR: unknown accession ACC9", closeErrorDialog());
        assertTrue(tool.isDisplayable());
        assertEquals("", viewer.getReportsPane().getCurrentOrder().getImpression());
    }

    @Test
    public void onlyUsersWhoMayModifyImpressionsCanAddOne() throws Exception {
        ReportViewer viewer = StandIn.openViewer("ACC2001", "viewer");
        JFrame owner = (JFrame) viewer.getOwner();

        assertFalse(find(viewer.createButtonsPanel(), AbstractButton.class, "Add Impression").isEnabled());
        assertFalse(find(owner.getJMenuBar(), AbstractButton.class, "Add Impression").isEnabled());
        assertTrue(find(owner.getJMenuBar(), AbstractButton.class, "Close").isEnabled());
    }

    @Test
    public void alwaysOnTopIsSavedForTheUser() throws Exception {
        ReportViewer viewer = StandIn.openViewer("ACC2001", "viewer");
        viewer.setAlwaysOnTop(true);

        assertTrue(new ClientPreferenceProvider("viewer").isAlwaysOnTop());
        assertEquals(AlwaysOnTop.isAvailable(), viewer.getOwner().isAlwaysOnTop());
        viewer.setAlwaysOnTop(false);
        assertFalse(new ClientPreferenceProvider("viewer").isAlwaysOnTop());
        assertNull(AlwaysOnTop.getAlwaysOnTopFrame());
    }
}
