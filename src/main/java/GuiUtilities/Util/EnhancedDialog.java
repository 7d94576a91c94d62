package GuiUtilities.Util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * This class adds a couple of enhancements to a dialog. It manages to make sure that the
 * ESCAPE key cancels the dialog and the ENTER key presses the ok button (so the user doesn't
 * have to take their hand off the keyboard). Note that this is handled as long as no component
 * in the dialog consumes the event in the meantime. It also takes care of WINDOW_CLOSING events.
 */
public abstract class EnhancedDialog extends JDialog {
    protected KeyHandler keyHandler;

    private final void init() {
	// Key events go to the focused child, not the dialog, so both panes are watched to put the key
	// handler on every component added to them.
	getLayeredPane().addContainerListener(new ContainerHandler());
	getContentPane().addContainerListener(new ContainerHandler());

	keyHandler = new KeyHandler();
	addKeyListener(keyHandler);
	addWindowListener(new WindowHandler());

	// closing the window is routed through cancel() by the WindowHandler
	setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    }

    public abstract void ok();

    public abstract void cancel();

    public EnhancedDialog(Frame parent, String title, boolean modal) {
	super(AlwaysOnTop.getParentForDialog(parent, modal), title, modal);
	init();
    }

    public EnhancedDialog(Dialog parent, String title, boolean modal) {
	super(parent, title, modal);
	init();
    }

    class ContainerHandler extends ContainerAdapter {
	public void componentAdded(ContainerEvent e) {
	    componentAdded(e.getChild());
	}

	public void componentRemoved(ContainerEvent e) {
	    componentRemoved(e.getChild());
	}

	/**
	 * Recurses because a container may arrive already filled. The container listener also catches
	 * components added to it later.
	 */
	private final void componentAdded(Component child) {
	    child.addKeyListener(keyHandler);
	    if (child instanceof Container) {
		((Container) child).addContainerListener(this);
		Component children[] = ((Container) child).getComponents();
		for (int i = 0; i < children.length; i++)
		    componentAdded(children[i]);
	    }
	}

	private final void componentRemoved(Component child) {
	    child.removeKeyListener(keyHandler);
	    if (child instanceof Container) {
		((Container) child).removeContainerListener(this);
		Component children[] = ((Container) child).getComponents();
		for (int i = 0; i < children.length; i++)
		    componentRemoved(children[i]);
	    }
	}
    }

    class KeyHandler extends KeyAdapter {
	public void keyPressed(KeyEvent e) {
	    // A component that already handled ENTER or ESCAPE takes priority over ok() and cancel().
	    if (e.isConsumed())
		return;
	    // ignore the ENTER keypress if a text field with action listeners handles it
	    if (e.getKeyCode() == KeyEvent.VK_ENTER
		    && e.getSource() instanceof JTextField
		    && ((JTextField) e.getSource()).getActionListeners().length > 0)
		return;
	    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		// if focus is in an editable JComboBox and the value is valid,
		// set the selected item to the text typed
		Component comp = getFocusOwner();
		// Focus is usually in the combo box's editor field, so the parents are walked up to find
		// the combo box itself.
		while (comp != null) {
		    if (comp instanceof JComboBox) {
			JComboBox comboBox = (JComboBox) comp;
			if (comboBox.isEditable()) {
			    Object typedObject = comboBox.getEditor().getItem();
			    if (typedObject != null)
				comboBox.setSelectedItem(typedObject);
			}
			// Stops at the first combo box, even a non-editable one.
			break;
		    }
		    comp = comp.getParent();
		}
		// press ok button
		ok();
		// Consumed, so any other listener that checks isConsumed, as this one does, skips the key.
		e.consume();
	    } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
		cancel();
		e.consume();
	    }
	}
    }

    class WindowHandler extends WindowAdapter {
	public void windowClosing(WindowEvent e) {
	    // Closing the window counts as cancel. The default close operation is disabled in init().
	    cancel();
	}
    }
}
