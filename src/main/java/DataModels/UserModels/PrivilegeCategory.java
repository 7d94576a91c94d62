/*
 * Holds a named category and the ordered list of privileges created in it, acting as the factory
 * for its own privileges. The isX tests compare names against PrivilegeSet's built-in categories,
 * so a category read from a file under the same name gives the same answers.
 */
package DataModels.UserModels;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrivilegeCategory {

    private String mName;
    public String getName() { return mName; }

    private List mPrivileges;
    /**
     * Returns a copy, so neither callers nor iterator() can change the category's own list.
     */
    public List getPrivileges() { return new ArrayList(mPrivileges);  }

    public boolean nameEquals(PrivilegeCategory other) {
        return mName.equals(other.mName);
    }

    public boolean isGlobal() {
        return nameEquals(PrivilegeSet.Categories.GLOBAL);
    }

    public boolean isImage() {
        return nameEquals(PrivilegeSet.Categories.IMAGE);
    }

    public boolean isReport() {
        return nameEquals(PrivilegeSet.Categories.REPORT);
    }

    public boolean isAdmin() {
        return nameEquals(PrivilegeSet.Categories.ADMIN);
    }

    public boolean isInteleViewerFeatures() {
        return nameEquals(PrivilegeSet.Categories.INTELEVIEWER_FEATURES);
    }
    
    
    public String toString() {
        return mName;
    }
    
    public Iterator iterator() {
        return getPrivileges().iterator();
    }

    /**
     * Builds the privilege with this category as owner and appends it; a repeated name is appended
     * again, not replaced.
     */
    Privilege add(String name, int mask) {
        Privilege privilege = new Privilege(name, this, mask);
        mPrivileges.add(privilege);
        return privilege;
    }

    Privilege add(String name) {
        return add(name, Privilege.DEFAULT_MASK);
    }

    private final void initFields() {
        mPrivileges = new ArrayList();
    }

    PrivilegeCategory(String name) {
        initFields();
        mName = name;
    }
}
