/*
 * Defines the built-in catalogue of privileges and builds lookup sets of categories and
 * privileges, either from that catalogue or from a control file. Static initialisation appends
 * each built-in category to a shared list and each privilege to its category, and the built-in set
 * is then made from that list. getInstance() picks once between the file at the standard path and
 * the built-in set and caches the choice. A set indexes categories and privileges by name and ORs
 * the masks of a privilege collection into an integer bitmap per category.
 */
package DataModels.UserModels;

import LandeNor.ControlFile;
import LandeNor.ControlFileException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PrivilegeSet {
    
    /**
     * Plain name strings usable outside the package; the Categories objects and every set's
     * category map keys use these same strings.
     */
    public static class CategoryNames {
        public static final String GLOBAL = "global";
        public static final String IMAGE = "image";
        public static final String REPORT = "report";
        public static final String PRIVACY = "privacy";
        public static final String ADMIN = "admin";
        public static final String INTELEVIEWER_FEATURES = "inteleviewer_features";
        public static final String RESTRICTIONS = "restrictions";
    }
    
    /**
     * Declared ahead of the privilege constants so the list exists when their initialisers load
     * Categories and addCategory appends to it; its order becomes the built-in set's category
     * order.
     */
    private static List mDefaultCategories = new ArrayList();
    private static final PrivilegeCategory addCategory(String name) {
        PrivilegeCategory category = new PrivilegeCategory(name);
        mDefaultCategories.add(category);
        return category;
    }

    /**
     * Category objects the built-in privileges are added to and that PrivilegeCategory's isX tests
     * compare names against; declaration order here is the order they are appended.
     */
    static class Categories {
        static final PrivilegeCategory GLOBAL = addCategory(CategoryNames.GLOBAL);
        static final PrivilegeCategory IMAGE = addCategory(CategoryNames.IMAGE);
        static final PrivilegeCategory REPORT = addCategory(CategoryNames.REPORT);
        static final PrivilegeCategory PRIVACY= addCategory(CategoryNames.PRIVACY);
        static final PrivilegeCategory ADMIN = addCategory(CategoryNames.ADMIN);
        static final PrivilegeCategory INTELEVIEWER_FEATURES = addCategory(CategoryNames.INTELEVIEWER_FEATURES);
        static final PrivilegeCategory RESTRICTIONS = addCategory(CategoryNames.RESTRICTIONS);        
    }

    //   GLOBAL CATEGORY

    public static final Privilege SEARCH_BY_PATIENT_NAME = 
        Categories.GLOBAL.add("search_by_patient_name", 0x00000004);

    /**
     * A privilege given a hex mask takes its own bit within its category and feeds the bitmap
     * methods, while one added without a mask gets DEFAULT_MASK and never does. For example
     * VIEW_PATIENT_NAME (0x8) with SEARCH_BY_PATIENT_NAME (0x4) gives a global bitmap of 0xC, and
     * MULTIPLE_SESSIONS adds nothing.
     */
    public static final Privilege VIEW_PATIENT_NAME = 
        Categories.GLOBAL.add("view_patient_name", 0x00000008);

    public static final Privilege MULTIPLE_SESSIONS =
        Categories.GLOBAL.add("multiple_sessions");

    public static final Privilege EXTERNAL_ACCESS = 
        Categories.GLOBAL.add("external_access");

    //  IMAGE CATEGORY

    public static final Privilege VIEW_IMAGE = 
        Categories.IMAGE.add("view_image", 0x00000001);

    /**
     * Image masks leave 0x2 and 0x8 unused, so those bits never appear in an image bitmap.
     */
    public static final Privilege MOVE_IMAGE = 
        Categories.IMAGE.add("move_image", 0x00000004);

    public static final Privilege FIX_PATIENT_INFO =
        Categories.IMAGE.add("fix_patient_info", 0x00000010);

    public static final Privilege DELETE_PATIENT_INFO = 
        Categories.IMAGE.add("delete_patient_info", 0x00000020);

    public static final Privilege VIEW_TF = 
        Categories.IMAGE.add("view_tf", 0x00000040);

    public static final Privilege CREATE_TF = 
        Categories.IMAGE.add("create_tf", 0x00000080);

    /**
     * From here on image privileges have no mask and stay out of the image bitmap.
     */
    public static final Privilege SEND_TO_PACS =
        Categories.IMAGE.add("send_to_pacs");

    public static final Privilege MOVE_TO_RESTRICTED_AE =  
        Categories.IMAGE.add("move_to_restricted_ae");

    public static final Privilege MOVE_TO_ANY_AE =  
        Categories.IMAGE.add("move_to_any_ae");

    public static final Privilege STUDY_ASSIGNER =  
        Categories.IMAGE.add("study_assigner");

    //  REPORT CATEGORY

    public static final Privilege VIEW_REPORT = 
        Categories.REPORT.add("view_report", 0x00000002);

    /**
     * Report masks are consecutive bits from 0x2 to 0x1000, so a bitmap holding all of them is
     * 0x1FFE.
     */
    public static final Privilege MODIFY_REPORT =
        Categories.REPORT.add("modify_report", 0x00000004);

    public static final Privilege MODIFY_FINAL_REPORT = 
        Categories.REPORT.add("modify_final_report", 0x00000008);

    public static final Privilege VIEW_ER_REPORTS = 
        Categories.REPORT.add("view_er_reports", 0x00000010);

    public static final Privilege CREATE_ER_REPORTS =
        Categories.REPORT.add("create_er_reports", 0x00000020);

    public static final Privilege VALIDATE_STUDY = 
        Categories.REPORT.add("validate_study", 0x00000040);

    public static final Privilege VALIDATE_OVERRIDE =
        Categories.REPORT.add("validate_override", 0x00000080);

    public static final Privilege VIEW_EIT_IMPRESSIONS = 
        Categories.REPORT.add("view_eit_impressions", 0x00000100);

    public static final Privilege MODIFY_EIT_IMPRESSIONS =
        Categories.REPORT.add("modify_eit_impressions", 0x00000200);

    public static final Privilege TRANSCRIBE_REPORT =
        Categories.REPORT.add("transcribe_report", 0x00000400);

    public static final Privilege DICTATE_REPORT =
        Categories.REPORT.add("dictate_report", 0x00000800);

    public static final Privilege CREATE_ORDER =
        Categories.REPORT.add("create_order", 0x00001000);

    public static final Privilege MODIFY_ORDER_STATUS =
        Categories.REPORT.add("modify_order_status");

    public static final Privilege REMOVE_FROM_VALIDATION =
        Categories.REPORT.add("remove_from_validation");

    public static final Privilege MANAGE_WORKLISTS =
        Categories.REPORT.add("manage_worklists");

    public static final Privilege RESERVE_WORKLIST_ITEM =
        Categories.REPORT.add("reserve_worklist_item");
    
    //  ADMIN CATEGORY

    public static final Privilege MANAGE_IPMON =
        Categories.ADMIN.add("manage_ipmon");

    /**
     * No admin privilege has a mask and no bitmap method takes the admin category, so admin
     * privileges never enter a bitmap.
     */
    public static final Privilege VIEW_STATISTICS =
        Categories.ADMIN.add("view_statistics");

    public static final Privilege MANAGE_QUEUES =
        Categories.ADMIN.add("manage_queues");

    public static final Privilege VIEW_TRANSFER_REPORTS =
        Categories.ADMIN.add("view_transfer_reports");
    
    public static final Privilege MANAGE_MODALITY_WORKLISTS =
        Categories.ADMIN.add("manage_modality_worklists");

    public static final Privilege MANAGE_REPORTS =
        Categories.ADMIN.add("manage_reports");

    public static final Privilege MANAGE_REPORT_TEMPLATES =
        Categories.ADMIN.add("manage_report_templates");

    public static final Privilege MANAGE_DICOM_ENTITIES =
        Categories.ADMIN.add("manage_dicom_entities");

    public static final Privilege MANAGE_AUTOROUTING =
        Categories.ADMIN.add("manage_autorouting");

    public static final Privilege MANAGE_DICOM_PREFETCH =
        Categories.ADMIN.add("manage_dicom_prefetch");

    public static final Privilege MANAGE_RIS_PREFETCH =
        Categories.ADMIN.add("manage_ris_prefetch");

    public static final Privilege MANAGE_JPEG_PRESETS =
        Categories.ADMIN.add("manage_jpeg_presets");

    public static final Privilege MANAGE_USERS =
        Categories.ADMIN.add("manage_users");

    public static final Privilege AUDIT_USERS =
        Categories.ADMIN.add("audit_users");
    
    public static final Privilege CUSTOMIZE_USER_FORMS =
        Categories.ADMIN.add("customize_user_forms");

    ///  PRIVACY CATEGORY

    public static final Privilege GRANT_STUDY_ACCESS = 
        Categories.PRIVACY.add("grant_study_access");

    //      INTELEVIEWER FEATURES
    
    public static final Privilege THUMBNAILS = 
            Categories.INTELEVIEWER_FEATURES.add("thumbnails");
    
    public static final Privilege ADVANCED_LAYOUT_MGMT= 
            Categories.INTELEVIEWER_FEATURES.add("advanced_layout_mgmt");
    
    public static final Privilege BASIC_3D =
            Categories.INTELEVIEWER_FEATURES.add("basic_3d");
    
    /**
     * The constructor also registers this object under the key third_party_3d_viewer in every set.
     */
    public static final Privilege THIRD_PARTY_VIEWER = 
            Categories.INTELEVIEWER_FEATURES.add("third_party_viewer");

    public static final Privilege THIRD_PARTY_RIS = 
        Categories.INTELEVIEWER_FEATURES.add("third_party_ris");

    public static final Privilege ANNOTATIONS = 
            Categories.INTELEVIEWER_FEATURES.add("annotations");
    
    public static final Privilege KEY_IMAGES =
            Categories.INTELEVIEWER_FEATURES.add("key_images");

    public static final Privilege STUDY_VIEWED_STATUS = 
        Categories.INTELEVIEWER_FEATURES.add("study_viewed_status");

    public static final Privilege VIEW_TEACHING_FILES = 
        Categories.INTELEVIEWER_FEATURES.add("view_teaching_files");

    public static final Privilege EDIT_TEACHING_FILES = 
        Categories.INTELEVIEWER_FEATURES.add("edit_teaching_files");

    public static final Privilege EXPORT_DICOM = 
        Categories.INTELEVIEWER_FEATURES.add("export_dicom");

    public static final Privilege LONG_TERM_DISK_CACHING = 
        Categories.INTELEVIEWER_FEATURES.add("long_term_disk_caching");

    public static final Privilege AUTOMATIC_LOGIN = 
        Categories.INTELEVIEWER_FEATURES.add("automatic_login");

    public static final Privilege DICOM_PRINT = 
        Categories.INTELEVIEWER_FEATURES.add("dicom_print");

    public static final Privilege DICOM_SITE_LICENSE = 
        Categories.INTELEVIEWER_FEATURES.add("dicom_site_license");

    public static final Privilege SAVE_PRESENTATION_STATE = 
        Categories.INTELEVIEWER_FEATURES.add("save_presentation_state");

    public static final Privilege MANAGE_PROFILE_TEMPLATES = 
        Categories.INTELEVIEWER_FEATURES.add("manage_profile_templates");

    ///  RESTRICTIONS CATEGORY
    
    public static final Privilege DISABLE_SEARCH_TOOL =
        Categories.RESTRICTIONS.add("disable_search_tool");

    /**
     * Indexed like any other privilege, but getPrivilegeCategories leaves the restrictions
     * category out.
     */
    public static final Privilege STUDY_ACCESS_RESTRICTIONS =
        Categories.RESTRICTIONS.add("study_access_restrictions");
    
    // Placeholder privilege that belongs to no category's list.
    
    public static final Privilege UNKNOWN = 
        new Privilege("XXX_unknown", Categories.GLOBAL, Privilege.DEFAULT_MASK);
    
    /**
     * Category name to category in first-insertion order, and privilege name to privilege;
     * initFields wraps both with Collections.synchronizedMap.
     */
    private Map mCategories;
    private Map mPrivileges;

    /**
     * Built here, after every built-in privilege is added, because the constructor copies what the
     * categories hold at that moment and reads THIRD_PARTY_VIEWER; placed earlier it would miss
     * privileges and store a null alias.
     */
    private static PrivilegeSet mBuiltinInstance = new PrivilegeSet(mDefaultCategories);
    private static final String STANDARD_PRIVILEGE_FILE = 
        "/usr/local/tools/control_files/privileges/UserPrivileges.cfg";

    /**
     * Chosen lazily by getInstance() and then shared; stays null until a choice succeeds.
     */
    private static PrivilegeSet mDefaultInstance;

    /**
     * Marks a category section in a control file; the rest of the section name is the category
     * name, so CATEGORY-image gives image.
     */
    static final String CONTROL_FILE_CATEGORY_PREFIX = "CATEGORY-";

    static PrivilegeSet getBuiltinInstance() {
        return mBuiltinInstance;
    }

    /**
     * Turns each section returned for the prefix into a new category and adds one privilege per
     * entry, using the entry value as mask. Integer.decode turns 0x10 into 16, 8 into 8 and -1
     * into DEFAULT_MASK, which keeps that privilege out of bitmaps; a non-numeric value throws
     * NumberFormatException, not ControlFileException.
     */
    static PrivilegeSet getInstance(String fileName) throws ControlFileException {
        ControlFile cf = new ControlFile(fileName);
        cf.Read();

        List sectionNames = cf.GetSectionsStartingWith(CONTROL_FILE_CATEGORY_PREFIX);
        List categories = new ArrayList(sectionNames.size());
        
        for (Iterator categoryIter = sectionNames.iterator(); categoryIter.hasNext(); ) {
            String categorySection = (String) categoryIter.next();
            String categoryName = categorySection.substring(CONTROL_FILE_CATEGORY_PREFIX.length());
            
            PrivilegeCategory category = new PrivilegeCategory(categoryName);
            // Entries are added in the order this map iterates, which fixes the category's
            // privilege order.
            Map categoryPrivileges = cf.GetSectionOrdered(categorySection);
            for (Iterator privilegeIter = categoryPrivileges.entrySet().iterator(); privilegeIter.hasNext(); ) {
                Map.Entry entry = (Map.Entry) privilegeIter.next();
                
                category.add((String) entry.getKey(),
                        Integer.decode((String) entry.getValue()).intValue());
            }
            categories.add(category);
        }
        // These are new objects, not the static constants, though name-based equals still matches
        // them; the alias entry the constructor adds points at the built-in THIRD_PARTY_VIEWER.
        return new PrivilegeSet(categories);
    }

    /**
     * Synchronized, so only one thread loads at a time and later callers reuse the stored result.
     * A missing file selects the built-in set for good; a read failure is rethrown unchecked and
     * leaves the cache null, so the next call tries the file again.
     */
    public static synchronized PrivilegeSet getInstance() {
        if (null == mDefaultInstance) {
            File f = new File(STANDARD_PRIVILEGE_FILE);
            if (!f.exists()) {
                return (mDefaultInstance = mBuiltinInstance);
            }
            try {
                mDefaultInstance = getInstance(STANDARD_PRIVILEGE_FILE);
            } catch (ControlFileException e) {
                throw new RuntimeException(e);
            }
        }
        return mDefaultInstance;
    }

    /**
     * Returns the live values view of the synchronized map, not a copy; in the built-in set it
     * holds THIRD_PARTY_VIEWER twice, under its own name and under the alias.
     */
    public Collection getAll() {
        return mPrivileges.values();
    }

    public Iterator iterator() {
        return mPrivileges.values().iterator();
    }

    /**
     * Gives null when the set has no category of that name.
     */
    PrivilegeCategory getCategory(String name) {
        return (PrivilegeCategory) mCategories.get(name);
    }

    private final PrivilegeCategory getGlobalCategory() {
        return (PrivilegeCategory) mCategories.get(PrivilegeSet.CategoryNames.GLOBAL);
    }

    private final PrivilegeCategory getImageCategory() {
        return (PrivilegeCategory) mCategories.get(PrivilegeSet.CategoryNames.IMAGE);
    }

    private final PrivilegeCategory getReportCategory() {
        return (PrivilegeCategory) mCategories.get(PrivilegeSet.CategoryNames.REPORT);
    }
    
    public PrivilegeCategory getInteleViewerFeatures() {
        return (PrivilegeCategory) mCategories.get(PrivilegeSet.CategoryNames.INTELEVIEWER_FEATURES);
    }
    
    public PrivilegeCategory getRestrictionsCategory() {
        return (PrivilegeCategory) mCategories.get(PrivilegeSet.CategoryNames.RESTRICTIONS);
    }
    
    public List getAllCategories() { 
        return new ArrayList(mCategories.values()); 
    }
    
    /**
     * Copies the category list and drops the restrictions category; remove matches by identity
     * since PrivilegeCategory keeps Object's equals, and changes nothing when the set lacks that
     * category.
     */
    public List getPrivilegeCategories() {
        List cats = getAllCategories();
        cats.remove(getRestrictionsCategory());
        return cats;        
    }

    /**
     * Exact, case-sensitive lookup that includes the alias key; an unknown name gives null, not
     * UNKNOWN.
     */
    public Privilege getPrivilege(String name) {
        return (Privilege) mPrivileges.get(name);
    }

    /**
     * ORs the masks of privileges that have one and whose category name equals the given
     * category's, so built-in constants also count against a file-loaded set. An empty collection
     * gives 0, and a privilege listed twice changes nothing because OR is idempotent.
     */
    private final int getPrivilegeBitmap(
            PrivilegeCategory category,
            Collection privileges) {

        int bitmap = 0;
        for (Iterator iter = privileges.iterator(); iter.hasNext(); ) {
            Privilege privilege = (Privilege) iter.next();
            if (privilege.isOldPrivilege() && 
                    (privilege.getCategory().nameEquals(category))) {

                bitmap |= privilege.getMask();
            }
        }
        return bitmap;
    }

    int getGlobalPrivilegeBitmap(Collection privileges) {
        return getPrivilegeBitmap(getGlobalCategory(), privileges);
    }

    int getImagePrivilegeBitmap(Collection privileges) {
        return getPrivilegeBitmap(getImageCategory(), privileges);
    }

    int getReportPrivilegeBitmap(Collection privileges) {
        return getPrivilegeBitmap(getReportCategory(), privileges);
    }

    /**
     * Collects names in the collection's iteration order; an element that is not a Privilege fails
     * the cast.
     */
    public static List getPrivilegeNames(Collection privileges) {
        List names = new ArrayList(privileges.size());
        for (Iterator iter = privileges.iterator(); iter.hasNext(); ) {
            names.add(((Privilege) iter.next()).getName());
        }
        return names;
    }
        
    private final void initFields() {
        // Insertion-ordered so getAllCategories follows the order the constructor received; a
        // repeated category name keeps its first position but takes the later object.
        mCategories = Collections.synchronizedMap(new LinkedHashMap());
        mPrivileges = Collections.synchronizedMap(new HashMap());
    }
    
    /**
     * Indexes each category and each of its privileges by name, where a privilege name seen again
     * in any category replaces the earlier entry; category.iterator() walks a copy of the
     * category's list.
     */
    private PrivilegeSet(List categories) {
        initFields();

        for (Iterator categoryIter = categories.iterator(); categoryIter.hasNext(); ) {
            PrivilegeCategory category = (PrivilegeCategory) categoryIter.next();
            mCategories.put(category.getName(), category);
            
            for (Iterator priviledeIter = category.iterator();
                    priviledeIter.hasNext(); ) {
                Privilege privilege = (Privilege) priviledeIter.next();
                mPrivileges.put(privilege.getName(), privilege);
            }
        }

        //  third_party_3d_viewer is an alias for third_party_viewer.
        
        mPrivileges.put("third_party_3d_viewer", THIRD_PARTY_VIEWER);
    }
}
