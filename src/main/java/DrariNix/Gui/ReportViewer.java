/*
 * Builds the report viewer as a vertical split pane, with a north panel above and a reports pane
 * below. The north panel holds the patient demographics and the list of orders. The viewer also
 * installs the owner frame's menu bar and creates a row of Add Impression, Export and Close
 * buttons. The constructor stores its collaborators, wraps the report data in a ReportViewerModel
 * and records the requested exam. It then builds the menu bar, buttons, north pane and reports
 * pane in that order, because each builder reads state set up before it. Every menu item and
 * button sends its action command to the one shared ActionHandler. Selecting an order goes through
 * updateExamId, which resolves the exam key and pushes it to both the order list and the reports
 * pane.
 */
package DrariNix.Gui;

import DataModels.UserModels.PrivilegeSet;

import GuiUtilities.Icon.IconCache;
import GuiUtilities.Util.AlwaysOnTop;

import DrariNix.Export.ExportConfiguration;
import DrariNix.Export.ReportExportDialog;
import DrariNix.Export.ReportImageProvider;
import DrariNix.Preferences.ReportViewerPreferenceProvider;
import DrariNix.Util.ReportViewerUtil;

import GartaTro.OrderHeader;
import GartaTro.Patient;

import LandeNor.Debug;

import StringUtilities.StringCheck;

import UserXml.XmlUser;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;

import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Class derived from JSplitPane. It is the main frame of the Report Viewer,
 * displaying report information for the selected exam.
 * <p>
 * This class contains the three main panes of the application: the patient
 * demographics pane, the list of orders pane and the reports pane.
 * <p>
 * It has a reference to the main frame where it resides. It also contains
 * panes that need to communicate or access information.
 */
public class ReportViewer extends JSplitPane {

    /**
     * Action commands are shared by the menu item and the button for the same action, so the
     * ActionHandler sees one command whichever control fired it.
     */
    public final static String EXPORT_ACTION = "EXPORT";

    public final static String CLOSE_ACTION = "CLOSE";

    public final static String ALWAYS_ON_TOP_ACTION = "ALWAYS_ON_TOP";

    public final static String CHANGE_VIEW_ACTION = "CHANGE_VIEW";

    public final static String ADD_IMPRESSION_ACTION = "ADD_IMPRESSION";

    /**
     * Labels are shared the same way: each one is the text of both the menu item and the button
     * for its action.
     */
    private final static String EXPORT_LABEL = "Export to PDF";

    private final static String CLOSE_LABEL = "Close";
    
    private final static String ALWAYS_ON_TOP_LABEL = "Always On Top";

    private final static String CHANGE_VIEW_LABEL = "Change View";

    private final static String ADD_IMPRESSION_LABEL = "Add Impression";

    /**
     * The owner's root pane receives the menu bar and the default button. The owner is also kept
     * on top together with the impressions tool.
     */
    private final Frame mOwner;

    private final XmlUser mXmlUser;

    /**
     * Only the protocol, host and port of this URL are used, by getEitServletBaseURL.
     */
    private final URL mBaseUrl;

    private final ReportViewerPreferenceProvider mPreferenceProvider;

    private final ActionHandler mActionHandler;

    private final ExportConfiguration mExportConfiguration;

    private final File mTempExportDirectory;

    private final Debug mDebug;

    /**
     * Built once in the constructor. It decides IHE mode and supplies the order headers and the
     * best-match lookup.
     */
    private ReportViewerModel mModel;

    /**
     * The currently selected exam. It is replaced on each updateExamId, and getExamIdForUpdate may
     * replace it with a best-matching order in IHE mode.
     */
    private ExamId mExamId;

    /**
     * Mirrors the enabled state that setExportButtonsEnabled last gave the export button and menu
     * item.
     */
    private boolean mExportEnabled;

    /**
     * Can be swapped through updateReportImageProvider. Each export dialog takes whichever
     * provider is current when it is opened.
     */
    private ReportImageProvider mReportImageProvider;

    private final OrderStatusProvider mOrderStatusProvider;

    // Patient Demographics and ListOfOrdersPane
    private JPanel mNorthPane;

    // Information for the PatientDemographicsPane
    private PatientDemographicsPane mPatientDemographicsPane;

