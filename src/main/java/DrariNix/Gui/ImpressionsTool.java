package DrariNix.Gui;

import GuiUtilities.Dialog.MultiMonitorOptionDialog;
import GuiUtilities.Util.AlwaysOnTop;
import GuiUtilities.Util.GuiUtilities;

import BrineVik.ImpressionsFormatter;

import DrariNix.Preferences.ReportViewerPreferenceProvider;

import GartaTro.Order;
import GartaTro.OrderHeader;
import GartaTro.Patient;

import LandeNor.Debug;

import StringUtilities.StringCheck;
import StringUtilities.StringEncoder;

import UserXml.XmlUser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * GUI that allows user to view the impressions and submit new impressions.
 *
 */
public class ImpressionsTool extends JFrame implements ActionListener {
    /**
     * Servlet used for adding impressions.
     */
    private final static String EIT_SERVLET_PATH = "/Eit/Eit.Execute";

    /** 
     * The pane of the main window containing all the reports and information about them. 
     */
    private ReportsPane mReportsPane;

    /**
     * User preferences.
     */
    private ReportViewerPreferenceProvider mUserPreferences;
 
    /** 
     * Information about the patient. 
     */
    private Patient mPatient;

    /** 
     * The header information of the order the impression will apply to.  
     */
    private OrderHeader mOrderHeader;

    /** 
     * The order the impression will apply to. 
     */
    private Order mOrder;

    /** 
     * Exam id of order. 
     */
    private String mExamId;

    /** 
     * The current user running the application. 
     */
    private XmlUser mXmlUser;

    /** 
     * The hostname of the current machine. 
     */
    private String mHostname;

    /** 
     * The base url. 
     */
    private String mUrlString;

    /** 
     * Debugging information. 
     */
    private Debug mDebug;

    /** 
     * Panel that contains general information about the study. 
     */
    private JPanel mStudyPane;

    /** 
     * Panel that contains previous and new impressions. 
     */
    private JPanel mImpressionsPane;

    /** 
     * Panel that contains the buttons to submit or cancel the impression. 
     */
    private JPanel mControlPane;

    /** 
     * Text pane that contains the previous impressions. 
     */
    private JEditorPane mPreviousImpressionsTextPane;

    /** 
     * Editor that contains all the new impressions. 
     */
    private JEditorPane mNewImpressionTextPane;

    /** 
     * Text field containing the clinician's telephone number. 
     */
    private JTextField mTelephoneField;

    /**
     * Text field containing the clinician's pager number. 
     */
    private JTextField mPagerField;

    /** 
     * Button for savings the impressions. 
     */
    private JButton mSubmitButton;

    /** 
     * Button for cancelling the impressions operation. 
     */
    private JButton mCancelButton;

    /** 
     * Panel that contains the clinician's information. 
     */
    private JPanel mClinicianPane;

    /** 
     * The format used for the date when adding a new impression. 
     */
    private SimpleDateFormat mImpressionDateFormat;

    /**
     * Creates the gui.
     */
    private final void guiInit() {
        // The icon must be on the classpath; if the resource is missing, construction fails here.
        setIconImage(new ImageIcon(this.getClass().getResource("/DrariNix/Gui/Icons/impressions.png")).getImage());

        createStudyPane();

        createImpressionsPane();

        createClinicianPane();

        createControlPane();

        JPanel lMainPane = new JPanel();
        lMainPane.setBorder(new EmptyBorder(12, 12, 12, 12));
        lMainPane.setLayout(new BorderLayout());
        lMainPane.add(BorderLayout.NORTH, mStudyPane);
        lMainPane.add(BorderLayout.CENTER, mImpressionsPane);
        lMainPane.add(BorderLayout.SOUTH, mClinicianPane);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(BorderLayout.CENTER, lMainPane);
        getContentPane().add(BorderLayout.SOUTH, mControlPane);
    }

