package DrariNix.Gui;

import java.awt.Component;

import javax.swing.Icon;

/**
 * Interface to handles objects that display information about the selected reports. Examples 
 *   include Order information and report information.
 */
public interface InformationArea {
    /**
     * Add the information pane to the information area.
     *
     * @param lName Name of the information pane.
     * @param lIcon Icon of information pane.
     * @param lComponent Component that is displayed for the information pane.
     */
    void addPane(String lName, Icon lIcon, Component lComponent);

    /**
     * Set whether the information pane is enabled.
     *
     * @param lIndex Index of information pane.
     * @param lEnabled Whether the information pane is enabled
     */
    void enableInformationPane(int lIndex, boolean lEnabled);

    /**
     * Set icon of information pane.
     *
     * @param lIndex Index of information pane.
     * @param lIcon Icon of information pane.
     */
    void setPaneIcon(int lIndex, Icon lIcon);

    /**
     * Set tool tip of information pane.
     *
     * @param lIndex Index of information pane.
     * @param lToolTip Tool tip of information pane.
     */
    void setPaneToolTip(int lIndex, String lToolTip);

    /**
     * Set the pane selected.
     *
     * @param lIndex Index of information pane.
     */
    void setSelectedPane(int lIndex);
}
