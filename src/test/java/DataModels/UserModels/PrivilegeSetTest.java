/*
 * Reads privilege control files through PrivilegeSet.getInstance and checks the categories and
 * masks built from them and the ControlFileException thrown on bad input; each file is written to
 * a temporary folder.
 */
package DataModels.UserModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import LandeNor.ControlFileException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PrivilegeSetTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    /**
     * Writes the text to a new file in the temporary folder and returns its path, so each test
     * reads a file of its own.
     */
    private final String writeControlFile(String text) throws IOException {
        File file = mFolder.newFile();
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.getPath();
    }

    @Test
    public void readsCategoriesAndPrivilegesFromAControlFile() throws Exception {
        PrivilegeSet set = PrivilegeSet.getInstance(writeControlFile(
            "# site privileges\n"
            + "[CATEGORY-report]\n"
            + "view_report = 0x10\n"
            + "modify_eit_impressions=010\n"
            + "\n"
            + "[OTHER]\n"
            + "ignored=1\n"
            + "[CATEGORY-global]\n"
            + "view_patient_name=#8\n"));

        // Categories come from the CATEGORY- sections in file order, named without that prefix;
        // the OTHER section adds none.
        assertEquals(Arrays.asList(new String[] {"report", "global"}),
                     Arrays.asList(new String[] {((PrivilegeCategory) set.getAllCategories().get(0)).getName(),
                                                 ((PrivilegeCategory) set.getAllCategories().get(1)).getName()}));
        // The expected masks show that prefixed numbers are read: 0x10 gives 16, 010 as octal
        // gives 8, and #8 gives 8; the spaces round the = are trimmed by ControlFile.
        assertEquals(16, set.getPrivilege("view_report").getMask());
        assertEquals(8, set.getPrivilege("modify_eit_impressions").getMask());
        assertEquals(8, set.getPrivilege("view_patient_name").getMask());
        assertTrue(set.getPrivilege("view_report").isReport());
        assertNull(set.getPrivilege("ignored"));
    }

    @Test
    public void refusesALineOutsideASectionAndAMissingFile() throws Exception {
        // The first file has an entry before any section header, which ControlFile.Read refuses;
        // the second does not exist, so opening it fails.
        String[] files = {writeControlFile("view_report=1\n"),
                          new File(mFolder.getRoot(), "missing.cfg").getPath()};
        for (int i = 0; i < files.length; i++) {
            try {
                PrivilegeSet.getInstance(files[i]);
                fail("read " + files[i]);
            } catch (ControlFileException e) {
                assertTrue(e.getMessage().startsWith(files[i]));
            }
        }
    }
}
