/*
 * Maps each InformationArea call directly onto the matching JTabbedPane tab method, with the tab
 * index equal to the add order. Unlike the split view, it shows icons and tool tips and changes
 * the selection.
 */
package DrariNix.Gui;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

public class TabbedInformationArea extends JTabbedPane implements InformationArea
{

    /* (non-Javadoc)
     * @see DrariNix.Gui.InformationArea#addPane(java.lang.String, javax.swing.Icon, java.awt.Component)
     */
    public void addPane(String title, Icon icon, Component component)
    {
        addTab(title, icon, component);
    }

    /* (non-Javadoc)
     * @see DrariNix.Gui.InformationArea#enableInformationPane(int, boolean)
     */
    public void enableInformationPane(int paneIndex, boolean enabled)
    {
        // JTabbedPane throws IndexOutOfBoundsException for an index with no tab, whereas the split
        // view ignores such an index.
        setEnabledAt(paneIndex, enabled);
    }

    /* (non-Javadoc)
     * @see DrariNix.Gui.InformationArea#setPaneIcon(int, javax.swing.Icon)
     */
    public void setPaneIcon(int paneIndex, Icon icon)
    {
        setIconAt(paneIndex, icon);
    }

    /* (non-Javadoc)
     * @see DrariNix.Gui.InformationArea#setSelectedPane(int)
     */
    public void setSelectedPane(int paneIndex)
    {
        setSelectedIndex(paneIndex);
    }

    /* (non-Javadoc)
     * @see DrariNix.Gui.InformationArea#setPaneToolTip(int, java.lang.String)
     */
    public void setPaneToolTip(int paneIndex, String tip)
    {
        setToolTipTextAt(paneIndex, tip);
    }
}
