/*
 * Shows the current order's report, impressions and history as HTML in three read-only editor
 * panes, placed in a split or tabbed InformationArea chosen from the user preference.
 * update(examId) looks the order up in the viewer's order map, fills each pane and sets pane
 * enablement, icons and tool tips, along with the viewer's export and impression controls; an id
 * with no order clears all three panes and disables them. Switching the view rebuilds the area and
 * its panes, then reruns update with the stored exam id. Links activated in any pane are opened
 * through UrlLauncher.
 */
package DrariNix.Gui;

import GartaTro.Order;
import GartaTro.OrderHeader;

import LandeNor.DebugManager;

import StringUtilities.StringCheck;

import com.syrobex.lib.process.UrlLauncher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * this class shows the Reports, Impressions and History (splitView,tabView)
 */
public class ReportsPane extends JPanel
{
    public static final String URL_FILE_PREFIX = "reportViewer";
    /**
     * These indexes must match the order addInformationPanes adds the panes, since both
     * InformationArea implementations address panes by add position.
     */
    private static final int REPORTS_PANE = 0;
    private static final int IMPRESSIONS_PANE = 1;
    private static final int HISTORY_PANE = 2;

    private ReportViewer mReportViewer;
    private ReportHyperlinkListener mReportHyperlinkListener;
    private JEditorPane mReportsTextPane;
    private JEditorPane mImpressionsTextPane;
    private JEditorPane mHistoryTextPane;
    private InformationArea mInformationArea;
    private boolean mSplitView;
    /**
     * Kept so that a view switch can refill the freshly built, empty panes.
     */
    private String mCurrentExamId; // for updating
    private String mCurrentAccessionNumber;

    /**
     * Each call builds a new area and new editor panes, because the pane builders replace the text
     * pane fields; removeAll drops the previous area first. The new panes start empty, so callers
     * must run update afterwards.
     */
    private final void guiInit()
    {
        mInformationArea = createInformationArea();
        addInformationPanes();

        removeAll();
        add(BorderLayout.CENTER, (Component) mInformationArea);
    }

    private final void addInformationPanes()
    {
        // Adding order sets the indexes: Reports 0, Impressions 1, History 2. SplitInformationArea
        // places panes by how many were added, and throws on a fourth.
        mInformationArea.addPane("Reports", getIcon("/DrariNix/Gui/Icons/reports.png"), getReportPane());
        mInformationArea.addPane("Impressions", getIcon("/DrariNix/Gui/Icons/impressions.png"),
                getImpressionsPane());
        mInformationArea.addPane("History", getIcon("/DrariNix/Gui/Icons/history.png"), getHistoryPane());
    }

    private final Icon getIcon(String name)
    {
        return mReportViewer.getIconCache().getImageIcon(name);
    }

    private final InformationArea createInformationArea()
    {
        InformationArea infoArea = null;
        if (mSplitView)
            infoArea = new SplitInformationArea();
        else
            infoArea = new TabbedInformationArea();
        return infoArea;
    }

    /**
     * Flips and saves the preference, rebuilds the area, refills it for the same exam, and
     * revalidates so the new layout is applied.
     */
    void changeInformationAreaView()
    {
        mSplitView = !mSplitView;
        mReportViewer.getUserPreferences().setSplitView(mSplitView);
        guiInit();
        update(mCurrentExamId);
        revalidate();
    }

