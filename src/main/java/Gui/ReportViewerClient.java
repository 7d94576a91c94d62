/*
 * Runs a standalone Swing window that shows reports from an XML data server for one accession
 * number and requested procedure. main stores the parsed command-line arguments in GlobalState and
 * creates the single frame through getInstance. If MultipleInvocationsServer.connect returns
 * false, main calls updateContent and then showViewer. updateContent loads the user, checks the
 * report-viewing privilege, fetches report data through RisDataClient and rebuilds the content
 * pane around a new ReportViewer. mViewer is the state shared by updateContent, getUser,
 * getControlPanel, show and the action handler; any failure shows a dialog, logs through
 * GlobalState and either disposes the frame or exits the process.
 */
package Gui;

import DataModels.UserModels.PrivilegeSet;

import GuiUtilities.Icon.IconCache;
import GuiUtilities.Util.GuiUtilities;

import Preferences.ClientPreferenceProvider;

import DrariNix.Export.ExportConfiguration;
import DrariNix.Export.PrintableLogoImageProvider;
import DrariNix.Gui.ActionHandler;
import DrariNix.Gui.ReportViewer;
import DrariNix.RisDataClient.AuthenticationException;
import DrariNix.RisDataClient.IncompatibleSchemaException;
import DrariNix.RisDataClient.RisDataClient;
import DrariNix.RisDataClient.RisDataException;

import LandeNor.DebugManager;

import LoadBuild.PacsVersion;

import UserXml.ErrorCode;
import UserXml.Root;
import UserXml.Status;
import UserXml.StatusCode;
import UserXml.XmlUser;

import com.syrobex.systemutilities.lib.SystemUtilities;
import com.syrobex.tools.lib.PredicateUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

public class ReportViewerClient extends JFrame 
{
  /**
   * Created lazily by getInstance and also passed as the parent of every dialog, so a dialog shown
   * before getInstance runs, such as main's argument check, has a null parent.
   */
  private static ReportViewerClient mClient = null;
  /**
   * Shared by getInstance and getControlPanel to load the window icon and the logo label from
   * classpath resources.
   */
  private static IconCache mIconCache = new IconCache();
  
  /**
   * Set to null at the start of a refresh and replaced only when updateContent succeeds, so
   * getUser and the action handler see null while a reload is running or after it fails.
   */
  private ReportViewer mViewer;
  /**
   * Built once and re-added on every later refresh.
   */
  private JPanel mControlPanel;
  /**
   * Cleared by the constructor and set only by showViewer.
   */
  private boolean mIsInitialized;

  public static ReportViewerClient getInstance() 
  {
    // Not synchronized. The first call sets the BorderLayout that the "South" and "Center" adds in
    // updateContent need, then sets the icon and the close handler.
    if( mClient == null ) {
      mClient = new ReportViewerClient();
      mClient.getContentPane().setLayout(new BorderLayout());
      mClient.setIconImage(mIconCache.getImageIcon("/Gui/Icons/reports.png").getImage());
      mClient.addExitListener();
    }
    return mClient;
  }

