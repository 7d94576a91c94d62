package GuiUtilities.Util;

import GuiUtilities.Dialog.MultiMonitorOptionDialog;
import GuiUtilities.Icon.ScaledImageIcon;

import StringUtilities.StringSplit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.Timer;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Various GUI utility methods.
 */
public class GuiUtilities {

    // Instance used for resource lookups
    private static GuiUtilities mGuiUtils = new GuiUtilities();
    private static ScreenConfiguration mScreenConfiguration = new ScreenConfiguration();

    /**
     * Sets the current monitor configuration.
     * @param monitorCount Number of monitors
     */
    public static void setNumberOfMonitors(int monitorCount) {
        // Replaces the whole configuration object; references obtained earlier from
        // getScreenConfiguration keep the old one.
        mScreenConfiguration = new ScreenConfiguration(monitorCount);
    }

    /**
     * Returns the number of monitors in the current configuration.
     * @return The monitor count
     */
    public static int getNumberOfMonitors() {
        // This is the configured count, which can differ from getNumberOfDevices.
        return mScreenConfiguration.getScreenCount();
    }

    /**
     * Returns the current monitor layout.
     * @return The list of graphics bounds for each monitor
     */
    public static List getMonitorLayout() {
        return mScreenConfiguration.getScreenBounds();
    }

    /**
     * Returns the total number of screen devices
     * @return Number of screen devices
     */
    public static int getNumberOfDevices() {
        GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Counts the devices AWT reports, regardless of setNumberOfMonitors.
        return env.getScreenDevices().length;
    }

    /**
     * Finds the best GraphicsConfiguration
     * @return The best GraphicsConfiguration
     */
    public static GraphicsConfiguration getBestGraphicsConfiguration() {
        return mScreenConfiguration.getBestGraphicsConfiguration();
    }

    /**
     * Centers the given component on the first screen.
     *
     * @param component The window to position
     */
    public static void centerWindow(Component component) {
        // Centers the component on the screen
        centerWindow(mScreenConfiguration.getScreenBounds(0), component);
    }

    /**
     * Centers the given component in the given bounds.
     *
     * @param bounds The bounds to center the component on
     * @param component A component, typically a JDialog to center
     */
    public static void centerWindow(Rectangle bounds, Component component) {
        // Center on the given graphics bounds
        component.setLocation(mScreenConfiguration.getCentreOrigin(bounds, component.getSize()));
    }

    /**
     * Centers a component on its parent
     * @param parent
     * @param child
     */
    public static void centerWindowOnParent(Component parent, Component child) {
        // parent.getBounds() is in screen coordinates only when parent is a top-level window.
        GuiUtilities.centerWindow(parent.getBounds(), child);
    }

    /**
     * Returns the Screen Configuration object
     *
     * @return The Screen Configuration
     */
    public static ScreenConfiguration getScreenConfiguration() {
        // Get screen config
        return mScreenConfiguration;
    }