    private ListOfOrdersPane mListOfOrdersPane;

    // Reports display for all orders
    private ReportsPane mReportsPane;

    private JButton mAddImpressionButton;
    
    private JButton mExportButton;

    private JButton mCloseButton;

    private JMenu mFileMenu;

    private JMenu mViewMenu;

    private JMenu mToolsMenu;

    private JMenuItem mExportMenuItem;

    private JMenuItem mCloseMenuItem;

    private JCheckBoxMenuItem mAlwaysOnTopCheckboxMenuItem;

    private JMenuItem mChangeViewMenuItem;

    private JMenuItem mAddImpressionMenuItem;

    private IconCache mIconCache;

    /**
     * The single open impressions window. It is null before the first createImpressionsTool and
     * again after that window closes.
     */
    private ImpressionsTool mImpressionsTool;
    
    /**
     * The choice is written to preferences before it is applied, so resetAlwaysOnTop can restore
     * it later. The impressions tool field may be null here when no tool is open.
     */
    void setAlwaysOnTop(boolean isAlwaysOnTop) {
        mPreferenceProvider.setAlwaysOnTop(isAlwaysOnTop);
        AlwaysOnTop.setAlwaysOnTop(mOwner, isAlwaysOnTop);
        AlwaysOnTop.setAlwaysOnTop(mImpressionsTool, isAlwaysOnTop);
    }
    
    /**
     * Re-applies the stored preference to the owner and the impressions tool, for example after
     * another window has changed their stacking.
     */
    public void resetAlwaysOnTop() {
    	setAlwaysOnTop(mPreferenceProvider.isAlwaysOnTop());
    }

    /**
     * Export starts disabled until setExportButtonsEnabled(true) is called. The
     * enableImpression(true) call in here only reaches the menu item, because the Add Impression
     * button is created later, in initControlButtons.
     */
    private final void buildMenuBar() {
        JMenuBar menuBar;
        menuBar = new JMenuBar();
        menuBar.setBorder(BorderFactory.createRaisedBevelBorder());

        // ------------------------------------------------------------------
        //  File Menu
        // ------------------------------------------------------------------
        mFileMenu = new JMenu("File", true);
        mFileMenu.setRolloverEnabled(true);
        mFileMenu.setMnemonic(KeyEvent.VK_F);

        // ------------------------------------------------------------------
        //  View Menu
        // ------------------------------------------------------------------
        mViewMenu = new JMenu("View", true);
        mViewMenu.setRolloverEnabled(true);
        mViewMenu.setMnemonic(KeyEvent.VK_V);
        
        // ------------------------------------------------------------------
        //  Tools Menu
        // ------------------------------------------------------------------
        mToolsMenu = new JMenu("Tools", true);
        mToolsMenu.setRolloverEnabled(true);
        mToolsMenu.setMnemonic(KeyEvent.VK_T);
        
        mAlwaysOnTopCheckboxMenuItem = new JCheckBoxMenuItem(ALWAYS_ON_TOP_LABEL);
        mAlwaysOnTopCheckboxMenuItem.setActionCommand(ALWAYS_ON_TOP_ACTION);
        mAlwaysOnTopCheckboxMenuItem.addActionListener(mActionHandler);
        // The checkbox starts from the stored preference, so isAlwaysOnTopChecked reports that
        // value even before the user touches it.
        mAlwaysOnTopCheckboxMenuItem.setSelected(mPreferenceProvider.isAlwaysOnTop());

        mCloseMenuItem = new JMenuItem(CLOSE_LABEL);
        mCloseMenuItem.setActionCommand(CLOSE_ACTION);
        mCloseMenuItem.addActionListener(mActionHandler);

        mExportMenuItem = new JMenuItem(EXPORT_LABEL);
        mExportMenuItem.setActionCommand(EXPORT_ACTION);
        mExportMenuItem.setEnabled(false);
        mExportMenuItem.addActionListener(mActionHandler);

        mChangeViewMenuItem = new JMenuItem(CHANGE_VIEW_LABEL);
        mChangeViewMenuItem.setActionCommand(CHANGE_VIEW_ACTION);
        mChangeViewMenuItem.addActionListener(mActionHandler);

        mAddImpressionMenuItem = new JMenuItem(ADD_IMPRESSION_LABEL);
        mAddImpressionMenuItem.setActionCommand(ADD_IMPRESSION_ACTION);
        mAddImpressionMenuItem.addActionListener(mActionHandler);
        enableImpression(true);

        mFileMenu.add(mExportMenuItem);
        mFileMenu.addSeparator();
        mFileMenu.add(mCloseMenuItem);
        
        // The Always On Top item is created in every case but shown only where the platform
        // supports it, so its selected state still exists when it is hidden.
        if ( AlwaysOnTop.isAvailable() ) {
            mViewMenu.add(mAlwaysOnTopCheckboxMenuItem);
        }
        mViewMenu.add(mChangeViewMenuItem);
        
        mToolsMenu.add(mAddImpressionMenuItem);

        menuBar.add(mFileMenu);
        menuBar.add(mViewMenu);
        menuBar.add(mToolsMenu);

        // The bar goes on the owner's root pane, not on this split pane, so it appears at the top
        // of the frame.
        determineRootPane().setJMenuBar(menuBar);
    }

