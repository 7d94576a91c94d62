/*
 * Shows a folder chooser that asks again after each approved pick until one is accepted or the
 * user leaves the dialog. A pick is accepted when it is an existing directory or FileDialogs
 * creates it, and it passes the optional filter. The createDialog override builds the modal
 * dialog, gets its owner from AlwaysOnTop and centres it on the caller's component. The
 * constructors only forward to JFileChooser.
 */
package GuiUtilities.Util;

import GuiUtilities.Dialog.FileDialogs;
import GuiUtilities.Dialog.MultiMonitorOptionDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

public class EnhancedJFileChooser extends JFileChooser {
    /**
     * Returns a file object representing the chosen directory or
     * null if it was cancelled. The approveButtonText given to
     * JFileChooser is "Select Folder". The dialog title is "Choose Location".
     */
    public static File chooseDirectory(Component parent, String defaultDirName,
				       FileFilter checkFileFilter) {
	EnhancedJFileChooser fc = new EnhancedJFileChooser(defaultDirName);
	fc.setDialogTitle("Choose Location");
	fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	fc.setAcceptAllFileFilterUsed(false);	// disable default file filter
	if (checkFileFilter != null)
	    fc.setFileFilter(checkFileFilter);

	File selectedFile;
	// A pick that is neither an existing directory nor created by FileDialogs falls through and
	// shows the chooser again with no message.
	while (fc.showDialog(parent, "Select Folder") == JFileChooser.APPROVE_OPTION) {
	    selectedFile = fc.getSelectedFile();
	    if (selectedFile.isDirectory() ||
		FileDialogs.createDirectoryWithConfirmation(parent,
							    selectedFile)){
		// The filter runs only after a missing folder has been created, so a new folder can still
		// be rejected here.
		if (checkFileFilter != null &&
		    !checkFileFilter.accept(selectedFile)) {
		    MultiMonitorOptionDialog.showMessageDialog(parent,
						 "Selected folder not one of: " +
						 checkFileFilter.getDescription(),
						 "Illegal Folder",
						 JOptionPane.ERROR_MESSAGE);
		} else
		    return selectedFile;
	    }
	}
	// Reached when showDialog returns anything other than APPROVE_OPTION, such as a cancel or an
	// error.
	return null;
    }

    public static File chooseDirectory
       (Component parent, String defaultDirName) {
	return chooseDirectory(parent, defaultDirName, null);
    }

    // Builds the dialog with a parent chosen by AlwaysOnTop.
    static Class frameClass;  // cached Frame class

    protected JDialog createDialog(Component parent)
	     throws HeadlessException {
	Frame frame;
	if (parent instanceof Frame) {
	    frame = (Frame)parent;
	} else {
	    if (frameClass == null) {
	      // The array descriptor names Frame[], and loadClass with remove set returns its
	      // component type, Frame.class. The result is cached in the static field, so the lookup
	      // runs once.
	      frameClass = EnhancedJFileChooser.loadClass("[Ljava.awt.Frame;", true);
	    }
	    // Walks up from parent to its nearest Frame ancestor; frame is null when there is none.
	    frame = (Frame)SwingUtilities.getAncestorOfClass(frameClass, parent);
	}
	String title = getUI().getDialogTitle(this);
	getAccessibleContext().setAccessibleDescription(title);
	// The dialog is always modal, and its owner comes from AlwaysOnTop rather than directly from
	// frame.
	JDialog dialog = new JDialog(AlwaysOnTop.getParentForDialog(frame, true), title, true);
	Container contentPane = dialog.getContentPane();
	contentPane.setLayout(new BorderLayout());
	contentPane.add(this, BorderLayout.CENTER);
	if (JDialog.isDefaultLookAndFeelDecorated()) {
	    boolean supportsWindowDecorations =
	    UIManager.getLookAndFeel().getSupportsWindowDecorations();
	    if (supportsWindowDecorations) {
		dialog.getRootPane().setWindowDecorationStyle(JRootPane.FILE_CHOOSER_DIALOG);
	    }
	}
	dialog.pack();
	// Centring uses the bounds of the parent component passed in, not those of the frame found
	// above.
	GuiUtilities.centerWindowOnParent(parent, dialog);
	return dialog;
    }

    static Class loadClass(String name, boolean remove) {
	try {
	    if (remove) {
		return Class.forName(name).getComponentType();
	    } else {
		return Class.forName(name);
	    }
	} catch (ClassNotFoundException e) {
	    // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError with the
	    // original exception kept as its cause.
	    throw (NoClassDefFoundError)
				new NoClassDefFoundError().initCause(e);
      }
    }

    public EnhancedJFileChooser() {
    }

    public EnhancedJFileChooser(File currentDirectory) {
      super(currentDirectory);
    }

    public EnhancedJFileChooser(File currentDirectory, FileSystemView fsv) {
      super(currentDirectory, fsv);
    }

    public EnhancedJFileChooser(FileSystemView fsv) {
      super(fsv);
    }

    public EnhancedJFileChooser(String currentDirectoryPath) {
      super(currentDirectoryPath);
    }

    public EnhancedJFileChooser(String currentDirectoryPath, FileSystemView fsv) {
      super(currentDirectoryPath, fsv);
    }

}
