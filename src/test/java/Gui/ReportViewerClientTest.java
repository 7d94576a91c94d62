package Gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import DrariNix.Gui.ReportViewer;
import DrariNix.Gui.SplitInformationArea;

import Preferences.ClientPreferenceProvider;

import XmlDataServlet.StandIn;
import static XmlDataServlet.StandIn.find;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The viewer as a user starts it, against the XmlDataServlet stand-in.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReportViewerClientTest
{
    /**
     * Report data URL with the ACC1001 query; other accessions are reached by string replacement
     * on it.
     */
    private static String mUrl;

    @BeforeClass
    public static void start() throws Exception
    {
        mUrl = StandIn.start("accessionNumber=ACC1001&username=doctor");
        // Saves a divider fraction of 0.25 for user doctor before the client starts, so the t1
        // divider test can see it restored.
        new ClientPreferenceProvider("doctor").setReportViewerDividerLocation(0.25);
        // main opens the window that ReportViewerClient.getInstance returns in every test below.
        ReportViewerClient.main(new String[] {"-xmlServletUrl:" + mUrl, "-accessionNumber:ACC1001", "-username:doctor"});
    }

    private static ReportViewer viewer()
    {
        // Null when the content pane holds no ReportViewer, which t6 and t7 expect after a failed
        // update.
        return (ReportViewer) find(ReportViewerClient.getInstance().getContentPane(), ReportViewer.class, null);
    }

    private static void onEventThread(Runnable runnable) throws Exception
    {
        SwingUtilities.invokeAndWait(runnable);
    }

    /** Waits until the condition holds on the event thread, where the viewer is loaded. */
    private static void waitFor(final Callable condition) throws Exception
    {
        // The one-element array carries the condition's result out of the anonymous Runnable; a
        // checked exception from the condition is rethrown unchecked so that it can escape run.
        final boolean[] holds = new boolean[1];
        // Polls up to 200 times at 50 ms each, about ten seconds, and stops as soon as the
        // condition holds.
        for (int i = 0; i < 200 && !holds[0]; i++)
        {
            Thread.sleep(50);
            onEventThread(new Runnable() {
                public void run()
                {
                    try
                    {
                        holds[0] = ((Boolean) condition.call()).booleanValue();
                    }
                    catch (Exception e)
                    {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
        assertTrue(holds[0]);
    }

    private static String currentAccession()
    {
        return viewer().getReportsPane().getCurrentOrder().getAccession();
    }

    @Test
    public void t1_startShowsThePatientAndTheRequestedOrder() throws Exception
    {
        // The first JTable in the viewer's tree is the order table; its column 1 holds the
        // accessions.
        JTable orders = (JTable) find(viewer(), JTable.class, null);

        assertTrue(ReportViewerClient.getInstance().isShowing());
        assertEquals("DOE^JANE", viewer().getPatient().getName());
        assertEquals("ACC1001", currentAccession());
        assertTrue(viewer().getReportsPane().getCurrentOrder().getReport().indexOf("No acute") > 0);
        // The first argument is the failure message; rows 0 to 2 must list the accessions newest
        // first.
        assertEquals("newest first", "ACC1001 ACC1002 ACC1003",
                     orders.getValueAt(0, 1) + " " + orders.getValueAt(1, 1) + " " + orders.getValueAt(2, 1));
    }

    @Test
    public void t1_theSavedDividerPositionIsRestoredAndKept() throws Exception
    {
        waitFor(new Callable() {
            public Object call()
            {
                // Expected location is 0.25 of the height left after the divider; for example, a
                // height of 810 with a divider size of 10 gives (810 - 10) × 0.25 = 200 pixels,
                // and the cast truncates any fraction.
                return Boolean.valueOf(viewer().getDividerLocation() == (int) ((viewer().getHeight() - viewer().getDividerSize()) * 0.25));
            }
        });
        // Reading the preference back after the restore shows the saved value was kept; the delta
        // allows only a small difference from 0.25.
        assertEquals(0.25, new ClientPreferenceProvider("doctor").getReportViewerDividerLocation(), 0.002);
    }

    @Test
    public void t2_anOrderIsChosenByMouseAndByArrowKeys() throws Exception
    {
        final JTable orders = (JTable) find(viewer(), JTable.class, null);
        onEventThread(new Runnable() {
            public void run()
            {
                // A mouse press 2 pixels inside row 2 is dispatched straight to the table, with no
                // real pointer, and must select ACC1003.
                Rectangle row = orders.getCellRect(2, 0, true);
                orders.dispatchEvent(new MouseEvent(orders, MouseEvent.MOUSE_PRESSED, 0, 0, row.x + 2, row.y + 2, 1, false));
            }
        });
        assertEquals("ACC1003", currentAccession());

        onEventThread(new Runnable() {
            public void run()
            {
                // Selecting row 2 first makes the up arrow move to row 1, ACC1002; pressKey calls
                // the key listeners directly, so the table needs no focus.
                orders.setRowSelectionInterval(2, 2);
                StandIn.pressKey(orders, 0, KeyEvent.VK_UP);
            }
        });
        assertEquals("ACC1002", currentAccession());
        assertTrue(viewer().getReportsPane().getCurrentOrder().getHistory().indexOf("Knee pain") > 0);
    }

    @Test
    public void t3_changeViewSwitchesThePanesAndIsSavedForTheUser() throws Exception
    {
        // The current preference is read first because the menu item toggles it, so the test holds
        // whichever view it starts in.
        final boolean split = GlobalState.getPreferenceProvider().isSplitView();
        onEventThread(new Runnable() {
            public void run()
            {
                ((AbstractButton) find(ReportViewerClient.getInstance().getJMenuBar(), AbstractButton.class, "Change View")).doClick();
            }
        });

        // The SplitInformationArea must be present exactly when split view is now on, and the new
        // setting must be stored for doctor, as a fresh ClientPreferenceProvider reads it back.
        assertEquals(!split, find(viewer(), SplitInformationArea.class, null) != null);
        assertEquals(!split, new ClientPreferenceProvider("doctor").isSplitView());
    }

    private static void invokeAgain(String[] args)
    {
        // Hands the arguments to the running window as a second invocation of the program; connect
        // must return true.
        assertTrue(new MultipleInvocationsServer(ReportViewerClient.getInstance()).connect(args));
    }

    @Test
    public void t4_aSecondInvocationLoadsItsAccessionAndHidesTheWindow() throws Exception
    {
        // The URL swaps ACC1001 for ACC2002 in the query; the new accession shows up later, so
        // waitFor polls the viewer until it appears.
        invokeAgain(new String[] {"-xmlServletUrl:" + mUrl.replace("ACC1001", "ACC2002"), "-accessionNumber:ACC2002", "-username:doctor"});
        waitFor(new Callable() {
            public Object call()
            {
                return Boolean.valueOf("ACC2002".equals(viewer().getAccession()));
            }
        });
        assertEquals("ROE^RICHARD", viewer().getPatient().getName());
        assertEquals("ACC2002", currentAccession());

        // A later invocation with only -hide must make the window stop showing.
        invokeAgain(new String[] {"-hide"});
        waitFor(new Callable() {
            public Object call()
            {
                return Boolean.valueOf(!ReportViewerClient.getInstance().isShowing());
            }
        });
    }

    @Test
    public void t5_closeClosesTheWindow() throws Exception
    {
        // t4 left the window hidden; invoking again with an accession must show it once more.
        invokeAgain(new String[] {"-xmlServletUrl:" + mUrl, "-accessionNumber:ACC1002", "-username:doctor"});
        waitFor(new Callable() {
            public Object call()
            {
                return Boolean.valueOf(ReportViewerClient.getInstance().isShowing());
            }
        });
        assertEquals("ACC1002", currentAccession());

        onEventThread(new Runnable() {
            public void run()
            {
                ((AbstractButton) find(ReportViewerClient.getInstance().getContentPane(), AbstractButton.class, "Close")).doClick();
            }
        });
        // Checked right after doClick returns, so the Close button hides the window during the
        // click itself.
        assertTrue(!ReportViewerClient.getInstance().isShowing());
    }

    @Test
    public void t6_anAccessionWithNoOrdersIsToldAndShowsNoViewer() throws Exception
    {
        // Starts true, so a false at the end can only come from updateContent.
        final boolean[] updated = {true};
        // updateContent runs on its own thread so that the test thread is free to find and close
        // the message dialog it shows.
        Thread update = new Thread() {
            public void run()
            {
                // ACC9 matches no order, so the server returns the patient named by patientId with
                // every order removed.
                updated[0] = ReportViewerClient.getInstance().updateContent(
                    mUrl.replace("ACC1001", "ACC9") + "&patientId=P000456", "ACC9", null);
            }
        };
        update.start();
        assertEquals("There are no reports for this patient", StandIn.closeMessageDialog());
        update.join();

        assertFalse(updated[0]);
        // A failed update leaves no ReportViewer in the window.
        assertNull(viewer());
    }

    @Test
    public void t7_aUserTheServerCannotLoadIsShownNoReports() throws Exception
    {
        // Replaces the shared argument parser with user ghost, whom the server cannot load. The
        // change is not undone, so any test sorted after this one would see ghost.
        GlobalState.setArgumentParser(new ArgumentParser(new String[] {"-xmlServletUrl:" + mUrl, "-username:ghost"}));
        final boolean[] updated = {true};
        Thread update = new Thread() {
            public void run()
            {
                updated[0] = ReportViewerClient.getInstance().updateContent(mUrl, "ACC1001", null);
            }
        };
        update.start();
        assertEquals("Report Viewer Error : Unable to load the user from the server.", StandIn.closeMessageDialog());
        update.join();

        assertFalse(updated[0]);
        assertNull(viewer());
    }
}