    private final JRootPane determineRootPane() {
        // Assumes the owner is a JFrame
        return ( (JFrame) mOwner ).getRootPane();
    }

    /**
     * This method initializes the north pane of the Main Window. This includes
     * the PatientDemographicsPane and ListOfOrdersPane.
     */
    private final void buildNorthPane() {
        // Demographics sit at NORTH and the order list fills CENTER. The whole panel becomes the
        // top half of the split.
        mNorthPane = new JPanel(new BorderLayout());
        mNorthPane.setBorder(new EmptyBorder(12, 12, 12, 12));
        buildPatientDemographicsPane(mNorthPane);
        buildListOfOrdersPane(mNorthPane);
        setTopComponent(mNorthPane);
    }

    private final void buildPatientDemographicsPane(JPanel panel) {
        mPatientDemographicsPane = new PatientDemographicsPane(mModel.getReportData().getReportViewerHeader()
                .getPatient());
        panel.add(BorderLayout.NORTH, mPatientDemographicsPane);
    }

    private final void buildListOfOrdersPane(JPanel panel) {
        // The list receives this viewer and its initial selection key from getExamIdForUpdate. In
        // IHE mode that call may already swap mExamId for a best-matching order.
        mListOfOrdersPane = new ListOfOrdersPane(this,
                mModel.getReportData().getReportViewerHeader().getOrderHeaderList(), getExamIdForUpdate(), mModel
                        .isIheMode(), mOrderStatusProvider);
        panel.add(BorderLayout.CENTER, mListOfOrdersPane);
    }

    private final void buildReportsPane() {
        // Built after the north pane and given this viewer. It becomes the bottom half of the
        // split.
        mReportsPane = new ReportsPane(this);
        mReportsPane.setBorder(new EmptyBorder(12, 12, 12, 12));
        setBottomComponent(mReportsPane);
    }

    public PatientDemographicsPane getPatienDemographicsPane() {
        return mPatientDemographicsPane;
    }

    public ListOfOrdersPane getListOfOrdersPane() {
        return mListOfOrdersPane;
    }

    public ReportsPane getReportsPane() {
        return mReportsPane;
    }

    /**
     * Updates the accessionNumber for the display after user has selected an
     * order from the list of orders pane.
     * 
     * @param accessionNumber
     * @param requestedProcedureId
     */
    public void updateExamId(String accessionNumber, String requestedProcedureId) {
        mDebug.printTrace(new StringBuffer("ReportViewer updated with accessionNumber [").append(accessionNumber)
                .append("], requestedProcedureId [").append(requestedProcedureId).append("].").toString());
        // A new ExamId replaces the old one before any key is computed. The key is then computed
        // separately for the list and for the reports pane, and in IHE mode the first computation
        // may store a best-matching exam in mExamId.
        mExamId = new ExamId(accessionNumber, requestedProcedureId);
        getListOfOrdersPane().updateSelection(getExamIdForUpdate());
        getReportsPane().update(getExamIdForUpdate());
    }