    /*
     * Description: Update the textarea with information
     */
    public void update(String newExamId)
    {
        mCurrentExamId = newExamId;
        // A null or unknown exam id gives no order and takes the clearing branch.
        Order orderData = (Order) mReportViewer.getOrderMap().get(mCurrentExamId);
        if (orderData != null)
        {
            mCurrentAccessionNumber = orderData.getAccession();
            // Each non-blank pane selects itself in the tabbed view, so the last non-blank call
            // wins: Reports is shown if present, else Impressions, else History. For example, an
            // order with history and impressions but no report ends on Impressions.
            update(mHistoryTextPane, orderData.getHistory(), HISTORY_PANE);
            update(mImpressionsTextPane, orderData.getImpression(), IMPRESSIONS_PANE);
            update(mReportsTextPane, orderData.getReport(), REPORTS_PANE);
            mReportViewer.setExportButtonsEnabled(true);
            mReportViewer.enableImpression(true);
        }
        else
        {
            // With no order, all three panes and the viewer's export and impression controls are
            // disabled.
            mCurrentAccessionNumber = null;
            mHistoryTextPane.setText("");
            mImpressionsTextPane.setText("");
            mReportsTextPane.setText("");
            mReportViewer.setExportButtonsEnabled(false);
            mReportViewer.enableImpression(false);
            mInformationArea.enableInformationPane(REPORTS_PANE, false);
            mInformationArea.enableInformationPane(IMPRESSIONS_PANE, false);
            mInformationArea.enableInformationPane(HISTORY_PANE, false);
        }
    }

    /**
     * A blank text disables its pane, except Impressions, which stays enabled with a placeholder
     * message and the no-impressions icon. Non-blank impressions restore the normal icon, which
     * the blank case may have replaced. The caret is reset to 0 so every new text shows from the
     * top.
     */
    private final void update(JEditorPane pane, String str, int index)
    {
        if (StringCheck.isStringBlank(str))
        {
            // Special rule for impressions (reflects in how they are displayed)
            if (index != IMPRESSIONS_PANE)
                mInformationArea.enableInformationPane(index, false);
            else
            { // Do we have a blank Impressions String?
                str = "No Impressions have been submitted.";
                mInformationArea.enableInformationPane(index, true);
                mInformationArea.setPaneIcon(index, getIcon("/DrariNix/Gui/Icons/noimpressions.png"));
            }
            updateToolTipAndTab(index, false);
        }
        else
        {
            if (index == IMPRESSIONS_PANE)
                mInformationArea.setPaneIcon(index, getIcon("/DrariNix/Gui/Icons/impressions.png"));
            mInformationArea.enableInformationPane(index, true);
            updateToolTipAndTab(index, true);
        }

        pane.setText(str);
        pane.setCaretPosition(0);
    }

    /**
     * A non-blank pane gets its plain title as tool tip and is selected; a blank one gets a "No …
     * submitted" tip. The split view ignores both calls.
     */
    private final void updateToolTipAndTab(int tabIndex, boolean hasStuff)
    {
        switch (tabIndex)
        {
        case REPORTS_PANE:
            if (hasStuff)
            {
                mInformationArea.setPaneToolTip(tabIndex, "Reports");
                mInformationArea.setSelectedPane(REPORTS_PANE);
            }
            else
                mInformationArea.setPaneToolTip(tabIndex, "No report have been submitted");
            break;
        case IMPRESSIONS_PANE:
            if (hasStuff)
            {
                mInformationArea.setPaneToolTip(tabIndex, "Impressions");
                mInformationArea.setSelectedPane(IMPRESSIONS_PANE);
            }
            else
                mInformationArea.setPaneToolTip(tabIndex, "No impressions have been submitted");
            break;
        case HISTORY_PANE:
            if (hasStuff)
            {
                mInformationArea.setPaneToolTip(tabIndex, "History");
                mInformationArea.setSelectedPane(HISTORY_PANE);
            }
            else
                mInformationArea.setPaneToolTip(tabIndex, "No history have been submitted");
            break;
        }
    }

    /**
     * Creates a new editor pane and replaces the field on every rebuild. The HTML content type
     * renders the order text as HTML, and because the pane is not editable, clicks on links reach
     * the shared hyperlink listener.
     */
    private final JPanel getReportPane()
    {
        JPanel reportPanel = new JPanel(new BorderLayout());
        mReportsTextPane = new JEditorPane();
        mReportsTextPane.setBackground(Color.LIGHT_GRAY);
        mReportsTextPane.addHyperlinkListener(mReportHyperlinkListener);
        mReportsTextPane.setContentType("text/html");
        mReportsTextPane.setEditable(false);

        reportPanel.add(BorderLayout.CENTER, getTextAreaScrollPane(mReportsTextPane));
        return reportPanel;
    }