    /**
     * Creates the control panel to save or cancel impressions.
     */
    private final void createControlPane() {
        mControlPane = new JPanel();

        mSubmitButton = new JButton("Submit");
        mSubmitButton.addActionListener(this);

        mCancelButton = new JButton("Cancel");
        mCancelButton.addActionListener(this);

        Box lBox = Box.createHorizontalBox();
        lBox.add(Box.createHorizontalGlue());
        lBox.add(mSubmitButton);
        lBox.add(Box.createHorizontalStrut(24));
        lBox.add(mCancelButton);
        lBox.add(Box.createHorizontalGlue());

        mControlPane.add(lBox);
    }

    /**
     * Creates the pane that holds information about the study.
     */
    private final void createStudyPane() {
        mStudyPane = new JPanel();
        TitledBorder lTitledBorder = new TitledBorder(new EtchedBorder(), " Study Information ");
        mStudyPane.setBorder(lTitledBorder);
        mStudyPane.setLayout(new BoxLayout(mStudyPane, BoxLayout.X_AXIS));

        JLabel lNameLabel = new JLabel("Patient");
        JTextField lNameField = new JTextField(mPatient.getName());
        lNameField.setEditable(false);
        JPanel lNamePane = new JPanel();
        lNamePane.setLayout(new GridLayout(2, 1, 0, 6));
        lNamePane.add(lNameLabel);
        lNamePane.add(lNameField);

        JLabel lIdLabel = new JLabel("ID");
        JTextField lIdField = new JTextField(mPatient.getId());
        lIdField.setEditable(false);
        JPanel lIdPane = new JPanel();
        lIdPane.setLayout(new GridLayout(2, 1, 0, 6));
        lIdPane.add(lIdLabel);
        lIdPane.add(lIdField);

        JLabel lDobLabel = new JLabel("DOB");
        JTextField lDobField = new JTextField(ReportViewer.formatPatientBirthDate(mPatient));
        lDobField.setEditable(false);
        JPanel lDobPane = new JPanel();
        lDobPane.setLayout(new GridLayout(2, 1, 0, 6));
        lDobPane.add(lDobLabel);
        lDobPane.add(lDobField);

        JLabel lSexLabel = new JLabel("Sex");
        JTextField lSexField = new JTextField(mPatient.getSex());
        lSexField.setEditable(false);
        JPanel lSexPane = new JPanel();
        // In the X-axis box layout, this maximum width keeps the sex column narrow while the wider
        // fields take the remaining space.
        lSexPane.setMaximumSize(new Dimension(40, 200));
        lSexPane.setLayout(new GridLayout(2, 1, 0, 6));
        lSexPane.add(lSexLabel);
        lSexPane.add(lSexField);

        JLabel lAccessionLabel = new JLabel("Accession");
        JTextField lAccessionField = new JTextField(mOrderHeader.getAccession());
        lAccessionField.setEditable(false);
        JPanel lAccessionPane = new JPanel();
        lAccessionPane.setLayout(new GridLayout(2, 1, 0, 6));
        lAccessionPane.add(lAccessionLabel);
        lAccessionPane.add(lAccessionField);

        JLabel lModalityLabel = new JLabel("Modality");
        JTextField lModalityField = new JTextField(mOrderHeader.getModality());
        lModalityField.setEditable(false);
        JPanel lModalityPane = new JPanel();
        // This caps the modality column the same way as the sex column.
        lModalityPane.setMaximumSize(new Dimension(70, 200));
        lModalityPane.setLayout(new GridLayout(2, 1, 0, 6));
        lModalityPane.add(lModalityLabel);
        lModalityPane.add(lModalityField);

        mStudyPane.add(lNamePane);
        mStudyPane.add(Box.createHorizontalStrut(6));
        mStudyPane.add(lIdPane);
        mStudyPane.add(Box.createHorizontalStrut(6));
        mStudyPane.add(lDobPane);
        mStudyPane.add(Box.createHorizontalStrut(6));
        mStudyPane.add(lSexPane);
        mStudyPane.add(Box.createHorizontalStrut(6));
        mStudyPane.add(lAccessionPane);
        mStudyPane.add(Box.createHorizontalStrut(6));
        mStudyPane.add(lModalityPane);
    }

