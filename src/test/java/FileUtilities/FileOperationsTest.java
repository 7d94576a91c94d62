/*
 * Checks that FileOperations.atomicReplace moves a source file onto a target that does not exist
 * yet, leaving only the target. Also checks that ListFiles.listAllFiles gives an empty list for a
 * plain file.
 */
package FileUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileOperationsTest
{
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void atomicReplaceMovesTheSourceToATargetThatDoesNotExistYet() throws Exception
    {
        File source = mFolder.newFile("new.txt");
        Files.write(source.toPath(), "new".getBytes("US-ASCII"));
        File target = new File(mFolder.getRoot(), "target.txt");

        assertTrue(FileOperations.atomicReplace(source, target));
        assertFalse(source.exists());
        assertEquals("new", new String(Files.readAllBytes(target.toPath()), "US-ASCII"));
        // A single entry in the folder shows atomicReplace left no temporary or backup file beside
        // the target.
        assertEquals(1, mFolder.getRoot().list().length);
    }

    @Test
    public void listingAFileThatIsNoDirectoryGivesNoFiles() throws Exception
    {
        // A plain file, with null as the second argument, yields an empty list rather than an
        // exception.
        assertEquals(0, ListFiles.listAllFiles(mFolder.newFile("plain.txt"), null).size());
    }
}