    /**
     * Returns the dimension of the local screen
     * @return Screen dimension
     */
    public static Dimension getScreenSize() {
        // This is the toolkit's primary screen size, not the configured multi-monitor layout.
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /**
     * Returns the maximum dimension across the screens
     * @return The maximum screen dimension
     */
    public static Dimension getMaximumDimensionAcrossScreens() {
        return mScreenConfiguration.getMaximumDimension();
    }

    /**
     * Sets a components dimension relative to the local screen
     *
     * @param component Component to resize
     * @param percentage Percent of screen width and height
     */
    public static void setRelativeSize(Component component, int percentage) {
        // Percentage of normal size
        double dRelativePercent = ((double) percentage) / 100.0;

        // Sanity check
        if (percentage <= 0 || percentage > 100) {
            // Accepts 1 to 100; the ratio above is only used after this check.
            throw new IllegalArgumentException();
        }

        // Get width/height
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Sizes are truncated: 33 percent of 1920 x 1080 gives 633 x 356.
        component.setSize(
                (int) (screenSize.getWidth() * dRelativePercent),
                (int) (screenSize.getHeight() * dRelativePercent));
    }

    /**
     * Gets a tool tip string from the given message
     *
     * @param title Title of the tool tip
     * @param toolTipString The tool tip
     * @return Static HTML string
     */
    public static String getToolTip(String title, String toolTipString) {
        // Format tooltip to break
        toolTipString = getStringWithBr(toolTipString, 10);

        // Add header
        return (new StringBuffer("<html><body><font face =\"Ariel\"><strong><b><font color = BLACK>&nbsp;&nbsp;")
                .append(title).append(" : ")
                .append("</font><b></strong><tt><font color = DARKGRAY> ")
                .append(toolTipString).append("</tt></font></font></a></body></html>")).toString();
    }

    /**
     * Breaks a string after a given number of words
     *
     * @param str String to process
     * @param length Number of words to break after
     * @return New String containing <br> as stop points
     */
    public static String getStringWithBr(String str, int length) {
        // Split text into words
        StringBuffer strBuff = new StringBuffer(str.length());
        List split = StringSplit.split(str, " ");
        for (int n = 0; n < split.size(); n++) {
            // Append string
            strBuff.append(split.get(n));
            // Reached break point?
            if (n < split.size() - 1) {
                // A break goes after every length-th word but never after the last one: with
                // length 10 and 25 words, <br> follows words 10 and 20. length must be positive,
                // or the modulo throws ArithmeticException.
                if ((n + 1) % length == 0) {
                    strBuff.append("<br>");
                } else {
                    strBuff.append(" ");
                }
            }
        }
        return strBuff.toString();
    }

    /**
     * Gets a HTML label with the given label and an inserted image resource
     * @param label The label to use
     * @param imageResourceName Resource path of the image
     * @return The HTML label
     */
    public static String getHtmlLabel(String label, String imageResourceName) {
        // The name resolves against this class's package unless it starts with '/'. A missing
        // resource makes getResource return null, and toString then throws.
        String resourceString = mGuiUtils.getClass().getResource(imageResourceName).toString();

        // Build HTML
        return (new StringBuffer("<HTML>")
                .append("<TABLE CELLPADDING=0>")
                .append("<TR>")
                .append("<TD><IMG SRC=\"")
                .append(resourceString).append("\"></TD>")
                .append("<TD WIDTH=5></TD><TD>")
                .append("&nbsp;").append(label)
                .append("</TD>")
                .append("</TR>")
                .append("</TABLE>")
                .append("</HTML>")).toString();
    }

    /**
     * Gets a HTML label with the given label and an inserted image resource.
     * @param label The label to use
     * @param imageResourceName Resource path of the image
     * @param imageLeft True to put the image to the left, false for right
     * @return The HTML label
     */
    public static String getHtmlLabel(String label, String imageResourceName, boolean imageLeft) {
        // Resolved before the branch, so a missing resource throws even when imageLeft delegates
        // to the two-argument version.
        String resourceString = mGuiUtils.getClass().getResource(imageResourceName).toString();

        // Build HTML
        return imageLeft ? getHtmlLabel(label, imageResourceName) :
                (new StringBuffer("<HTML>")
                .append("<TABLE CELLPADDING=0>")
                .append("<TR>")
                .append("<TD>").append(label)
                .append("</TD>")
                .append("<TD WIDTH=5></TD><TD>")
                .append("&nbsp;")
                .append("<IMG SRC=\"").append(resourceString).append("\"></TD>")
                .append("</TR>")
                .append("</TABLE>")
                .append("</HTML>")).toString();
    }

    /**
     * Sets the antialiasing state of the graphics
     * @param g The graphics
     * @param state Sets antialiasing on/off
     */
    public static void setAntialiasing(Graphics2D g, boolean state) {
        // Rendering quality and antialiasing are always switched together.
        if (state) {
            g.setRenderingHint(RenderingHints.KEY_RENDERING,
                    RenderingHints.VALUE_RENDER_QUALITY);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
        } else {
            g.setRenderingHint(RenderingHints.KEY_RENDERING,
                    RenderingHints.VALUE_RENDER_SPEED);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_OFF);
        }
    }

