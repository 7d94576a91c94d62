package GuiUtilities.Dialog;

import GuiUtilities.Util.GuiUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/** Contains the logic to display and manage an ProgressDialog window. </p>
 *
 *  Specifically, an input is taken for the Window which owns this
 *  ProgressDialog; the owner is disabled while the ProgressDialog is shown and
 *  re-enabled when it is closed or hidden.</p>
 */
public abstract class ProgressDialog extends JWindow implements ActionListener {

    private JButton           mCancelButton;
    private JProgressBar    mProgressBar;



    /**
     * Glue on both sides keeps the button centred horizontally, with 8 pixels of padding around
     * it.
     */
    private final Component createCancelButton() {
        mCancelButton = new JButton("Cancel");
        mCancelButton.addActionListener(this);
        Box box = new Box(BoxLayout.X_AXIS);
        box.setBorder(new EmptyBorder(8, 8, 8, 8));
        box.add(Box.createGlue());
        box.add(mCancelButton);
        box.add(Box.createGlue());
        return box;
    }

    /**
     * This is called from the constructor before any subclass constructor body runs, so overrides
     * must not depend on subclass state set up there.
     */
    protected JProgressBar createProgressBar(String label) {
        JProgressBar progressBar = new JProgressBar();
        progressBar.setEnabled(true);
        progressBar.setStringPainted(true);
        // Indeterminate because this bar has no progress values, only a label.
        progressBar.setIndeterminate(true);
        progressBar.setBorderPainted(true);
        progressBar.setString(label);
        return progressBar;
    }

    /**
     * Stops the indeterminate animation before the window's resources are released. mProgressBar
     * is always set by the constructor.
     */
    public void dispose() {
        mProgressBar.setIndeterminate(false);
        super.dispose();
    }

    public static ProgressDialog createUncancellableProgressDialog(Window owner,
                                                                   ImageIcon icon,
                                                                   String label) {
        // No cancel button is added, so cancel() is never triggered from the UI.
        return new ProgressDialog(owner, icon, label, false) {
            protected final void cancel() {
                //GoodChecker: Empty Block Acceptable
            }
        };
    }

    /**
     * cancel() runs before dispose() so subclasses can react while the window still exists.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == mCancelButton) {
            cancel();
            dispose();
        }
    }

    /**
     * Fixed size regardless of icon or label; pack() uses this value.
     */
    public Dimension getPreferredSize() {
        return new Dimension(300, 125);
    }

    /** Called when the user presses the cancel button, before the
     *  ProgressDialog is disposed of.
     */
    protected abstract void cancel();

    /** Creates a ProgressDialog with a cancel button.
     *
     *  @param owner JWindow or JFrame used as a parent to the dialog
     *               used. When the dialog is disposed of or hidden the
     *               parent is reenabled.
     *  @param icon The icon to use in the dialog.
     *  @param label Text to use on the progress bar.
     */
    public ProgressDialog(Window owner, ImageIcon icon, String label) {
        this(owner, icon, label, true);
    }

    /** Internal Constructor used so the uncancellable version can share the
     *  same implementation.
     */
    private ProgressDialog(Window owner, ImageIcon icon, String label,
                           boolean addCancelButton) {
        super(owner);

        // The owner is disabled at construction, not when the window is shown. The listeners added
        // below re-enable it.
        if (owner != null) {
            owner.setEnabled(false);
        }
        setBackground(Color.ORANGE);
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBackground(Color.ORANGE);
        mainPanel.setBorder(new LineBorder(Color.BLACK, 5, true));
        mainPanel.add(BorderLayout.CENTER, new JLabel(icon));

        JPanel southPanel = new JPanel(new BorderLayout());
        // The field is assigned from the factory's result, which may be a subclass's own bar.
        southPanel.add(BorderLayout.NORTH, mProgressBar =
            createProgressBar(label));
        if (addCancelButton) {
            southPanel.add(BorderLayout.SOUTH, createCancelButton());
        }
        mainPanel.add(BorderLayout.SOUTH, southPanel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(BorderLayout.CENTER, mainPanel);

        // Packing first gives the window its final size, so centering uses real dimensions.
        pack();

        if (owner != null) {
            GuiUtilities.centerWindowOnParent(owner, this);
        }

        // Both closing (dispose) and hiding (setVisible(false)) re-enable the owner, so either way
        // of removing the window undoes the disable.
        addWindowListener(new WindowAdapter() {
            public final void windowClosed(WindowEvent windowEvent) {
                getOwner().setEnabled(true);
            }
        });

        addComponentListener(new ComponentAdapter() {
            public final void componentHidden(ComponentEvent componentEvent) {
                getOwner().setEnabled(true);
            }
        });
    }

}