    private final JPanel getHistoryPane()
    {
        JPanel historyPanel = new JPanel(new BorderLayout());
        mHistoryTextPane = new JEditorPane();
        mHistoryTextPane.setBackground(Color.LIGHT_GRAY);
        mHistoryTextPane.addHyperlinkListener(mReportHyperlinkListener);
        mHistoryTextPane.setContentType("text/html");
        mHistoryTextPane.setEditable(false);

        historyPanel.add(BorderLayout.CENTER, getTextAreaScrollPane(mHistoryTextPane));
        return historyPanel;
    }

    private final JPanel getImpressionsPane()
    {
        JPanel impressionsPanel = new JPanel(new BorderLayout());
        mImpressionsTextPane = new JEditorPane();
        mImpressionsTextPane.setBackground(Color.LIGHT_GRAY);
        mImpressionsTextPane.addHyperlinkListener(mReportHyperlinkListener);
        mImpressionsTextPane.setContentType("text/html");
        mImpressionsTextPane.setEditable(false);

        impressionsPanel.add(BorderLayout.CENTER, getTextAreaScrollPane(mImpressionsTextPane));
        return impressionsPanel;
    }

    /**
     * Caps the preferred size at 500 by 300 pixels while keeping smaller values; a preferred 800
     * by 200 becomes 500 by 200.
     */
    private final JScrollPane getTextAreaScrollPane(JEditorPane editorPane)
    {
        JScrollPane pane = new JScrollPane(editorPane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        Dimension size = pane.getPreferredSize();
        size.width = Math.min(size.width, (int) (.5 * 1000));
        size.height = Math.min(size.height, 300);
        pane.setPreferredSize(size);
        return pane;
    }

    /**
     * Returns null when the current exam id has no order, the same case that clears the panes.
     */
    public Order getCurrentOrder()
    {
        return (Order) mReportViewer.getOrderMap().get(mCurrentExamId);
    }

    /**
     * Uses the same exam id against the header map, so it can return a header even when
     * getCurrentOrder returns null.
     */
    public OrderHeader getCurrentOrderHeader()
    {
        return (OrderHeader) mReportViewer.getOrderHeaderMap().get(mCurrentExamId);
    }

    public String getCurrentExamId()
    {
        return mCurrentExamId;
    }

    public String getCurrentAccessionNumber()
    {
        return mCurrentAccessionNumber;
    }

    // Creates the listener that opens URLs clicked in the text panes.
    private final void initReportHyperlinkListener()
    {
        mReportHyperlinkListener = new ReportHyperlinkListener();
    }

    /**
     * The listener must exist before guiInit, because the pane builders attach it. The viewer and
     * the split preference must be set before guiInit too, since icons and the area type come from
     * them. The first update uses the viewer's exam id.
     */
    public ReportsPane(ReportViewer reportViewer)
    {
        initReportHyperlinkListener();
        mReportViewer = reportViewer;
        mSplitView = mReportViewer.getUserPreferences().isSplitView();

        TitledBorder titledBorder = new TitledBorder(new EtchedBorder(), " Reports ");
        titledBorder.setTitleFont(new Font("Helvetica", Font.BOLD, 14));
        setBorder(titledBorder);
        setLayout(new BorderLayout());

        //initialize graphical user interface
        guiInit();

        //update
        update(mReportViewer.getExamIdForUpdate());
    }

    /**
     * Acts only on ACTIVATED events, so hovering over a link does nothing. A launch failure is
     * logged with the URL and not rethrown, so the display keeps running.
     */
    class ReportHyperlinkListener implements HyperlinkListener
    {
        public void hyperlinkUpdate(HyperlinkEvent hle)
        {
            if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
            {
                UrlLauncher urlLauncher = new UrlLauncher(hle.getURL(), URL_FILE_PREFIX, true);
                try
                {
                    urlLauncher.launch();
                }
                catch (IOException e)
                {
                    DebugManager.getDefault().printException("Could not launch URL: " + hle.getURL(), e);
                }
            }
        }
    }

}