    /**
     * Checks if a frame is currently maximized in either direction
     *
     * @param frame The frame to check
     * @return True if the frame is maximized
     */
    public static boolean isMaximized(Frame frame) {
        // MAXIMIZED_BOTH holds both bits, so either horizontal or vertical maximizing alone gives
        // true.
        return (frame.getExtendedState() & Frame.MAXIMIZED_BOTH) != 0;
    }

    /**
     * Iconifies the given frame.
     * @param frame Frame to iconify
     */
    public static void iconify(Frame frame) {
        // ICONIFIED is added to the existing state, so maximized bits survive and deiconify brings
        // them back.
        frame.setExtendedState(frame.getExtendedState() | Frame.ICONIFIED);
    }

    /**
     * Deiconifies the given frame.
     * @param frame Frame to deiconify
     */
    public static void deiconify(Frame frame) {
        // Only the ICONIFIED bit is cleared; maximized bits are kept.
        frame.setExtendedState(frame.getExtendedState() & ~Frame.ICONIFIED);
    }

    /**
     * Restores the frame from its maximized state
     * @param frame Frame to restore
     */
    public static void unmaximize(Frame frame) {
        // Remove any maximized flags
        frame.setExtendedState(frame.getExtendedState() & ~(Frame.MAXIMIZED_BOTH));
    }

    /**
     * Maximizes the current frame
     * @param frame Frame to maximize
     */
    public static void maximize(Frame frame) {
        // Add maximized state, don't remove iconified
        frame.setExtendedState(frame.getExtendedState() | Frame.MAXIMIZED_BOTH);
    }

    /**
     * Returns a titled border.
     * An EtchedBorder is used, composed by the defined box inserted in an
     * EmptyBorder used as padding.
     * @param title A string containing the title for the box.
     * @param colorLight The highlight color of the etched border
     * @param colorShadow The shadow color of the etched border
     * @param inset The inset value
     */
    public static Border getTitledBorder(String title, Color colorLight, Color colorShadow, int inset) {
        // Etched border
        Border etched = new EtchedBorder(colorLight, colorShadow);

        return getTitledBorder(title, etched, inset);
    }

    /**
     * Returns a titled border.
     * An EtchedBorder is used, composed by the defined box inserted in an
     * EmptyBorder used as padding.
     * @param title A string containing the title for the box.
     * @param inset The inset value
     */
    public static Border getTitledBorder(String title, int inset) {
        // Etched border
        Border etched = new EtchedBorder();

        return getTitledBorder(title, etched, inset);
    }

    /**
     * Returns a titled border with a blue title.
     * The given border is composed by the defined box inserted in an
     * EmptyBorder used as padding.
     * @param title A string containing the title for the box.
     * @param etched A border to enclose the title
     * @param inset The inset value
     */
    public static Border getTitledBorder(String title, Border etched, int inset) {
        // The title colour defaults to blue.
        return getTitledBorder(title, etched, inset, Color.BLUE);
    }

    /**
     * Returns a titled border.
     * The given border is composed by the defined box inserted in an
     * EmptyBorder used as padding.
     * @param title A string containing the title for the box.
     * @param etched A border to enclose the title
     * @param inset The inset value
     * @param titleColor The title color
     */
    public static Border getTitledBorder(String title, Border etched, int inset, Color titleColor) {
        // The spaces keep the title text off the border line.
        TitledBorder tb = new TitledBorder(etched, " " + title + ' ');
        tb.setTitleColor(titleColor);
        EmptyBorder eb = new EmptyBorder(inset, inset, inset, inset);
        // The EmptyBorder is outermost, so inset is blank space outside the titled box; inset 5
        // adds 5 pixels on every side.
        return new CompoundBorder(eb, tb);
    }