  /**
   * this method called on original startup and on redo of ReportViewerClient
   * (if multiple invocations are allowed - provides refetch of data for xml server 
   * so need to recreate ReportViewer )
   */
  public boolean updateContent(String serverUrlName, String accNum, String reqProcID) {
    URL xmlDataServletUrl;
    RisDataClient dataClient;
    XmlUser user;
    
    try {
      user = null;
      // On a refresh, the user held by the old viewer is kept so loadUser can skip the server
      // round trip; the pane is then emptied before a new viewer is built.
      if( mViewer != null ) {
        user = getUser();
        getContentPane().removeAll();
        mViewer = null;
      }      
      
      // loadUser hands back the same user only when its username equals the command-line username
      // and GlobalState reports no server change. Otherwise it fetches again, and null means that
      // fetch failed.
      user = loadUser(user);
      if (user == null) {
        JOptionPane.showMessageDialog(mClient, "Report Viewer Error : Unable to load the user from the server.", "Report Viewer Error", JOptionPane.ERROR_MESSAGE);
        GlobalState.error("Unable to load user " + GlobalState.getArgumentParser().getUsername());
        dispose();
        return false;
      }
      // lets make sure that the current logged 
      // in user is allowed to view reports ...
      if (!user.getPrivileges().getPrivilegeList().contains(PrivilegeSet.VIEW_REPORT)) {
        String msg = "User " + user.getUsername() + " does not have report viewing privileges.";
        JOptionPane.showMessageDialog(mClient, "ReportViewerError : " + msg, "Report Viewer Error", JOptionPane.ERROR_MESSAGE);
        GlobalState.error(msg);
        System.exit(0);
      }
    
      dataClient = new RisDataClient(serverUrlName, GlobalState.getDebug());
      // An order count of zero or less counts as no reports, and the frame closes with an
      // informational dialog rather than an error.
      if (dataClient.getReportData().getOrderList().getNumberOfOrders() <= 0) {
        JOptionPane.showMessageDialog(mClient, "There are no reports for this patient", "Report Viewer", JOptionPane.INFORMATION_MESSAGE);
        GlobalState.trace("There are no reports for this patient");
        dispose();
        return false;
      }

      // The same server string is parsed again for the viewer; a malformed string lands in the
      // MalformedURLException handler.
      xmlDataServletUrl = new URL(serverUrlName);

      // The logo provider reads the servlet URL from the command line rather than serverUrlName,
      // and the action handler routes back to this frame.
      mViewer = new ReportViewer(this, dataClient.getReportData(), user, xmlDataServletUrl, accNum, reqProcID, GlobalState.getPreferenceProvider(), createActionHandler(), getPrintableLogoImageProvider(), new ExportConfiguration(), null, PredicateUtils.TRUE, GlobalState.mDebug);
    
      // getControlPanel reads mViewer, so it must run after mViewer is assigned. validate re-lays
      // out the pane after removeAll and the two adds.
      getContentPane().add("South", getControlPanel());
      getContentPane().add("Center", mViewer);
      getContentPane().validate();
      
    } catch(MalformedURLException e) {
        JOptionPane.showMessageDialog(mClient, "Report Viewer Error : Unable to connect to server with URL provided.", "Report Viewer Error", JOptionPane.ERROR_MESSAGE);
        GlobalState.error("Unalbe to connect to server", e);
        dispose();
        return false;
    } catch(IOException e) {
        JOptionPane.showMessageDialog(mClient, "Report Viewer Error : Unable to connect to server, IO error", "Report Viewer Error", JOptionPane.ERROR_MESSAGE);
        GlobalState.error("Unable to connect to server", e);
        dispose();
        return false;
    } catch(IncompatibleSchemaException ex) {
        JOptionPane.showMessageDialog(mClient, ex.getMessage(), "Report Viewer Error", JOptionPane.ERROR_MESSAGE);
        GlobalState.error("Incompatible schema", ex);
        dispose();
        return false;
    } catch (AuthenticationException ex) {
        JOptionPane.showMessageDialog(mClient, "Failed user authentication. Your session might be expired.\nPlease exit the application, renew your session, and try again.", "Report Viewer", JOptionPane.ERROR_MESSAGE);
        GlobalState.error("User authentication failed", ex);
        dispose();
        return false;
    } catch (RisDataException e) {
        JOptionPane.showMessageDialog(mClient, "Report Viewer Error : Unable to connect to server.", "Report Viewer Error", JOptionPane.ERROR_MESSAGE);
        GlobalState.error("Report Viewer Error : Unable to connect to server.", e);
        dispose();
        return false;
    }
    
    return true;    
  }
  
  private final void showViewer() {
    // Preferences hold size and position as fractions of the screen. For example, a width fraction
    // of 0.75 on a 1920-pixel screen gives 1440 pixels, and an x fraction of 0.1 gives 192.
    Dimension size = GuiUtilities.getScreenSize();
    setSize((int) (GlobalState.getPreferenceProvider().getMainWindowWidth() * size.getWidth()), (int) (GlobalState.getPreferenceProvider().getMainWindowHeight() * size.getHeight()));
    setLocation((int) (GlobalState.getPreferenceProvider().getMainWindowX() * size.getWidth()), (int) (GlobalState.getPreferenceProvider().getMainWindowY() * size.getHeight()));
    mClient.show();
    mIsInitialized = true;
  }

  /**
   * Overrides Component.show so every display, including later ones, resets the viewer's
   * always-on-top state; mViewer is null before the first content load.
   */
  public void show() {
    super.show();
    if (mViewer != null) {
      mViewer.resetAlwaysOnTop();
    }
  }

  public boolean isInitialized() {
    return mIsInitialized;
  }

