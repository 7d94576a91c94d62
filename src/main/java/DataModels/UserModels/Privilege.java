/*
 * Models one named privilege that belongs to a category and may carry a bit mask, with identity by
 * name alone. PrivilegeCategory creates instances through its package-private add methods.
 * PrivilegeSet ORs the masks of those that have one into per-category bitmaps.
 */
package DataModels.UserModels;

import java.util.Comparator;

public class Privilege {
    
    /**
     * Category and mask are ignored, so equally named privileges in different categories are
     * equal; hashCode matches this by hashing only the name.
     */
    public boolean equals(Object other) {
        if (other instanceof Privilege) {
            Privilege p = (Privilege) other;
            return (mName.equals(p.mName));
        } 
        
        return false;
    }

    public int hashCode() {
        return mName.hashCode();
    }
    
    /**
     * Orders by name ignoring case; an argument that is not a Privilege fails the cast with
     * ClassCastException.
     */
    public static class NameComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            Privilege p1 = (Privilege) o1;
            Privilege p2 = (Privilege) o2;
            return (p1.getName().compareToIgnoreCase(p2.getName()));
        }
    }
    
    public String toString() {
        return mName;
    }

    private String mName;
    public String getName() { return mName; }

    private PrivilegeCategory mCategory;
    public PrivilegeCategory getCategory() { return mCategory; }
    public String getCategoryName() { return mCategory.getName(); }
    
    private int mMask;
    public int getMask() { return mMask; }
    /**
     * True when a mask was passed at creation, which is what admits the privilege into
     * PrivilegeSet's bitmaps.
     */
    public boolean isOldPrivilege() {
        return (DEFAULT_MASK != mMask);
    }

    public boolean isGlobal() {
        return mCategory.isGlobal();
    }

    public boolean isImage() {
        return mCategory.isImage();
    }

    public boolean isReport() {
        return mCategory.isReport();
    }
    
    public boolean isAdmin() {
        return mCategory.isAdmin();
    }
    
    public boolean isInteleViewerFeature () {
        return mCategory.isInteleViewerFeatures();
    }

    static final int DEFAULT_MASK = -1;
    private final void initFields() {
        mMask = DEFAULT_MASK;
    }

    Privilege(String name, PrivilegeCategory category, int mask) {
        initFields();
        mName = name;
        mCategory = category;
        mMask = mask;
    }
}
