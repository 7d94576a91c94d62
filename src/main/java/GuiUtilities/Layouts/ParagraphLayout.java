package GuiUtilities.Layouts;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lays out components as a form of "label: value" paragraphs in two
 * columns.  A component added with the constraint NEW_PARAGRAPH starts a
 * new paragraph and is its label; the components that follow it, up to the
 * next paragraph, are placed side by side in the value column.  The first
 * component of the container always starts a paragraph.
 */
public class ParagraphLayout implements LayoutManager2 {

    /** Constraint: the component starts a new paragraph. */
    public static final Integer NEW_PARAGRAPH = Integer.valueOf(1);

    private static final int H_GAP = 6;
    private static final int V_GAP = 4;

    private Set mParagraphStarts = new HashSet();

    public void addLayoutComponent(Component comp, Object constraints) {
	if (NEW_PARAGRAPH.equals(constraints)) {
	    mParagraphStarts.add(comp);
	}
    }

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
	mParagraphStarts.remove(comp);
    }

    /**
     * @return the paragraphs of the container: lists of its visible
     *   components, the label first.
     */
    private List getParagraphs(Container parent) {
	List paragraphs = new ArrayList();
	List paragraph = null;
	for (int i = 0; i < parent.getComponentCount(); i++) {
	    Component comp = parent.getComponent(i);
	    if (paragraph == null || mParagraphStarts.contains(comp)) {
		paragraph = new ArrayList();
		paragraphs.add(paragraph);
	    }
	    if (comp.isVisible()) {
		paragraph.add(comp);
	    }
	}
	return paragraphs;
    }

    /**
     * @return {label column width, value column width, total height} of
     *   the preferred sizes.
     */
    private int[] getPreferredExtent(List paragraphs) {
	int[] extent = new int[3];
	for (int p = 0; p < paragraphs.size(); p++) {
	    List paragraph = (List) paragraphs.get(p);
	    int valueWidth = 0;
	    int height = 0;
	    for (int i = 0; i < paragraph.size(); i++) {
		Dimension size = ((Component) paragraph.get(i)).getPreferredSize();
		if (i == 0) {
		    extent[0] = Math.max(extent[0], size.width);
		} else {
		    valueWidth += size.width + (i > 1 ? H_GAP : 0);
		}
		height = Math.max(height, size.height);
	    }
	    extent[1] = Math.max(extent[1], valueWidth);
	    extent[2] += height + (p > 0 ? V_GAP : 0);
	}
	return extent;
    }

    public Dimension preferredLayoutSize(Container parent) {
	int[] extent = getPreferredExtent(getParagraphs(parent));
	Insets insets = parent.getInsets();
	return new Dimension(insets.left + extent[0] + H_GAP + extent[1] + insets.right,
			     insets.top + extent[2] + insets.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) {
	return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent) {
	return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
	List paragraphs = getParagraphs(parent);
	int[] extent = getPreferredExtent(paragraphs);
	Insets insets = parent.getInsets();
	int y = insets.top;
	for (int p = 0; p < paragraphs.size(); p++) {
	    List paragraph = (List) paragraphs.get(p);
	    int height = 0;
	    for (int i = 0; i < paragraph.size(); i++) {
		height = Math.max(height, ((Component) paragraph.get(i)).getPreferredSize().height);
	    }
	    int x = insets.left;
	    for (int i = 0; i < paragraph.size(); i++) {
		Component comp = (Component) paragraph.get(i);
		Dimension size = comp.getPreferredSize();
		comp.setBounds(x, y, i == 0 ? extent[0] : size.width, height);
		x += (i == 0 ? extent[0] : size.width) + H_GAP;
	    }
	    y += height + V_GAP;
	}
    }

    public float getLayoutAlignmentX(Container target) {
	return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
	return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }
}