    /**
     * Sets a temporary border (call this method again on the timer to redo)
     *
     * @param c Component to change
     * @param timer Current timer (will stop automatically, can be null)
     * @param temporaryBorder New temporary border
     * @param flashTimeInteger Time in milliseconds to flash
     * @param endAction Action to run at the end
     * @return The started timer
     */
    public static Timer setTemporaryBorder(final JComponent c,
            final Timer timer,
            Border temporaryBorder,
            int flashTimeInteger,
            final Runnable endAction) {
        // Set the new border
        c.setBorder(temporaryBorder);
        // Has a timer already been called?
        if (timer != null) {
            // Stop it
            timer.stop();
        }
        // Create a timer to run the end action
        Timer newTimer = new Timer(flashTimeInteger,
                new ActionListener() {

                    // Passing the returned timer back on the next call stops it first, so only the
                    // latest endAction runs.
                    public final void actionPerformed(ActionEvent e) {
                        // Runs once on the Event Dispatch Thread after the delay; endAction must
                        // not be null. Restoring the earlier border is left to endAction.
                        endAction.run();
                    }
                });
        // Set to non-repeating
        newTimer.setRepeats(false);
        // Start it!
        newTimer.start();
        // Return it
        return newTimer;
    }

    /**
     * Check if the date range is valid.
     *
     * @param startDate Start date
     * @param endDate End date
     * @return True if range is valid
     */
    public static boolean validateDateRange(Date startDate, Date endDate, Component parent) {
        // Sanity check
        if (startDate == null || endDate == null || startDate.after(endDate)) {
            // Provide feedback to the user
            if (parent != null) {
                // Inform user
                MultiMonitorOptionDialog.showConfirmDialog(
                        parent,
                        "Invalid Date Range",
                        "Invalid Date Range",
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.ERROR_MESSAGE);
            }

            // Return false
            return false;
        }
        // Otherwise return true
        return true;
    }

    /**
     * Scales the icon of a button to the given height.
     * @param b Button
     * @param iconHeight Height for icon
     */
    public static void resizeButtonIcon(AbstractButton b, int iconHeight) {
        // Has the image changed?
        Icon icon = b.getIcon();
        // Icons already at the requested height are left alone, so repeated calls do not wrap an
        // icon again. Icons other than ImageIcon are never resized.
        if (icon == null || icon.getIconHeight() == iconHeight) {
            // No, don't change
            return;
        }
        // Only manage icon types
        if (icon instanceof ImageIcon) {
            b.setIcon(new ScaledImageIcon((ImageIcon) icon, iconHeight));
        }
    }

    /**
     * Returns the closest ancestor of the Component c which is of class t.
     * If c is already of class t, returns c.
     * @param c Component
     * @param t Type of component to find
     * @return The first parent, parent invoker or owner that is an instance of t,
     * null if no parent found
     */
    public static Component getAncestorOfClass(Component c, Class t) {
        // Walks up from c itself. Popup menus go to their invoker and dialogs to their owner, so a
        // menu item or dialog content reaches the window that opened it. Returns null when the
        // chain ends without a match.
        while (c != null) {
            if (t.isInstance(c)) {
                return c;
            }
            if (c instanceof JPopupMenu) {
                c = ((JPopupMenu) c).getInvoker();
            } else if (c instanceof JDialog) {
                c = ((JDialog) c).getOwner();
            } else {
                c = c.getParent();
            }
        }
        return null;

    }

    /**
     * Copy text to the clipboard
     *
     * @param str The string to copy
     */
    public static void copyToClipboard(String str) {

        StringSelection ss = new StringSelection(str);
        // There is no ClipboardOwner, so nothing is told when another application replaces the
        // contents.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);

    }

}
