package GuiUtilities.Dialog;

import GuiUtilities.Util.AlwaysOnTop;
import GuiUtilities.Util.GuiUtilities;

import java.awt.Component;
import java.awt.HeadlessException;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Static interface to the rest of the application for showing dialogs whose
 *  owner respects the always on top frame, if one exists.
 *
 *  @see GuiUtilities.Util.AlwaysOnTop
 */
public class MultiMonitorOptionDialog {

    /** Show a standard ConfirmDialog styled after a question mark icon.
     *
     *  @param parentComponent The component the dialog is centered on. The
     *                         always on top Frame, if it exists, is used as
     *                         the dialog's owner instead.
     *  @param message The message to appear in the dialog.
     *  @param title The title of the dialog.
     *  @param optionType One of ({@code YES_NO_OPTION}, {@code
     *                    YES_NO_CANCEL_OPTION}, or {@code OK_CANCEL_OPTION})
     *                    to specify the available buttons on the dialog.
     *  @return An integer indicating the option selected by the user.
     *  @throws HeadlessException If GraphicsEnvironment.isHeadless() returns
     *                            true.
     */
    public static int showConfirmDialog(Component parentComponent,
                                        Object message,
                                        String title,
                                        int optionType)
        throws HeadlessException{

        // Same as the five-argument form with QUESTION_MESSAGE as the styling.
        return showConfirmDialog(parentComponent,
                                 message,
                                 title,
                                 optionType,
                                 JOptionPane.QUESTION_MESSAGE);
    }

    /** Show a ConfirmDialog with special message styling.
     *
     *  @param parentComponent The component the dialog is centered on. The
     *                         always on top Frame, if it exists, is used as
     *                         the dialog's owner instead.
     *  @param message The message to appear in the dialog.
     *  @param title The title of the dialog.
     *  @param optionType One of ({@code YES_NO_OPTION}, {@code
     *                    YES_NO_CANCEL_OPTION}, or {@code OK_CANCEL_OPTION})
     *                    to specify the available buttons on the dialog.
     *  @param messageType One of ({@code ERROR_MESSAGE}, {@code
     *                     INFORMATION_MESSAGE}, {@code WARNING_MESSAGE}, {@code
     *                     QUESTION_MESSAGE}, or {@code PLAIN_MESSAGE}) to
     *                     determine the styling of the message pane.
     *  @return An integer indicating the option selected by the user.
     *  @throws HeadlessException If GraphicsEnvironment.isHeadless() returns
     *                            true.
     */
    public static int showConfirmDialog(Component parentComponent,
                                        Object message,
                                        String title,
                                        int optionType,
                                        int messageType)
        throws HeadlessException{

        return showConfirmDialog(parentComponent,
                                 message,
                                 title,
                                 optionType,
                                 messageType,
                                 null);
    }

    /** Show a ConfirmDialog with special message styling and an overriden icon.
     *
     *  @param parentComponent The component the dialog is centered on. The
     *                         always on top Frame, if it exists, is used as
     *                         the dialog's owner instead.
     *  @param message The message to appear in the dialog.
     *  @param title The title of the dialog.
     *  @param optionType One of ({@code YES_NO_OPTION}, {@code
     *                    YES_NO_CANCEL_OPTION}, or {@code OK_CANCEL_OPTION})
     *                    to specify the available buttons on the dialog.
     *  @param messageType One of ({@code ERROR_MESSAGE}, {@code
     *                     INFORMATION_MESSAGE}, {@code WARNING_MESSAGE}, {@code
     *                     QUESTION_MESSAGE}, or {@code PLAIN_MESSAGE}) to
     *                     determine the styling of the message pane.
     *  @param icon The icon to display in the dialog.
     *  @return An integer indicating the option selected by the user.
     *  @throws HeadlessException If GraphicsEnvironment.isHeadless() returns
     *                            true.
     */
    public static int showConfirmDialog(Component parentComponent,
                                        Object message,
                                        String title,
                                        int optionType,
                                        int messageType,
                                        Icon icon)
        throws HeadlessException{

        // No custom options are passed, so the result is the JOptionPane constant of the standard
        // button pressed, or CLOSED_OPTION.
        return showOptionDialog(parentComponent,
                                message,
                                title,
                                optionType,
                                messageType,
                                icon,
                                null,
                                null);
    }