  /**
   * Lazily builds the bottom strip, with the logo in the first column at its natural width and the
   * viewer's buttons to its right. On first call mViewer must already be non-null, because the
   * buttons panel comes from it.
   */
  private final JPanel getControlPanel() {
    if( mControlPanel == null ) {
      mControlPanel = new JPanel();

      mControlPanel.setBorder(new EmptyBorder(0, 12, 6, 12));

      final JLabel logoLabel = new JLabel(mIconCache.getImageIcon("/Gui/Icons/syrobex_logo.gif"));
      final JPanel buttonsPanel  = mViewer.createButtonsPanel();

      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      mControlPanel.setLayout(layout);

      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.gridwidth = 1;
      // A weightx of 0 keeps the logo column from taking any extra width.
      gridBagConstraints.weightx = 0.0;

      layout.setConstraints(logoLabel, gridBagConstraints);
      mControlPanel.add(logoLabel);

      // The same constraints object is reused. gridx 1 puts the buttons right of the logo, weightx
      // 1 gives that column all spare width, and NONE with EAST keeps the buttons at preferred
      // size against the right edge.
      gridBagConstraints.gridheight = 1;
      gridBagConstraints.fill = GridBagConstraints.NONE;
      gridBagConstraints.gridx = 1;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.anchor = GridBagConstraints.EAST;
      layout.setConstraints(buttonsPanel, gridBagConstraints);
      mControlPanel.add(buttonsPanel);
    }

    return mControlPanel;
  }