    /**
     * Creates the panel that displays the impressions.
     */
    private final void createImpressionsPane() {
        mImpressionsPane = new JPanel();
        TitledBorder lTitledBorder = new TitledBorder(new EtchedBorder(), " Impressions ");
        mImpressionsPane.setBorder(lTitledBorder);
        // The grid gives the previous and new impression areas equal heights.
        mImpressionsPane.setLayout(new GridLayout(2, 1));

        JPanel lPreviousImpressionsPane = new JPanel();
        lPreviousImpressionsPane.setBorder(new EmptyBorder(6, 6, 6, 6));
        lPreviousImpressionsPane.setLayout(new BorderLayout());
        JLabel lPreviousImpressionsLabel = new JLabel("Previous Impressions");

        mPreviousImpressionsTextPane = new JEditorPane();
        mPreviousImpressionsTextPane.setBackground(Color.LIGHT_GRAY);

        // This must be set first before setting the text for the body tag to be copied
        //   over to the content pane.
        mPreviousImpressionsTextPane.setContentType("text/html");
        mPreviousImpressionsTextPane.setEditable(false);

        // A blank history shows a placeholder message instead of an empty pane.
        if(StringCheck.isStringBlank(mOrder.getImpression())) {
            mPreviousImpressionsTextPane.setText("No Impressions have been submitted.");
        }
        else {
            mPreviousImpressionsTextPane.setText(mOrder.getImpression());
        }

        JScrollPane lPreviousImpressionsScroll = new JScrollPane(mPreviousImpressionsTextPane);
        lPreviousImpressionsPane.add(BorderLayout.NORTH, lPreviousImpressionsLabel);
        lPreviousImpressionsPane.add(BorderLayout.CENTER, lPreviousImpressionsScroll);

        JPanel lNewImpressionPane = new JPanel();
        lNewImpressionPane.setBorder(new EmptyBorder(6, 6, 6, 6));
        lNewImpressionPane.setLayout(new BorderLayout());
        JLabel lNewImpressionLabel = new JLabel("New Impression");

        mNewImpressionTextPane = new ImpressionEditor();
        mNewImpressionTextPane.setBackground(Color.LIGHT_GRAY);
        mNewImpressionTextPane.setPreferredSize(new Dimension(0, 0));
        JScrollPane lNewImpressionScroll = new JScrollPane(mNewImpressionTextPane);
        lNewImpressionPane.add(BorderLayout.NORTH, lNewImpressionLabel);
        lNewImpressionPane.add(BorderLayout.CENTER, lNewImpressionScroll);

        mImpressionsPane.add(lPreviousImpressionsPane);
        mImpressionsPane.add(lNewImpressionPane);
    }

    /**
     * Creates the pane that displays the user information about the radiologist
     *   submitting the impression.
     */
    private final void createClinicianPane() {
        mClinicianPane = new JPanel();
        TitledBorder lTitledBorder = new TitledBorder(new EtchedBorder(), " Clinician Information ");
        mClinicianPane.setBorder(lTitledBorder);
        // This is a 2 x 4 grid filled row by row. The four labels must be added before the four
        // fields so that each label sits above its field.
        mClinicianPane.setLayout(new GridLayout(2, 4, 6, 6));

        JLabel lNameLabel = new JLabel("Name");
        JTextField lNameField = new JTextField(mXmlUser.getFirstName() + ' ' + mXmlUser.getLastName());
        lNameField.setEditable(false);

        JLabel lUsernameLabel = new JLabel("Username");
        JTextField lUsernameField = new JTextField(mXmlUser.getUsername());
        lUsernameField.setEditable(false);

        JLabel lTelephoneLabel = new JLabel("Telephone");
        // Telephone and pager start from the user record but stay editable. The edited values are
        // what get posted and shown in the new entry.
        mTelephoneField = new JTextField(mXmlUser.getTelephone1());
        mTelephoneField.setBackground(Color.GRAY);
        mTelephoneField.setForeground(Color.WHITE);

        JLabel lPagerLabel = new JLabel("Pager");
        mPagerField = new JTextField(mXmlUser.getTelephone2());
        mPagerField.setBackground(Color.GRAY);
        mPagerField.setForeground(Color.WHITE);

        mClinicianPane.add(lNameLabel);
        mClinicianPane.add(lUsernameLabel);
        mClinicianPane.add(lTelephoneLabel);
        mClinicianPane.add(lPagerLabel);
        mClinicianPane.add(lNameField);
        mClinicianPane.add(lUsernameField);
        mClinicianPane.add(mTelephoneField);
        mClinicianPane.add(mPagerField);
    }

