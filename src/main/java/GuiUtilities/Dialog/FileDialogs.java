package GuiUtilities.Dialog;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;

/** Contains dialogs commonly used when the user selects files or folders.
 */
public class FileDialogs {

    /** Brings up a confirmation dialog prompting the user to create a directory
     *  if they selected a directory that does not exist.
     *
     *  @param component The owner of the created dialog.
     *  @param dir The directory to create if the user confirms.
     *  @return Whether or not the directory was actually created.
     */
    public static boolean createDirectoryWithConfirmation(Component component,
                                                          File dir) {
        // Index 1 ("Cancel") is the initial selection, so pressing Enter without moving focus
        // declines.
        String[] buttons = { "Create Folder", "Cancel" };
        int option =
            MultiMonitorOptionDialog.showOptionDialog(
                component,
                "The folder you selected:\n" +
                    "    " + dir.getAbsolutePath() +
                    "\ndoes not exist.\n" +
                    "\nDo you want to create this folder?",
                "Create Folder?",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                buttons,
                buttons[1]);
        // With an options array the result is the chosen button's index, so "Create Folder" (index
        // 0) matches YES_OPTION (0). Cancel returns 1 and closing the window returns
        // CLOSED_OPTION; both report false.
        if (option == JOptionPane.YES_OPTION) {
            // mkdirs also creates any missing parent folders and returns false when the folder was
            // not created.
            boolean success = dir.mkdirs();
            if (!success) {
                MultiMonitorOptionDialog.showMessageDialog(
                    component,
                    "Could not create folder " + dir.getAbsolutePath(),
                    "Folder Creation Failed",
                    JOptionPane.ERROR_MESSAGE);
                return false;

            } else {
                return true;
            }
        } else {
            return false;
        }
    }

}