    /** Show a standard message dialog.
     *
     *  @param parentComponent The component the dialog is centered on. The
     *                         always on top Frame, if it exists, is used as
     *                         the dialog's owner instead.
     *  @param message The message to appear in the dialog.
     *  @param title The title of the dialog.
     *  @param messageType One of ({@code ERROR_MESSAGE}, {@code
     *                     INFORMATION_MESSAGE}, {@code WARNING_MESSAGE}, {@code
     *                     QUESTION_MESSAGE}, or {@code PLAIN_MESSAGE}) to
     *                     determine the styling of the message pane.
     *  @throws HeadlessException If GraphicsEnvironment.isHeadless() returns
     *                            true.
     */
    public static void showMessageDialog(Component parentComponent,
                                         Object message,
                                         String title,
                                         int messageType)
        throws HeadlessException{

        showMessageDialog(parentComponent,
                          message,
                          title,
                          messageType,
                          null);
    }

    /** Show a standard message dialog with an overriden icon.
     *
     *  @param parentComponent The component the dialog is centered on. The
     *                         always on top Frame, if it exists, is used as
     *                         the dialog's owner instead.
     *  @param message The message to appear in the dialog.
     *  @param title The title of the dialog.
     *  @param messageType One of ({@code ERROR_MESSAGE}, {@code
     *                     INFORMATION_MESSAGE}, {@code WARNING_MESSAGE}, {@code
     *                     QUESTION_MESSAGE}, or {@code PLAIN_MESSAGE}) to
     *                     determine the styling of the message pane.
     *  @param icon The icon to display in the dialog.
     *  @throws HeadlessException If GraphicsEnvironment.isHeadless() returns
     *                            true.
     */
    public static void showMessageDialog(Component parentComponent,
                                         Object message,
                                         String title,
                                         int messageType,
                                         Icon icon)
        throws HeadlessException{

        // DEFAULT_OPTION with no options yields the single standard button. The returned choice is
        // ignored because a message dialog has nothing to decide.
        showOptionDialog(parentComponent,
                         message,
                         title,
                         JOptionPane.DEFAULT_OPTION,
                         messageType,
                         icon,
                         null,
                         null);
    }