    /**
     * Resolves the key that the panes select by. Outside IHE mode it is the accession alone, for
     * example "A1". In IHE mode with procedure id "P2" it is "A1^P2". In IHE mode with no
     * procedure id, the model's best-matching order header for "A1" replaces mExamId and its key
     * is returned. It returns null when no header matches.
     */
    String getExamIdForUpdate() {
        if ( !mModel.isIheMode() ) {
            return mExamId.getAccessionNumber();
        }
        if ( mExamId.hasRequestedProcedureId() ) {
            return mExamId.getPacsKey();
        }
        if ( updateExamIdWithBestMatch(mExamId.getAccessionNumber()) ) {
            return mExamId.getPacsKey();
        }
        return null;
    }

    private final boolean updateExamIdWithBestMatch(String accessionNumber) {
        // Returns false and leaves mExamId untouched when the model finds no header. Otherwise the
        // exam id is rebuilt from the matched header.
        OrderHeader orderHeader = mModel.findBestMatchingOrderHeader(accessionNumber);
        if ( orderHeader == null ) {
            return false;
        }
        mExamId = new ExamId(orderHeader);
        return true;
    }

    public void updateReportImageProvider(ReportImageProvider reportImageProvider) {
        mReportImageProvider = reportImageProvider;
    }

    /**
     * After an IHE best-match lookup, this reflects the matched order rather than the accession
     * originally requested.
     */
    public String getAccession() {
        return mExamId.getAccessionNumber();
    }

    public ExamId getExamId() {
        return mExamId;
    }

    public boolean isIheMode() {
        return mModel.isIheMode();
    }

    public Map getOrderMap() {
        return mModel.getOrderMap();
    }

    public Map getOrderHeaderMap() {
        return mModel.getOrderHeaderMap();
    }

    public Window getOwner() {
        return mOwner;
    }

    public Patient getPatient() {
        return mModel.getReportData().getReportViewerHeader().getPatient();
    }

    public XmlUser getUser() {
        return mXmlUser;
    }

    /**
     * Retrieves the EIT Servlet base URL, made of the protocol, host and port
     * of the base URL, with no servlet path.
     */
    String getEitServletBaseURL() {
        try {
            return new URL(mBaseUrl.getProtocol(), mBaseUrl.getHost(), mBaseUrl.getPort(), "").toString();
        }
        catch (MalformedURLException e) {
            mDebug.printException("Unable to create URL for Eit Servlet", e);
            return null;
        }
    }

    /**
     * Sets the Export button to enabled or disabled according to boolean
     * parameter. Also updates the Export menu item enabled status.
     * 
     * @param isEnabled Enabled or disabled
     */
    public void setExportButtonsEnabled(boolean isEnabled) {
        // The flag, the button and the menu item are updated together. The button must already
        // exist, so this is only valid after construction.
        mExportEnabled = isEnabled;
        mExportButton.setEnabled(isEnabled);
        mExportMenuItem.setEnabled(isEnabled);
    }

    public boolean isExportEnabled() {
        return mExportEnabled;
    }

    /**
     * Constructs and shows a new instance of a {@link ReportExportDialog}.
     */
    public void showExportDialog() {
        // A new dialog is built on every call, using the image provider that is current at that
        // moment.
        new ReportExportDialog(mOwner, this, mReportImageProvider, mExportConfiguration, mTempExportDirectory).show();
    }

    Debug getDebug() {
        return mDebug;
    }

    ReportViewerPreferenceProvider getUserPreferences() {
        return mPreferenceProvider;
    }

    public boolean isAlwaysOnTopChecked() {
        return mAlwaysOnTopCheckboxMenuItem.isSelected();
    }
    
    public void changeView() {
        mReportsPane.changeInformationAreaView();        
    }
    
    /**
     * Returns false when there is no user. Otherwise it checks whether the user's privilege list
     * contains MODIFY_EIT_IMPRESSIONS.
     */
    private final boolean userHasAddImpressionPrivilege() {
        XmlUser user = getUser();
        if ( user == null ) {
            return false;
        }
        return user.getPrivileges().getPrivilegeList().contains(PrivilegeSet.MODIFY_EIT_IMPRESSIONS);
    }
    
    public IconCache getIconCache() {
        return mIconCache;
    }
    
