package GuiUtilities.Util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Static helpers to manage preferences.
 */
public class PreferenceUtilities {

    /**
     * Key storing the size of the list.
     */
    public static final String LIST_SIZE = "List Size";

    /**
     * Stores a list of map into the node. Map contents must be Strings
     * @param list The list of map to save
     * @param node The node save to
     * @throws BackingStoreException
     */
    public static void setList(List list, Preferences node) throws BackingStoreException {
        // Clear all children
        removeAllChildren(node);
        // Add number of children
        node.putInt(LIST_SIZE, list.size());
        // Loop through each list
        for (int i = 0; i < list.size(); i++) {
            // Generate a node key
            Preferences newNode = node.node(i + "");
            // Store the map
            setMap((Map) list.get(i), newNode);
        }
    }

    /**
     * Stores a map into the node. Map contents must be Strings
     * @param map The map to store
     * @param node The node to save to
     * @throws BackingStoreException
     */
    public static void setMap(Map map, Preferences node) throws BackingStoreException {
        // Clear all children
        removeAllChildren(node);
        // Clear any current values
        node.clear();
        // Loop through each key and set
        for (Object key : map.keySet()) {
            // Keys and values must be Strings, or the casts throw ClassCastException.
            // Preferences.put also throws NullPointerException on a null key or value and
            // IllegalArgumentException on one longer than its maximum length. Because the children
            // and the node were cleared first, keys from an earlier save do not survive.
            node.put((String) key, (String) map.get(key));
        }
    }

    /**
     * Reads a list of Map from the preference node.
     * Map contents must be Strings
     * @param node Node to load from
     * @return List of maps
     * @throws BackingStoreException
     */
    public static List getList(Preferences node) throws BackingStoreException {
        // Get the number of children
        String[] children = node.childrenNames();
        // Get the real number
        int numChildren = Math.min(node.getInt(LIST_SIZE, children.length), children.length);
        // Construct a list
        List list = new ArrayList(numChildren);
        // Loop through each list
        for (int i = 0; i < numChildren; i++) {
            // Read the map
            Map map = createMapFromNode(node.node(i + ""));
            // Add to list
            list.add(map);
        }
        // Return the list
        return list;
    }

    /**
     * Reads a map from the preference node.
     * Map contents must be Strings
     * @param node Node to load from
     * @return A map
     * @throws BackingStoreException
     */
    public static Map getMap(Preferences node) throws BackingStoreException {
        // Read the map
        return createMapFromNode(node);
    }

    /**
     * Checks that the integer stored under the key is at least the given
     * minimum. A missing key counts as -1.
     * @param node The root preference node
     * @param min Minimum allowed number for the key
     * @param key The key to check against
     * @return True if all checks passed
     */
    public static boolean isVersionKeyCompatible(Preferences node, int min, String key) {
        // Flag
        boolean pass = false;
        // Check for a version key
        int keyValue = node.getInt(key, -1);
        // Stored version is new enough
        if (keyValue >= min) {
            // Pass
            pass = true;
        }
        // Return flag
        return pass;
    }

    /**
     * Generates a map from a node
     * @param node The node to populate from
     * @return The map
     * @throws BackingStoreException
     */
    private static final Map createMapFromNode(Preferences node) throws BackingStoreException {
        // Get all the keys
        String[] keys = node.keys();
        // Map to populate
        Map map = new LinkedHashMap();
        // Loop through each key
        for (int j = 0; j < keys.length; j++) {
            // Get object from the node
            String value = node.get(keys[j], null);
            // Is value valid?
            if (value != null) {
                // Add to table
                map.put(keys[j], value);
            }
        }
        // Return the map
        return map;
    }

    /**
     * Clears the values of every child node of the preference node
     * @param node The preference node
     * @throws BackingStoreException
     */
    private static final void removeAllChildren(Preferences node) throws BackingStoreException {
        // Get all children
        String[] children = node.childrenNames();
        // Clear each child
        for (int i = 0; i < children.length; i++) {
            // Only the values of direct children are cleared. The child nodes stay, and deeper
            // nodes are not touched, so childrenNames still lists them afterwards. That is why
            // getList caps the count at LIST_SIZE. For example, saving 5 maps and then 3 leaves
            // empty children "3" and "4", and LIST_SIZE 3 limits reading to "0".."2". When
            // LIST_SIZE is missing, the number of children is used.
            node.node(children[i]).clear();
        }
    }
}
