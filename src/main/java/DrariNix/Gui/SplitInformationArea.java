/*
 * Lays out up to three panes stacked vertically using two nested vertical JSplitPanes: the outer
 * top holds the first pane, and the inner split, placed at the outer bottom, holds the second and
 * third. Panes are placed by the order they are added, counted in mPaneCount, and a fourth add
 * throws. Since every pane is always visible, selection, icons and tool tips are ignored. Enabling
 * only changes the wrapper panel's enabled flag, and indexes outside the added range are ignored.
 */
package DrariNix.Gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class SplitInformationArea extends JPanel implements InformationArea
{

    private JSplitPane mOuterSplitPane;
    private JSplitPane mInnerSplitPane;
    private int mPaneCount = 0;

    private final void guiInit()
    {
        setLayout(new BorderLayout());

        mOuterSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        mOuterSplitPane.setOneTouchExpandable(true);
        // A weight of 0.33 gives the top pane a third of any extra height; the inner split's 0.5
        // shares the rest evenly between the other two.
        mOuterSplitPane.setResizeWeight(0.33);

        mInnerSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        mInnerSplitPane.setOneTouchExpandable(true);
        mInnerSplitPane.setResizeWeight(.5);

        mOuterSplitPane.setBottomComponent(mInnerSplitPane);
        mOuterSplitPane.setDividerLocation(.33);
        mInnerSplitPane.setDividerLocation(.5);

        add(BorderLayout.CENTER, mOuterSplitPane);
    }

    /* (non-Javadoc)
     * @see DrariNix.Gui.InformationArea#addPane(java.lang.String, javax.swing.Icon, java.awt.Component)
     */
    public void addPane(String title, Icon icon, Component component)
    {
        // Wraps the component in a panel with a bold blue title and no visible border; the icon is
        // not shown in this view.
        TitledBorder titledBorder = new TitledBorder(new EmptyBorder(0, 0, 0, 0), title);
        titledBorder.setTitleFont(new Font("Helvetica", Font.BOLD, 14));
        titledBorder.setTitleColor(Color.BLUE);

        JPanel paneWrapper = new JPanel(new BorderLayout());
        paneWrapper.setBorder(titledBorder);
        paneWrapper.add(BorderLayout.CENTER, component);

        addPane(paneWrapper);
    }

    private final void addPane(JPanel paneWrapper)
    {
        // The count before incrementing picks the slot: 0 is the outer top, 1 is the inner top, 2
        // is the inner bottom.
        switch (mPaneCount)
        {
        case 0:
            mOuterSplitPane.setTopComponent(paneWrapper);
            break;
        case 1:
            mInnerSplitPane.setTopComponent(paneWrapper);
            break;
        case 2:
            mInnerSplitPane.setBottomComponent(paneWrapper);
            break;
        default:
            throw new IllegalStateException(
                    "Allowed pane count values when adding are 0, 1, and 2. Illegal value: " + mPaneCount);
        }
        ++mPaneCount;
    }

    /* (non-Javadoc)
     * @see DrariNix.Gui.InformationArea#enableInformationPane(int, boolean)
     */
    public void enableInformationPane(int paneIndex, boolean enabled)
    {
        // Out-of-range indexes return silently, so callers can pass any of the three indexes
        // before all panes exist.
        if (paneIndex < 0 || paneIndex >= mPaneCount)
            return;

        Component component = getPane(paneIndex);
        if (component == null)
            return;
        component.setEnabled(enabled);
    }

    /* (non-Javadoc)
     * @see DrariNix.Gui.InformationArea#setSelectedPane(int)
     */
    public void setSelectedPane(int paneIndex)
    {
        //do nothing, selection is on the display
    }

    /* (non-Javadoc)
     * @see DrariNix.Gui.InformationArea#setPaneIcon(int, javax.swing.Icon)
     */
    public void setPaneIcon(int paneIndex, Icon icon)
    {
        //do nothing, split panes show no icons
    }

    /* (non-Javadoc)
     * @see DrariNix.Gui.InformationArea#setPaneToolTip(int, java.lang.String)
     */
    public void setPaneToolTip(int paneIndex, String tip)
    {
        //do nothing, tool tips are not shown in a display based pane
    }

    /**
     * Maps an index to the same slot addPane filled for that count.
     */
    private final Component getPane(int index)
    {
        if (index < 0)
            throw new IndexOutOfBoundsException("Pane index " + index + " is negative");

        switch (index)
        {
        case 0:
            return mOuterSplitPane.getTopComponent();
        case 1:
            return mInnerSplitPane.getTopComponent();
        case 2:
            return mInnerSplitPane.getBottomComponent();
        default:
            throw new IndexOutOfBoundsException("Index " + index
                    + " is greater than or equal to the pane count of " + mPaneCount);
        }
    }

    public SplitInformationArea()
    {
        guiInit();
    }
}
