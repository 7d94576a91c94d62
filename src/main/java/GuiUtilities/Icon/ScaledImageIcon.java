/*
 * Shows a smooth-scaled copy of a source icon, sized either to a given width and height or to a
 * height with width in proportion. Each constructor records the unscaled source first, then
 * replaces the displayed image through setSize.
 */
package GuiUtilities.Icon;

import java.awt.Image;

import javax.swing.ImageIcon;

/** <code>ImageIcon</code> which is scaled from an original icon.  Scaling
 *  always starts from the original, unscaled icon.</p>
 */
public class ScaledImageIcon extends ImageIcon {

    private ImageIcon mOriginalImageIcon;

    private final void initOriginalImageIcon(ImageIcon originalImageIcon) {
        // Unwrapping a ScaledImageIcon means rescaling always starts from the first unscaled
        // image, not from an already scaled copy.
        if (originalImageIcon instanceof ScaledImageIcon) {
            mOriginalImageIcon = ((ScaledImageIcon)originalImageIcon).
                mOriginalImageIcon;
        } else {
            mOriginalImageIcon = originalImageIcon;
        }
    }

    private final void scaleHeight(int height) {
        // Integer arithmetic keeps the aspect ratio, truncating; a 64x32 source at height 16 gives
        // width 64*16/32 = 32.
        setSize((mOriginalImageIcon.getIconWidth() * height) /
                mOriginalImageIcon.getIconHeight(), height);
    }

    private final void setSize(int width, int height) {
        setImage(mOriginalImageIcon.getImage().
                 getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }

    public ScaledImageIcon(Image image) {
        this(new ImageIcon(image));
    }

    public ScaledImageIcon(ImageIcon originalImageIcon) {
        this(originalImageIcon, originalImageIcon.getIconHeight());
    }

    public ScaledImageIcon(ImageIcon originalImageIcon, int height) {
        // The superclass must be built before the source is recorded, so it briefly holds the
        // unscaled image.
        super(originalImageIcon.getImage());

        initOriginalImageIcon(originalImageIcon);
        scaleHeight(height);
    }

    public ScaledImageIcon(ImageIcon originalImageIcon, int width, int height) {
        super(originalImageIcon.getImage());

        initOriginalImageIcon(originalImageIcon);
        setSize(width, height);
    }

}