    /** Brings up a dialog with a specified icon, where the initial choice is
     *  determined by the initialValue parameter and the number of choices is
     *  determined by the optionType parameter.
     *
     *  If optionType is YES_NO_OPTION, or YES_NO_CANCEL_OPTION and the options
     *  parameter is null, then the options are equivalent to the standard
     *  option types. If the optionType is OK_CANCEL_OPTION, you can specify the
     *  options (the objects will be converted to strings with their toString
     *  method). The default icon is determined by the messageType parameter
     *  which is one of the following: </p>
     *
     *  <ul>ERROR_MESSAGE</ul>
     *  <ul>INFORMATION_MESSAGE</ul>
     *  <ul>WARNING_MESSAGE</ul>
     *  <ul>QUESTION_MESSAGE</ul>
     *  <ul>PLAIN_MESSAGE</ul>
     *
     *  The optionType parameter is used just to specify the default selection.
     *  The number of choices is determined entirely by the options array, which
     *  can contain instances of Component, which will be added to the button
     *  row, and/or objects which will be converted to strings and used as
     *  button names. </p>
     *
     *  <P>Multimonitor note: If an always on top Frame exists when this is
     *  called, it will act as the owner of the created dialog. The dialog is
     *  still centered on the given parent component, if one is given. If no
     *  always on top Frame exists this method is equivalent to {@code
     *  JOptionPane.showOptionDialog()}.</p>
     *
     *  @param parentComponent Determines the Frame in which the dialog is
     *                         displayed; if null, the default focus owner is
     *                         used.
     *  @param message The Object to display.
     *  @param title The title string for the dialog.
     *  @param optionType One of (<code>JOptionPane.YES_NO_OPTION</code>,
     *                    <code>YES_NO_CANCEL_OPTION</code>, or
     *                    <code>OK_CANCEL_OPTION</code>).
     *  @param messageType One of <code>JOptionPane.ERROR_MESSAGE</code>,
     *                     <code>INFORMATION_MESSAGE</code>,
     *                     <code>WARNING_MESSAGE</code>,
     *                     <code>QUESTION_MESSAGE</code>,
     *                     <code>PLAIN_MESSAGE</code>
     *  @param icon The icon to draw in the dialog.
     *  @param options The possible choices, or null for the standard buttons.
     *  @param initialValue The initially selected choice.
     *  @return An integer indicating the option selected by the user.
     *  @throws HeadlessException If GraphicsEnvironment.isHeadless() returns
     *                            true.
     */
    public static int showOptionDialog(Component parentComponent,
                                       Object message,
                                       String title,
                                       int optionType,
                                       int messageType,
                                       Icon icon,
                                       Object[] options,
                                       Object initialValue)
        throws HeadlessException {
        // The dialog's owner is the always on top frame when one exists, so the dialog is not
        // hidden behind it. parentComponent still controls orientation and centering below.
        Component component = AlwaysOnTop.getAlwaysOnTopFrame();

        if (component == null) {
            component = parentComponent;
        }
        JOptionPane pane = new JOptionPane(message, messageType, optionType,
                                           icon, options, initialValue);
        // initialValue decides which button selectInitialValue focuses once the dialog exists.
        pane.setInitialValue(initialValue);

        // The parent component may influence the orientation of the button bar,
        // so duplicate the incoming parent's orientation.
        if (parentComponent != null) {
            pane.setComponentOrientation(parentComponent.getComponentOrientation());
        }

        // createDialog builds a modal dialog owned by the window of component, which may differ
        // from parentComponent.
        JDialog dialog = pane.createDialog(component, title);
        // Focus is requested only after createDialog, once the pane's buttons are inside a
        // displayable dialog.
        pane.selectInitialValue();

        // With a null parentComponent the placement chosen by createDialog is kept.
        if (parentComponent != null) {
            // Center on the parent component, not the always on top frame if it
            // exists.
            GuiUtilities.centerWindowOnParent(parentComponent, dialog);
        }

        // Because the dialog is modal, nothing after this runs until the dialog is closed or a
        // button is pressed.
        dialog.show(); // blocks until user brings dialog down...
        // The pane keeps its value after the dialog is disposed, so reading it afterwards still
        // works.
        dialog.dispose();
        Object selectedValue = pane.getValue();

        // A null value means the window was closed without choosing a button.
        if (selectedValue == null) {
            return JOptionPane.CLOSED_OPTION;
        }

        // Without custom options the pane's value is the Integer constant of the standard button
        // pressed, which is returned unchanged.
        if (options == null) {
            if (selectedValue instanceof Integer) {
                return ((Integer)selectedValue).intValue();
            } else {
                return JOptionPane.CLOSED_OPTION;
            }
        } else {
            // With custom options the result is the index of the matching option, found with
            // equals. Each element must be non-null because equals is called on it. For example,
            // with {"Create Folder", "Cancel"}, choosing Cancel returns 1.
            int counter = 0;
            int maxCounter = options.length;
            for (; counter < maxCounter; counter++) {
                if (options[counter].equals(selectedValue)) {
                    return counter;
                }
            }
            // A value that matches no option is reported like a closed window.
            return JOptionPane.CLOSED_OPTION;
        }
    }

}
