package XmlDataServlet;

import DrariNix.Export.ExportConfiguration;
import DrariNix.Export.PrintableLogoImageProvider;
import DrariNix.Gui.ActionHandler;
import DrariNix.Gui.ReportViewer;
import DrariNix.RisDataClient.RisDataClient;

import Gui.ArgumentParser;
import Gui.GlobalState;

import LandeNor.DebugManager;

import Preferences.ClientPreferenceProvider;

import UserXml.Root;

import com.syrobex.tools.lib.PredicateUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.bind.JAXBContext;

/**
 * Starts the XmlDataServlet stand-in on a free port, with the data of stubs/, and opens the
 * program's viewer on it; finds the viewer's parts and the windows it opens.
 */
public class StandIn {

    /** @return the report data URL of a new stand-in, ending in the given query */
    public static String start(String query) throws Exception {
        // Port 0 lets the system pick a free port, and getPort then reads the one that was bound.
        XmlDataServlet server = new XmlDataServlet(0, new File("stubs/data"));
        return "http://localhost:" + server.getPort() + "/XmlDataServlet/XmlDataServlet.Execute?" + query;
    }

    /** @return a viewer of the accession, for the user (loaded from the URL the program builds), joined as
     *  ReportViewerClient joins it */
    public static ReportViewer openViewer(String accession, String username) throws Exception {
        String url = start("accessionNumber=" + accession + "&username=" + username);
        // The parser is set before the viewer is built, since the user URL below is taken from
        // GlobalState.
        GlobalState.setArgumentParser(new ArgumentParser(new String[] {"-xmlServletUrl:" + url, "-username:" + username}));
        final JFrame owner = new JFrame();
        ReportViewer viewer = new ReportViewer(owner,
            new RisDataClient(url, DebugManager.getDefault()).getReportData(),
            ((Root) JAXBContext.newInstance("UserXml", StandIn.class.getClassLoader()).createUnmarshaller()
                .unmarshal(GlobalState.getLoadUserUrlBase())).getUser(), new URL(url), accession, null,
            new ClientPreferenceProvider(username), new ActionHandler() {
                // The viewer is the owner's first content component once the line after the
                // constructor has added it.
                protected ReportViewer getReportViewer() {
                    return (ReportViewer) owner.getContentPane().getComponent(0);
                }
                protected void close() {
                    owner.dispose();
                }
            }, new PrintableLogoImageProvider(new URL(url)), new ExportConfiguration(), null,
            PredicateUtils.TRUE, DebugManager.getDefault());
        owner.getContentPane().add(viewer);
        return viewer;
    }

    /** @return the first component of the type in the tree (a button or menu item with the text) */
    public static Component find(Container container, Class type, String text) {
        // A JMenu keeps its items in its popup, not among its own components, so they are reached
        // through getMenuComponents.
        Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents();
        for (int i = 0; i < children.length; i++) {
            // The search is depth first, and the first match wins. When text is given, any
            // component of the type is cast to AbstractButton, so the type must then be a button
            // class.
            if (type.isInstance(children[i]) && (text == null || text.equals(((AbstractButton) children[i]).getText()))) {
                return children[i];
            }
            Component found = children[i] instanceof Container ? find((Container) children[i], type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** @return the window that shows, within five seconds, a component of the type (or is one); null if none */
    public static Window waitForWindow(final Class type) throws Exception {
        final Window[] found = new Window[1];
        // 100 tries at 50 ms make up the five seconds. If several windows match, the last showing
        // one wins.
        for (int i = 0; i < 100 && found[0] == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    Window[] windows = Window.getWindows();
                    for (int w = 0; w < windows.length; w++) {
                        // Windows that are hidden or disposed but still listed by getWindows are
                        // skipped.
                        if (windows[w].isShowing() && (type.isInstance(windows[w]) || find(windows[w], type, null) != null)) {
                            found[0] = windows[w];
                        }
                    }
                }
            });
        }
        return found[0];
    }

    /** @return the message of the message dialog that shows, which is closed; null if none */
    public static String closeMessageDialog() throws Exception {
        final Window dialog = waitForWindow(JOptionPane.class);
        if (dialog == null) {
            return null;
        }
        String message = String.valueOf(((JOptionPane) find(dialog, JOptionPane.class, null)).getMessage());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.dispose();
            }
        });
        return message;
    }

    /** Hands a key press to the component's key listeners, as if it had the focus. */
    public static void pressKey(Component component, int modifiers, int keyCode) {
        // Only KeyListeners see this press. Key bindings and the focus system are never involved.
        KeyListener[] listeners = component.getKeyListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].keyPressed(new KeyEvent(component, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
        }
    }
}