    /**
     * Keeps at most one impressions window. An existing one is shown again and restored from
     * iconified. Otherwise a new one is created, and a listener clears the field on windowClosed
     * so the next call builds a fresh window. Merely hiding the window keeps the same instance.
     */
    ImpressionsTool createImpressionsTool() {
        if ( mImpressionsTool != null ) {
            mImpressionsTool.setVisible(true);
            mImpressionsTool.setState(Frame.NORMAL);
            return mImpressionsTool;
        }
        mImpressionsTool = new ImpressionsTool(mOwner, mReportsPane, mPreferenceProvider, getPatient(), mXmlUser, getEitServletBaseURL(), mDebug);
        mImpressionsTool.addWindowListener(new WindowAdapter() {
            public final void windowClosed(WindowEvent event) {
                mImpressionsTool = null; //release ImpressionsTool
            }
        });
        return mImpressionsTool;
    }
    
    public ImpressionsTool getCurrentImpressionTool() {
        return mImpressionsTool;
    }

    public JPanel createButtonsPanel() {
        // Close becomes the frame's default button, so Enter triggers it. The buttons must already
        // exist, so this runs only after construction.
        determineRootPane().setDefaultButton(mCloseButton);
        JPanel pnlButtons = new JPanel(new GridBagLayout());
        pnlButtons.setBorder(new EmptyBorder(8, 8, 8, 8));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The three buttons share one row at gridx 0, 1 and 2. With 8 pixels of inset on each
        // side, neighbouring buttons end up 16 pixels apart.
        int inset = 8;

        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new Insets(0, inset, 0, inset);
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlButtons.add(mAddImpressionButton, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        pnlButtons.add(mExportButton, gridBagConstraints);

        gridBagConstraints.gridx = 2;
        pnlButtons.add(mCloseButton, gridBagConstraints);

        return pnlButtons;
    }

    private final void initControlButtons() {

        // Icons are loaded from the icon cache, so initState must have created that cache first.
        mAddImpressionButton = new JButton(ADD_IMPRESSION_LABEL, mIconCache.getImageIcon("/DrariNix/Gui/Icons/plus.png"));
        mAddImpressionButton.setActionCommand(ADD_IMPRESSION_ACTION);
        mAddImpressionButton.addActionListener(mActionHandler);
        // Because the menu bar was built first, this call now sets both the button and the menu
        // item.
        enableImpression(true);
        
        mExportButton = new JButton(EXPORT_LABEL, mIconCache.getImageIcon("/DrariNix/Gui/Icons/pdf-format-small.png"));
        mExportButton.setActionCommand(EXPORT_ACTION);
        mExportButton.addActionListener(mActionHandler);
        mExportButton.setEnabled(false);
        
        mCloseButton = new JButton(CLOSE_LABEL);
        mCloseButton.setActionCommand(CLOSE_ACTION);
        mCloseButton.addActionListener(mActionHandler);

    }
    
    /**
     * The privilege check overrides the flag, so users without the privilege never get these
     * controls enabled. The null checks let this run during buildMenuBar, before the button
     * exists.
     */
    void enableImpression(boolean flag) {
        if ( !userHasAddImpressionPrivilege() ) {
            flag = false;
        }
        if ( mAddImpressionButton != null ) {
            mAddImpressionButton.setEnabled(flag);
        }
        if ( mAddImpressionMenuItem != null ) {
            mAddImpressionMenuItem.setEnabled(flag);
        }
    }

    /**
     * Returns an empty string when the patient has no birth date.
     */
    public static String formatPatientBirthDate(Patient patient) {
        Calendar calendarBirthDate = patient.getBirthDate();
        if ( calendarBirthDate == null ) {
            return "";
        }
        else {
            return ReportViewerUtil.DEFAULT_DATE_FORMAT.format(calendarBirthDate.getTime());
        }
    }

    /**
     * A study date-time is formatted with date and time. A date alone uses the date-only format.
     * With neither, the caller's placeholder is returned unchanged, for example "" or "N/A".
     */
    public static String formatOrderHeaderStudyDateTime(OrderHeader orderHeader, String nullStudyDateTime) {

        // Prefer the study date and time, then the study date alone
        if ( orderHeader.getStudyDateTime() != null ) {
            return ReportViewerUtil.DEFAULT_DATETIME_FORMAT.format(orderHeader.getStudyDateTime().getTime());
        }
        else if ( orderHeader.getStudyDate() != null ) {
            return ReportViewerUtil.DEFAULT_DATE_FORMAT.format(orderHeader.getStudyDate().getTime());
        }
        else {
            return nullStudyDateTime;
        }
    }

    /**
     * Runs first in the constructor so the icon cache exists before initControlButtons loads
     * icons.
     */
    private final void initState() {
        mExportEnabled = false;
        mIconCache = new IconCache();
    }

    /**
     * Constructs ReportViewer Frame based on accessionNumber and calls
     * subroutines to build menu bar, main window, etc. of the application. Uses
     * no order status code descriptions.
     */
    public ReportViewer(Frame owner, GartaTro.ReportViewer reportData, XmlUser xmlUser, URL baseUrl,
            String accessionNumber, String requestedProcedureId, ReportViewerPreferenceProvider userPreferences,
            ActionHandler actionHandler, ReportImageProvider reportImageProvider,
            ExportConfiguration exportConfiguration, File tmpDirectoryToStoreMergedPdfAndImages,
            Predicate examTypeFilter, Debug debug) {
        // Delegates with an empty status-description map, so every order status is shown as its
        // raw text.
        this(owner, reportData, xmlUser, baseUrl, accessionNumber, requestedProcedureId, userPreferences,
                actionHandler, reportImageProvider, exportConfiguration, tmpDirectoryToStoreMergedPdfAndImages,
                examTypeFilter, Collections.EMPTY_MAP, debug);
    }

    /**
     * Constructs ReportViewer Frame based on accessionNumber and calls
     * subroutines to build menu bar, main window, etc. of the application.
     */
    public ReportViewer(Frame owner, GartaTro.ReportViewer reportData, XmlUser xmlUser, URL baseUrl,
            String accessionNumber, String requestedProcedureId, ReportViewerPreferenceProvider userPreferences,
            ActionHandler actionHandler, ReportImageProvider reportImageProvider,
            ExportConfiguration exportConfiguration, File tmpDirectoryToStoreMergedPdfAndImages,
            Predicate examTypeFilter, Map orderStatusCodesDescription, Debug debug) {
        // The vertical split places the north pane above the reports pane.
        super(JSplitPane.VERTICAL_SPLIT);

        // Must run before the builders because initControlButtons reads mIconCache.
        initState();

        mOwner = owner;
        mXmlUser = xmlUser;
        mBaseUrl = baseUrl;
        mPreferenceProvider = userPreferences;
        mActionHandler = actionHandler;
        mReportImageProvider = reportImageProvider;
        mExportConfiguration = exportConfiguration;
        mTempExportDirectory = tmpDirectoryToStoreMergedPdfAndImages;
        // Turns status codes into descriptive text for the order list. A null map makes every
        // status fall back to the raw text.
        mOrderStatusProvider = new OrderStatusProviderImpl(orderStatusCodesDescription);
        mDebug = debug;

        mDebug.printTrace(new StringBuffer("ReportViewer invoked with accessionNumber [").append(accessionNumber)
                .append("], requestedProcedureId [").append(requestedProcedureId).append("].").toString());
        // The model and the exam id must exist before the builders, which read IHE mode, order
        // headers and the exam key.
        mModel = new ReportViewerModel(reportData, examTypeFilter);
        mDebug.printTrace(new StringBuffer("ReportViewer obtained report data from server. IHE mode? ").append(
                mModel.isIheMode()).toString());
        mExamId = new ExamId(accessionNumber, requestedProcedureId);

        // Order matters here. The menu bar comes before the buttons so both Add Impression
        // controls end up set. The north pane needs the model and exam id. The listeners are
        // attached last, once the UI is complete.
        buildMenuBar();
        initControlButtons();
        buildNorthPane();
        buildReportsPane();
        // Restores the saved divider position when the owner window first opens.
        owner.addWindowListener(new WindowHandler());
        addPropertyChangeListener(new PropertyChangeHandler());
    }

    /**
     * Pairs an accession number with an optional requested procedure id. Its constructors are
     * private, so only ReportViewer creates instances.
     */
    public static class ExamId {

        private String mAccessionNumber;

        private String mRequestedProcedureId;

        public String getAccessionNumber() {
            return mAccessionNumber;
        }

        /**
         * True only when the procedure id is not empty according to StringCheck.isStringEmpty.
         */
        boolean hasRequestedProcedureId() {
            return !StringCheck.isStringEmpty(mRequestedProcedureId);
        }

        /**
         * Joins the two parts with a caret: accession "A1" and procedure id "P2" give "A1^P2".
         */
        public String getPacsKey() {
            return new StringBuffer().append(mAccessionNumber).append('^').append(mRequestedProcedureId).toString();
        }

        public boolean equals(Object other) {
            if ( !( other instanceof ExamId ) ) {
                return false;
            }
            ExamId that = (ExamId) other;
            // StringUtils.equals treats two nulls as equal, so two ids with no procedure id still
            // match.
            return StringUtils.equals(this.mAccessionNumber, that.mAccessionNumber)
                    && StringUtils.equals(this.mRequestedProcedureId, that.mRequestedProcedureId);
        }

        /**
         * A null part counts as 0, matching how equals treats nulls. For example, accession "A"
         * with no procedure id hashes to "A".hashCode().
         */
        public int hashCode() {
            int hash1 = 0;
            if ( mAccessionNumber != null ) {
                hash1 = mAccessionNumber.hashCode();
            }
            int hash2 = 0;
            if ( mRequestedProcedureId != null ) {
                hash2 = mRequestedProcedureId.hashCode();
            }
            return hash1 + 17 * hash2;
        }

        private final void initRequestedProcedureId() {
            mRequestedProcedureId = null;
        }

        private ExamId(String accessionNumber, String requestedProcedureId) {
            initRequestedProcedureId();
            mAccessionNumber = accessionNumber;
            mRequestedProcedureId = requestedProcedureId;
        }

        /**
         * Copies the accession and requested procedure id from the given order header.
         */
        private ExamId(OrderHeader orderHeader) {
            this(orderHeader.getAccession(), orderHeader.getRequestedProcedureId());
        }

    }
    
    class WindowHandler extends WindowAdapter {

        /**
         * The stored fraction is applied once the window opens, so the divider lands at the same
         * proportion whatever size the window opens at.
         */
        public void windowOpened(WindowEvent e) {
            double proportionalLocation = getUserPreferences().getReportViewerDividerLocation();
            // note that setDividerLocation(proportionalLocation) is designed to adapt to size after pack()
            setDividerLocation(proportionalLocation);
        }
    }
    
    
    /**
     * Property change listener class that saves changes to user's current preference value of ReportViewer slider.
     * Handles "dividerLocation" change.
     */
    class PropertyChangeHandler implements PropertyChangeListener {
        
        /**
         * Every property change arrives here, but only divider moves are saved. The position is
         * stored as a fraction of the usable height: height 610, divider size 10 and location 300
         * give 300 / 600 = 0.5, which windowOpened applies next time.
         */
        public void propertyChange(PropertyChangeEvent evt){ 
            String property = evt.getPropertyName();
            // the first location is the layout's default, not the user's
            if ( property == JSplitPane.DIVIDER_LOCATION_PROPERTY && ((Integer) evt.getOldValue()).intValue() != -1 ) {
                double proportionalLocation = getDividerLocation() / (getSize().getHeight() - getDividerSize());
                getUserPreferences().setReportViewerDividerLocation(proportionalLocation);
            }
        }
     }
    
    /**
     * Builds the status text shown for each order from an optional code-to-description map.
     */
    private static class OrderStatusProviderImpl implements OrderStatusProvider {
        
        private final Map mOrderStatusCodesDescription;

        /**
         * Returns the raw status when there is no map, no status code or no description for the
         * code. Otherwise it prefixes the description: "Completed" with status "CM" gives
         * "Completed - CM".
         */
        public String getStatus(OrderHeader oh) {
            String statusCode = oh.getStatusConfigKey();
            String status = oh.getStatus();

            if ( mOrderStatusCodesDescription == null || statusCode == null ) {
                return status;
            }
            else {
                String statusCodeDescription = (String) mOrderStatusCodesDescription.get(statusCode);
                if ( statusCodeDescription == null ) {
                    return status;
                }
                else {
                    return new StringBuffer().append(statusCodeDescription).append(" - ").append(status).toString();
                }
            }
        }
        private OrderStatusProviderImpl(Map orderStatusCodesDescription) {
            mOrderStatusCodesDescription = orderStatusCodesDescription;
        }
    }
	
}