    /**
     * Sends the impression information to the server.
     *
     * @param lPrintWriter Destination to send information to.
     */
    private final void postDataToServlet(PrintWriter lPrintWriter) {
        // The body is form-encoded name=value pairs joined by '&'. Each value is percent-encoded
        // as ISO-8859-1, so an '&' or '=' typed by the user cannot split a field.
        lPrintWriter.print("action=set");
        // A null accession or username throws here. The caller catches it and reports it as a
        // submission error.
        lPrintWriter.print("&accession=" + StringEncoder.urlEncodeISO_8859_1(mOrder.getAccession().trim(), mDebug));
        lPrintWriter.print("&username=" + StringEncoder.urlEncodeISO_8859_1(mXmlUser.getUsername().trim(), mDebug));
        lPrintWriter.print("&hostname=" + StringEncoder.urlEncodeISO_8859_1(mHostname, mDebug));
        lPrintWriter.print("&phone1=" + StringEncoder.urlEncodeISO_8859_1(mTelephoneField.getText().trim(), mDebug));
        lPrintWriter.print("&phone2=" + StringEncoder.urlEncodeISO_8859_1(mPagerField.getText().trim(), mDebug));
        // The text is sent exactly as typed, with no trimming; only the emptiness check trims.
        lPrintWriter.print("&text=" + StringEncoder.urlEncodeISO_8859_1(mNewImpressionTextPane.getText(), mDebug));
    }