  private final void addExitListener() {
    // DO_NOTHING_ON_CLOSE stops Swing's own close action, so the listener's dispose is the only
    // response to closing the window.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public final void windowClosing(WindowEvent e) {
        dispose();
      }
    });
  }

  private final ActionHandler createActionHandler() {
    // mViewer is read on each call rather than captured, so after a refresh the handler reaches
    // the new viewer.
    final ActionHandler actionHandler = new ActionHandler() {
      protected final ReportViewer getReportViewer() {
        return ReportViewerClient.this.mViewer;
      }

      protected final void close() {
        ReportViewerClient.this.dispose();
      }
    };

    return actionHandler;
  }
  
  private final PrintableLogoImageProvider getPrintableLogoImageProvider() {
    URL xmlDataServletUrl;
    try {
      // A malformed servlet URL is logged and the provider receives null, so viewer creation still
      // goes ahead.
      xmlDataServletUrl = new URL(GlobalState.getArgumentParser().getXmlDataServletUrl());
    } catch(MalformedURLException e) {
      xmlDataServletUrl = null;
      final String errorMessage = "Could not create URL from "
          + "GlobalState.getArgumentParser().getXmlDataServletUrl(): "
          + GlobalState.getArgumentParser().getXmlDataServletUrl()
          ;
      DebugManager.getDefault().printException(errorMessage, e);
    }
    
    return new PrintableLogoImageProvider(xmlDataServletUrl);
  }

  private final void loadUserPreferences() {
    // Preferences are keyed by the command-line username. Because the constructor calls this, the
    // argument parser must be set first, which main does before getInstance.
    GlobalState.setPreferenceProvider(new ClientPreferenceProvider(GlobalState.getArgumentParser().getUsername()));
  }

  private final XmlUser getUser() {
    if (mViewer == null) {
      return null;
    }
    return mViewer.getUser();
  }
  
  /**
   * Every failure (an exception, a null root, a missing status or an ERROR status) returns null
   * instead of throwing. updateContent turns that null into an error dialog.
   */
  public XmlUser loadUser(XmlUser user) {
    try {

      // lets make sure the current user hasn't somehow changed....   
      if (user != null) {
        if (user.getUsername().equals(GlobalState.getArgumentParser().getUsername())) {
          // we already loaded this user from this server in a 
          // previous invocation...
          if (!GlobalState.getServerChanged()) {
            GlobalState.trace(new StringBuffer("User [").append(user.getUsername()).
            append("] already loaded from same server in a ").
            append("previous invocation.").toString());
          
            return user;
          }
        }
      } 
      
      // The user XML is read from GlobalState's load-user URL and unmarshalled with a JAXB context
      // for the UserXml package built on this class's loader.
      URL url = GlobalState.getLoadUserUrlBase();

      GlobalState.trace("Loading user through URL [" + url + ']');

      URLConnection conn  = url.openConnection();

      GlobalState.trace("Connected successfully.");

      InputStream in  = conn.getInputStream();

      JAXBContext jc = JAXBContext.newInstance("UserXml", getClass().getClassLoader());
      Unmarshaller um = jc.createUnmarshaller();
      GlobalState.trace("Parsing input");
      Root root  = (Root)um.unmarshal(in);
      
      if (root == null) {
        GlobalState.error("Unmarshaller returned null when parsing input");
        return null;
      }

      Status status = root.getStatus();

      if (status == null) {
        GlobalState.error("Unable to obtain Status from XML data");
        return null;
      }

      // On an ERROR status, the error code and detail text are logged. Any other status returns
      // root.getUser, which is not checked for null here.
      if (status.getStatusCode() == StatusCode.ERROR) {
        ErrorCode ec = status.getErrorCode();
        String errorDetail  = status.getDetails().getValue();
        GlobalState.error("XmlDataServlet returned ERROR Status. Error details: "+
                          ec.toString() + " [" + errorDetail + ']');
        return null;
      }
      GlobalState.trace("XmlDataServlet returned OK Status. Returning user.");

      return root.getUser();

    } catch(Exception e) {
      GlobalState.error("Caught Exception in UserLoader.loadUser. Returning null", e);
    }
    return null;
  }

  public static void main(String [] args) {
    // Startup order: log versions and system info, disable DirectDraw, require a first argument,
    // parse the arguments, create the frame, then either hand off or load content.
    GlobalState.trace("Starting ReportViewerClient...");
    GlobalState.trace("Version information:\n"+
                      PacsVersion.REPORT_VIEWER_CLIENT_VERSION + "\n"+
                      PacsVersion.REPORT_VIEWER_LIBRARY_VERSION + "\n"+
                      PacsVersion.XML_SCHEMAS_VERSION + "\n"+
                      PacsVersion.JAVA_GUI_UTILITIES_VERSION + "\n"+
                      PacsVersion.PACS_VERSION);
    
    SystemUtilities.logSystemInformation(GlobalState.mDebug);    
    
    GlobalState.trace("Disabling DirectDraw");
    SystemUtilities.disableDirectDraw();

    // Only the first argument is checked here; the rest are validated by ArgumentParser, whose
    // failure exits after logging.
    if (args.length <= 0 || args[0] == null) {
      JOptionPane.showMessageDialog(mClient, "Report Viewer Error : Please provide a valid report viewer URL argument.", "Report Viewer Error", JOptionPane.ERROR_MESSAGE);
      GlobalState.error("Need to provide a valid report viewer URL argument.");
      System.exit(0);
    }

    try {
      GlobalState.setArgumentParser(new ArgumentParser(args));
      
      GlobalState.trace("Xml Server URL = " + GlobalState.getArgumentParser().getXmlDataServletUrl());
      GlobalState.trace("Accession Number = " + GlobalState.getArgumentParser().getAccessionNumber());
      GlobalState.trace("Requested Procedure ID = " + GlobalState.getArgumentParser().getRequestedProcedureId());
      GlobalState.trace("Username = " + GlobalState.getArgumentParser().getUsername());
      GlobalState.trace("Patient ID = " + GlobalState.getArgumentParser().getPatientId());
      GlobalState.trace("Mac Address = " + GlobalState.getArgumentParser().getMacAddress());
      GlobalState.trace("Client = " + GlobalState.getArgumentParser().getClientId());
      GlobalState.trace("Hide? = " + GlobalState.getHideGui());
      GlobalState.trace("Kill? = " + GlobalState.isReadyToExit());
      
    } catch(ArgumentParseException e) {
      GlobalState.error("Commandline argument error: ", e);
      System.exit(0);
    }
   
    // we need to init ReportViewerClient singleton instance
    getInstance();
    
    // support multiple Report Viewer invocations 
    MultipleInvocationsServer mis = new MultipleInvocationsServer(mClient);
    
    // When connect returns false, this process loads and shows the content itself; a true result
    // ends main without any content load here.
    if (mis.connect(args) == false) {
      if (!mClient.updateContent(GlobalState.getArgumentParser().getXmlDataServletUrl(),
                                    GlobalState.getArgumentParser().getAccessionNumber(),
                                    GlobalState.getArgumentParser().getRequestedProcedureId())) {
        // A false result has already shown its dialog and disposed the frame, so the process
        // simply ends.
        System.exit(0);
      }
      GlobalState.trace("ReportViewerClient.main(): About to show GUI");
      mClient.showViewer();
    }
  }

  private final void resetInitialized() {
    mIsInitialized = false;
  }

  /**
   * Private, so getInstance is the only way to build the frame; preferences are loaded here before
   * any content is shown.
   */
  private ReportViewerClient() {
    super("Acme Report Viewer");
    resetInitialized();
    GlobalState.trace("Starting Acme Report Viewer Client");
    loadUserPreferences();
  }
}
