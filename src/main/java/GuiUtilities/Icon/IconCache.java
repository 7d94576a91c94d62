package GuiUtilities.Icon;

import java.awt.Dimension;
import java.awt.Image;
import java.util.HashMap;

import javax.swing.ImageIcon;

/** Stores icons to make subsequent lookups faster.  Normal icons are
 *  hashed on their file name.  Scaled icons are also hashed on their sizes
 *  so that each different size is only created once per Icon Cache.
 *
 *  Icons are loaded as resources relative to the class of this object.
 */
public class IconCache {

    /**
     * mIconHashMap maps IconHashKey to ImageIcon. mIconFileNameToSize maps a file name to the
     * native Dimension of that file, recorded the first time it is loaded at native size.
     */
    private HashMap mIconHashMap = new HashMap<>();
    private HashMap mIconFileNameToSize = new HashMap<>();

    /** Gets an ImageIcon for the specified file name.  Follows the same rules
     *  as Class.getResource().  This indicates that the path should be seen as
     *  relative to the directory where this class is stored, unless it starts
     *  with an initial "/".
     *
     *  @param fileName The localized name of the icon's file.
     *  @return The actual icon.
     */
    public ImageIcon getImageIcon(String fileName) {
        ImageIcon imageIcon = null;

        // A file name is present here only after a native-size load. Its native icon is then found
        // in mIconHashMap under its native width and height.
        if (mIconFileNameToSize.containsKey(fileName)) {
            Dimension size = (Dimension)mIconFileNameToSize.get(fileName);

            imageIcon = (ImageIcon)mIconHashMap.get(
                new IconHashKey(fileName, size.width, size.height));
        } else {
            imageIcon = new ImageIcon(this.getClass().getResource(fileName));

            // Add this the first time that it is used.
            addNativeImageSize(fileName, imageIcon);
        }
        return imageIcon;
    }

    /** Gets an ImageIcon for the specified file name and size.  Follows the
     *  same rules as Class.getResource().  This indicates that this path
     *  should be seen as relative to the directory where this class is stored,
     *  unless it starts with an initial "/".
     *
     *  @param fileName The localized name of the icon's file.
     *  @param xSize The width of the icon.
     *  @param ySize The height of the icon.
     *  @return The actual scaled icon.
     */
    public ImageIcon getImageIcon(String fileName, int xSize, int ySize) {

        IconHashKey iconHashKey =
            new IconHashKey(fileName, xSize, ySize);
        ImageIcon imageIcon = null;

        /// First attempt to grab the scaled icon.
        imageIcon = (ImageIcon)mIconHashMap.get(iconHashKey);

        if (imageIcon != null) {
            // Already an icon of that file name and size exists.
            return imageIcon;
        } else {
            // No icon of that size is cached, so load it from its file.
            imageIcon = new ImageIcon(this.getClass().getResource(fileName));
            // A request matching the native size is stored under the same key that
            // getImageIcon(String) uses, so both overloads share one instance.
            if (xSize == imageIcon.getIconWidth() && ySize ==
                imageIcon.getIconHeight()) {
                // If this is the native icon size, then we must store it so
                // that a call to getImageIcon(String) can find it.
                addNativeImageSize(fileName, imageIcon);
            } else {
                // This is not the native size of the icon, so it must be scaled
                // from the natural size.
                imageIcon = new ImageIcon(imageIcon.getImage().
                                          getScaledInstance(xSize, ySize,
                                                            Image.SCALE_SMOOTH));
                // Scaled icons are keyed by requested size only; the file name is not added to
                // mIconFileNameToSize. A later unsized request therefore still loads the native
                // file.
                mIconHashMap.put(iconHashKey, imageIcon);
            }
        }
        return imageIcon;
    }

    /** Adds a native icon size to <code>mIconHashMap</code> and will also store
     *  the file name to size mapping so that this icon can be later
     *  resurrected.
     *
     *  @param fileName The file name of the icon.
     *  @param imageIcon The native size and loaded icon with that name.
     */
    private final void addNativeImageSize(String fileName,
                                          ImageIcon imageIcon) {
        mIconFileNameToSize.put(fileName, new Dimension(imageIcon.getIconWidth(),
            imageIcon.getIconHeight()));
        // The key uses the loaded icon's own dimensions, so a 16x16 file is stored under (name,
        // 16, 16).
        mIconHashMap.put(new IconHashKey(fileName,
                                         imageIcon.getIconWidth(),
                                         imageIcon.getIconHeight()),
                         imageIcon);
    }



    private static class IconHashKey {

        private final int    mXSize,
            mYSize;
        private final String mIconName;

        public int hashCode() {
            // The height's halves are swapped so that width and height do not cancel. For 16x16:
            // 16 ^ (16 << 16) = 1048592, whereas 16 ^ 16 would be 0. Equal keys always hash
            // equally because equals compares all three fields.
            return mIconName.hashCode() ^
                mXSize ^ (mYSize << 16 | mYSize >>> 16);
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof IconHashKey)) {
                return false;
            }

            IconHashKey iconHashKey = (IconHashKey)obj;

            return mIconName.equals(iconHashKey.mIconName) &&
                mXSize == iconHashKey.mXSize && mYSize ==
                iconHashKey.mYSize;
        }

        public IconHashKey(String iconName, int xSize, int ySize) {
            mIconName = iconName;
            mXSize = xSize;
            mYSize = ySize;
        }

    }

}