    /**
     * Sends the impression information to the server.
     *
     * @return Whether the server accepted the impression.
     */
    private final boolean submitNewImpression() {
        String lErrorMessage = null;

        try {
            // The blank check uses trimmed text. An empty or whitespace-only impression is
            // rejected without contacting the server.
            if (!StringCheck.isStringBlank(mNewImpressionTextPane.getText().trim())) {
                // The hostname is resolved at each submit and kept in the field, so the posted
                // form and the displayed entry carry the same value.
                mHostname = InetAddress.getLocalHost().getHostName();

                URL lBaseURL = new URL(mUrlString);
                // Only the protocol, host and port of the base URL are kept, and any path or query
                // is replaced by the servlet path. When the base URL has no port, getPort gives -1
                // and the protocol's default port is used.
                URL lWebReportServletURL = new URL(lBaseURL.getProtocol(), lBaseURL.getHost(), lBaseURL.getPort(), EIT_SERVLET_PATH);

                mDebug.printTrace("Submitting impression to server. URL is [" + lWebReportServletURL.toString() + ']');
        
                HttpURLConnection lHttpURLConnection = (HttpURLConnection)lWebReportServletURL.openConnection();
                // Output must be enabled and the method set before getOutputStream opens the
                // connection.
                lHttpURLConnection.setDoOutput(true);
                lHttpURLConnection.setRequestMethod("POST");

                // Send impression data to the servlet.
                PrintWriter lPrintWriter = new PrintWriter(lHttpURLConnection.getOutputStream());
                postDataToServlet(lPrintWriter);
                lPrintWriter.flush();
                // The request body must be complete and closed before getInputStream is called,
                // because that call sends the request and waits for the reply.
                lPrintWriter.close();

                // Read response from the server to confirm status.
                InputStreamReader lInputStreamReader = new InputStreamReader(lHttpURLConnection.getInputStream());
                BufferedReader lBufferedReader = new BufferedReader(lInputStreamReader);

                mDebug.printTrace("Parsing data returned from server");
                // Only the first line decides success. Any line starting with "OK" counts, and the
                // remaining lines are read only to build the error text.
                String lLine = lBufferedReader.readLine();

                // A null first line means the server closed the reply without a body.
                if (lLine == null) {
                    lErrorMessage = "Server did not acknowledge.";
                }
                else if (!lLine.startsWith("OK")) {
                    StringBuffer lServerResponse = new StringBuffer();

                    lServerResponse.append(lLine);

                    while ((lLine = lBufferedReader.readLine()) != null) {
                        lServerResponse.append("\n");
                        lServerResponse.append(lLine);
                    }

                    lErrorMessage = "Error received from server when submitting impression: \n" + lServerResponse.toString();
                }
                else {
                    mDebug.printTrace("Eit Servlet returned 'OK'.");
                }
            }
            else {
                lErrorMessage = "Cannot submit empty impression text.";
            }
        }
        catch (Exception exception) {
            // Any failure lands here, including an unresolved host, a malformed URL and an HTTP
            // error status, for which getInputStream throws. getMessage may be null, which shows
            // as "null".
            lErrorMessage = "Error submitting impression to server: " + exception.getMessage();
            mDebug.printException("", exception);
        }

        // Every failure path is both logged and shown in a modal dialog before false is returned.
        if (lErrorMessage != null) {
            mDebug.printError(lErrorMessage);
            MultiMonitorOptionDialog.showMessageDialog(this, lErrorMessage, "Error submitting impression", JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Adds a new impression to the current order. Adds impressions to the order
     *   object and pushes them to the viewer.
     *
     * @param lImpression New impression to add to the order.
     */
    void updateImpression(String lImpression) {
        String lCurrentImpression = mOrder.getImpression();

        if(StringCheck.isStringBlank(lCurrentImpression)) {
            // The first impression is wrapped once. Later calls look for a body tag followed by a
            // newline to insert under, or else prepend.
            mOrder.setImpression(ImpressionsFormatter.addHtmlStyleAndBodyTags(lImpression));
        }
        else {
            // The newest impression is inserted at the top of the impression history,
            //   i.e., just under the body tag. Need to create the order impressions
            //   as a concatenation of the string prior to the body tag, now new 
            //   impression, and then the remaining substring of the previous impressions.
            int lBodyTagIndex = lCurrentImpression.indexOf("<body>\n");

            // Only an all-lowercase or all-uppercase tag followed directly by a newline is found.
            // A tag with attributes or mixed case falls through to the prepend below.
            if (lBodyTagIndex < 0) {
                lBodyTagIndex = lCurrentImpression.indexOf("<BODY>\n");
            }

            if (lBodyTagIndex >= 0) {
                // 7 is the length of "<body>\n", so the new entry lands just after the newline.
                // For "<html><body>\nA" the tag starts at 6 and the cut is at 13, which gives
                // "<html><body>\n" + new + SEPARATOR + "A".
                mOrder.setImpression(lCurrentImpression.substring(0, lBodyTagIndex + 7) + lImpression + ImpressionsFormatter.SEPARATOR +
                                     lCurrentImpression.substring(lBodyTagIndex + 7));
            }
            else {
                // If no body tag is found, the new entry is placed ahead of the whole existing
                // text, including any head markup.
                mOrder.setImpression(lImpression + ImpressionsFormatter.SEPARATOR + lCurrentImpression);
            }
        }

        // Displayed order in the pane is the same order being edited, so update the pane.
        if (mReportsPane.getCurrentOrder() == mOrder) {
            // The pane is refreshed only when it still shows this exact order object; otherwise
            // only the order in memory changes.
            mReportsPane.update(mExamId);
        }
    }

    /**
     * Submits the impression to the server and closes the window.
     */
    public void submit() {
        // The order matters here. submitNewImpression assigns mHostname, which the formatted
        // impression below uses. The local copy changes only after the server has accepted the
        // impression.
        if (submitNewImpression()) {
            updateImpression(ImpressionsFormatter.impressionToHtml(mNewImpressionTextPane.getText(),
                                                                   mXmlUser.getLastName(),
                                                                   mXmlUser.getFirstName(), 
                                                                   mXmlUser.getUsername(),
                                                                   mImpressionDateFormat.format(new Date()),
                                                                   mHostname,
                                                                   mTelephoneField.getText().trim(),
                                                                   mPagerField.getText().trim()));
            dispose();
        }
        else {
            // On failure the window stays open with the typed text intact, and focus returns to
            // the editor.
            mNewImpressionTextPane.requestFocusInWindow();
        }
    }

    /**
     * Disposes of the impressions window.
     */
    public void cancel() {
        dispose();
    }

    /**
     * sets the impression window to be aways on top if the main window set it to be.
     */
    private final void resetAlwaysOnTop() {
        AlwaysOnTop.setAlwaysOnTop(this, mUserPreferences.isAlwaysOnTop());
    }

    /**
     * Makes the tool visible on the screen and sets the cursor focus to the
     *   new impression area.
     */
    public void show() {
        super.show();
        // The preference is read on every show, so a change made in the main window since the last
        // show takes effect.
        resetAlwaysOnTop();
        // Focus goes to the new-impression editor so the user can start typing straight away.
        mNewImpressionTextPane.requestFocusInWindow();
    }

    /**
     * Catches button click events and performs the appropriate action.
     *
     * @param lActionEvent Action event to handle.
     */
    public void actionPerformed(ActionEvent lActionEvent) {
        // Events are matched by source identity; any other source is ignored.
        if (lActionEvent.getSource() == mSubmitButton) {
            submit();
        }
        else if (lActionEvent.getSource() == mCancelButton) {
            cancel();
        }
    }

    /**
     * Initalizes the date format used when submitting impressions.
     */
    private final void initImpressionDateFormat() {
        // Milliseconds are always written as a fixed ".0".
        mImpressionDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.0");
    }

    /**
     * Constructor that sets up the impression tool.
     *
     * @param lParent Parent frame for tool. Used to center tool on main window.
     * @param lReportsPane Contains the order the impression should be added to.
     * @param lUserPreferences User preferences to get information such as keep window always on top.
     * @param lPatient Patient the impression applies to.
     * @param lXmlUser Radiologist submitting the impression.
     * @param lUrlString String containing the url to connect to the server (used to determine base url).
     * @param lDebug Used for printing debug, informational, warning, and error messages.
     */
    public ImpressionsTool(Frame lParent, ReportsPane lReportsPane, ReportViewerPreferenceProvider lUserPreferences, Patient lPatient, XmlUser lXmlUser, String lUrlString, Debug lDebug) {
        super("New Impression");

        initImpressionDateFormat();
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        mReportsPane = lReportsPane;
        mUserPreferences = lUserPreferences;
        mPatient = lPatient;
        // The current order is captured once at construction. If the viewer moves to another order
        // later, the impression still goes to this one.
        mOrderHeader = mReportsPane.getCurrentOrderHeader();
        mOrder = mReportsPane.getCurrentOrder();
        mExamId = mReportsPane.getCurrentExamId();
        mXmlUser = lXmlUser; 
        mUrlString = lUrlString;
        mDebug = lDebug;

        // The pane builders read mPatient, mOrderHeader, mOrder and mXmlUser, so all fields must
        // be assigned before this call.
        guiInit();

        // The window takes the parent's full width and 80% of its height. For example, a 1000 x
        // 800 parent gives 1000 x 640.
        this.setSize(lParent.getWidth(), (int)(lParent.getHeight() * .8));
        GuiUtilities.centerWindowOnParent(lParent, this);
    }

    /**
     * Editor pane on the impression tool where new impressions are entered.
     */
    class ImpressionEditor extends JEditorPane {
        /**
         * Whether or not the editor can scroll horizontally. False forces the
         *   editor to wrap text.
         *
         * @return Editor always wraps the text.
         */
        public boolean getScrollableTracksViewportWidth() {
            // Always wrap the text.
            return true;
        }

        // Constructor; Ctrl+Enter submits the impression.
        ImpressionEditor() {
            super();

            this.addKeyListener(new KeyAdapter() {
                public final void keyPressed(KeyEvent lKeyEvent) {
                   // The modifiers must equal Ctrl alone. Ctrl+Shift+Enter or Ctrl+Alt+Enter does
                   // not submit.
                   if (lKeyEvent.getModifiers() == InputEvent.CTRL_MASK && 
                       lKeyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
                        submit();
                   }
                }
            });
        }
    }   
}
