package FileUtilities;

import DateUtilities.DateUtilities;

import LandeNor.DebugManager;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** 
 * Simple class that contains utility file operation methods.
 */

public class FileOperations {

  public static final String LINE_SEPARATOR = System.getProperty("line.separator");

 private static Random mRandom = new Random();
 private static Object mRandomLock = new Object();

  private static final class DateDirectoryFilter implements FileFilter {

    private String mLastDirectoryName;
    private FileFilter mCondition;

    public final boolean accept(File f) {

      String fileName = f.getName();

      // Only directories whose names are exactly 8 characters are candidates.
      boolean accept = (f.isDirectory() ? fileName.length() == 8 : false);

      if (accept) {
	try {
	  // Rejects names that do not parse as an integer. Any 8-digit name fits in an int.
	  Integer.parseInt(fileName);
	  // The cutoff is compared as a string, which orders equal-length digit names numerically. A
	  // name equal to the cutoff is kept, not accepted.
	  accept = (fileName.compareTo(mLastDirectoryName) < 0);
	  // The extra condition is consulted only for names that already passed the age test.
	  if ((accept) && (mCondition != null)) {
	    accept = mCondition.accept(f);
	  }
	} catch (NumberFormatException exception) {
	  /* Not a valid directory - not in the correct format or
	     contains letters - accept is already set for false  */
	  accept = false;
	}
      }

      return(accept);

    }
    
    public DateDirectoryFilter(int daysBefore, FileFilter condition) {
      GregorianCalendar tempCalendar = new GregorianCalendar();
      // The cutoff is computed once here, so every entry in one listing is judged against the same
      // date.
      tempCalendar.add(Calendar.DAY_OF_YEAR,-daysBefore);
      mLastDirectoryName = DateUtilities.getDicomDateString(tempCalendar.getTime());
      mCondition = condition;
    }

  }  

  public static File getSystemTempDir() {
    return (new File(System.getProperty("java.io.tmpdir")));
  }

  /** 
   * Executes copy from input stream to output stream using the supplied
   * buffer.
   *  
   * @param in da in.
   * @param out da out.
   * @param inBuf a temporary buffer.
   * 
   * @return number of bytes copied.
   * 
   * @exception IOException.
   */
  public static long copy(InputStream in, OutputStream out, byte[] inBuf) throws IOException {
    long bytesRead = 0;
    int bufLen = -1;
    
    // A read can return fewer bytes than the buffer holds, so only bufLen bytes are written. inBuf
    // must be non-empty, because a zero-length read returns 0 and never -1.
    while (( bufLen = in.read(inBuf, 0, inBuf.length)) != -1) {
      out.write(inBuf, 0, bufLen);
      bytesRead += bufLen;
    }
    return bytesRead;
  }

  /** 
   * Executes copy from input stream to output stream using a 20 KB buffer.
   *  
   * @param in da in.
   * @param out da out.
   * 
   * @return number of bytes copied.
   * 
   * @exception IOException.
   */
  public static long copy(InputStream in, OutputStream out) throws IOException {
    // A fresh buffer is allocated on every call.
    return copy(in, out, new byte[20 * 1024]);
  }

  /** 
   * Copy a file.
   *   
   * @param srcFile file name.
   * @param dstFile file name.
   *
   */
  public static void copyFile (File srcFile, File dstFile) throws IOException {

    FileInputStream  in  = null;
    FileOutputStream out = null;

    try {

      // setup the in and output streams

      in  = new FileInputStream (srcFile);
      // Opening the destination creates it or truncates it, even if the transfer then fails.
      out = new FileOutputStream (dstFile);

      FileChannel inChannel  = in.getChannel();
      FileChannel outChannel = out.getChannel();

      // transfer the full contents of the file

      long n = outChannel.transferFrom (inChannel, 0, srcFile.length ());

      // Test whether we have written all the data.

      // This would occur of there is no room the destination drive, for instance

      if (n != srcFile.length ()) {

	throw new IOException ("Short write: " + n +
			       " out of " + srcFile.length () +
			       " bytes written to disk");

      }

    } finally {

      // close in and out

      if (in != null) {

	// A failure closing the input is swallowed so the output still gets closed. An exception from
	// closing the output propagates.
	try {

	  in.close();

	} catch (IOException e) {

	}

      }

      if (out != null) {

	out.close ();

      }

    }

  }

  /**
   * Read a file.
   *
   * @param file name of the file to read.
   *
   */
  public static byte[] readFile (File file) throws FileNotFoundException, IOException {

    // Read the input file as a byte array

    byte[] b = new byte [(int) file.length ()];
    FileInputStream in = null;
    try {

      in = new FileInputStream (file);

      // The array is sized from file.length() beforehand. If the file shrank meanwhile, readFully
      // throws EOFException. Bytes added after sizing are not read.
      new DataInputStream (in).readFully (b);

    } finally {
      if (in != null) {
        in.close ();
      }
    }

    return b;

  }

  /**
   * Move a file.
   */
  public static boolean moveFile (File srcFile, File dstFile) 
    throws FileNotFoundException, IOException {

    // renameTo can fail, for example across file systems. The fallback copies and then deletes,
    // and the result then reflects only the delete. A failed copy throws and leaves the source in
    // place.
    if (!srcFile.renameTo(dstFile)) {
      copyFile(srcFile, dstFile);
      return srcFile.delete();
    } else {
      return true;
    }
  }

  /** 
   * Create a temporary directory in a specified directory.
   * 
   * @param baseDir File representing directory to create new directory in.
   * @param prefix String to be added to start of generated directory name.
   * @param suffix String to be added to end of directory name.
   * 
   * @return File representing new directory.
   * 
   * @exception IOException if directory creation fails.
   */
  public static File createTempDir(File baseDir, String prefix, String suffix) throws IOException {
    if (baseDir.isDirectory() == false) {
      throw new IOException("Base directory " + baseDir + " does not exist or is not a directory");
    }

    if (prefix == null) {
      prefix = "";
    }
    if (suffix == null) {
      suffix = "";
    }
    
    File newDir;
    // The loop repeats until the generated name does not exist. nextInt can be negative, so "job"
    // and ".d" may produce "job-1234.d".
    synchronized (mRandomLock) {
      do {
        newDir = new File(baseDir, prefix + mRandom.nextInt() + suffix);
      } while (newDir.exists());
    }

    if (newDir.mkdir() == false) {
      throw new IOException("Cannot create temporary directory " + newDir);
    }

    return newDir;
  }

  /** 
   * Creates a directory.
   * 
   * @param fileDirectory a file directory.
   * 
   * @return boolean.
   */
  public static boolean createDirectory(File fileDirectory) {

    // mkdirs returns false when the directory already exists, so success is judged by isDirectory
    // instead.
    fileDirectory.mkdirs();
    
    return fileDirectory.isDirectory();
  }

  /** 
   * Creates a directory .
   * 
   * @param fileDirectory a file directory.
   * 
   * @return boolean.
   */
  public static boolean createDirectory(String fileDirectory) {

    return createDirectory(new File(fileDirectory));

  }

  /**
   * Removes a directory and it's contents.
   *
   * @param dirName a String of the directory to remove.
   *
   * @return boolean regarding success.
   */
  public static boolean removeDirectory(String dirName) {

    if (dirName == null) {

      return false;

    } else {

      return removeDirectory(new File(dirName));

    }

  }

  /**
   * Removes a directory and it's contents.
   *
   * @param parentDir a File of the directory to remove.
   *
   * @return boolean regarding success.
   */
  public static boolean removeDirectory(File parentDir) {
    return removeDirectory(parentDir, null);
  }
  
  /**
   * Removes a directory and it's contents.
   *
   * @param parentDir a File of the directory to remove.
   *
   * @return boolean regarding success.
   */
  public static boolean removeDirectory(File parentDir, FileFilter filter) {
    
    if (parentDir.isDirectory() == false) {

      return false;
    
    } else {

      File[] files = null;

      try {

        // An unlistable directory (null or SecurityException) is treated as empty, so its own
        // delete is still attempted.
        files = parentDir.listFiles();

      } catch (SecurityException se) {

      }

      if (files == null) {

        files = new File[0];

      }
    
      for (int i = 0; i < files.length; i++) {

        File currentFile = files[i];

        if (currentFile.isDirectory()) {

          // Subdirectory results are ignored. Files rejected by the filter stay behind, which
          // makes the enclosing delete fail and this method return false.
          removeDirectory(currentFile, filter);
        
        } else {
        
          try {

            // If the filter is set, see if wants to accept the file before removing.
            
            if (filter == null || filter.accept(currentFile)) {
              currentFile.delete();
            }
          
          } catch (SecurityException se) {

            se.printStackTrace();

          }

        }
      
      }

      try {

        // The result reflects only whether parentDir itself was deleted.
        return parentDir.delete();
      
      } catch (SecurityException se) {

        se.printStackTrace();
        return false;

      }
    
    }

  }

  public static boolean removeDirectoryContents(File parentDir) {
    return removeDirectoryContents(parentDir, null);
  }
      
  /**
   * Unlike removeDirectory, parentDir itself is kept.
   */
  public static boolean removeDirectoryContents(File parentDir, FileFilter filter) {
    File[] files = parentDir.listFiles();
    boolean successful = true;
    
    if (files != null && files.length > 0) {
      for (int i = 0; i < files.length; i++) {
      
        File currentFile = files[i];
      
        // The filter applies only to plain files. Subdirectories are always emptied and their
        // deletion attempted.
        if (currentFile.isFile()) {
        
          if (filter == null || filter.accept(currentFile)) {
            if (currentFile.delete() == false) {
              successful = false;
            }
          }
        
        } else if (currentFile.isDirectory()) {

          removeDirectoryContents(currentFile, filter);

          // A subdirectory that kept rejected files cannot be deleted, so the result turns false
          // here.
          if (currentFile.delete() == false) {
            successful = false;
          }

        }
      
      }
    }
    
    return successful;
  }

  /**
   * Remove some directories.
   *
   * @param dirArray directories to remove.
   * 
   * @return number of directories removed.
   */
  public static int removeDirectories(File[] dirArray) {
    int numRemoved = 0;
    
    if (dirArray != null) {

      // Each directory is removed independently, and only full successes are counted.
      for (File dir:dirArray) {
      
        if (removeDirectory(dir) == true) {
          numRemoved++;
        }

      }
      
    }
    
    return numRemoved;
  }

  /** 
   * Determines if a file or directory exists.
   * 
   * @param path a path to a directory or file.
   * 
   * @return boolean regarding presence of directory or file.
   */
  public static boolean exists(String path) {
	 File file = new File(path);
	 
	 return file.exists();
  }

  /** 
   * Method to take a collection of Files and delete them all 
   *  using the supplied file filter
   *
   * WARNING: Any directories passed to this method will not be removed to try
   * and force the user to think about deleting a directory - should they use
   * the removeDirectories() methods to achieve that.
   * 
   * @param filesToRemove collection of File objects to remove
   * @return count of files deleted
   */
  public static int performFileDeletion(Collection filesToRemove,
                                        FileFilter ff) {

    // The collection must be modifiable and hold File objects. Deleted entries are removed from
    // it, so afterwards it holds only what survived.
    Iterator iter = filesToRemove.iterator();

    int count = 0;
    while( iter.hasNext() )  {

      File f = (File)iter.next();
      if (ff == null || ff.accept (f)) {

        if ( f.delete() ) {

           iter.remove ();
           count++;

        }

      }


    }
    
    return count;

  }

  /** 
   * Remove all files older than X minutes in a directory.
   *
   * @param rootDir root directoriy to search.
   * @param maxTimeMinutes delete time.
   * 
   * @return number of files deleted.
   */
  public static int removeAllFilesOlderThanXminutes(String rootDir, 
                                                    long maxTimeMinutes) {

    return FileOperations.removeAllFilesOlderThanXminutes (rootDir, 
                                                           maxTimeMinutes, 
                                                           null);

  }

  /**
   * Remove all of the files older than "maxTimeMinutes" from the directory
   * removeAllFilesFromDir " - only if these files pass the provided FileFilter (ff).
   * WARNING this should really never be used on the root of the filesystem.
   *
   * @param removeAllFilesFromDir root directoriy to search.
   * @param maxTimeMinutes delete time in minutes
   * @param ff filter used to decide if the file should be deleted
   *
   * @return number of files deleted.
   */
  public static int removeAllFilesOlderThanXminutes(String removeAllFilesFromDir,
                                                    long maxTimeMinutes,
                                                    FileFilter ff) {

    // Only absolute paths are accepted.

    if (!removeAllFilesFromDir.startsWith("/")) {

      // -1 means the path was rejected, as distinct from 0 files deleted. Only paths starting with
      // "/" count as absolute.
      return -1;

    }


    return FileOperations.performFileDeletion (FileOperations.getAllFilesOlderThanXminutes (removeAllFilesFromDir,
                                                                                            maxTimeMinutes), ff);

  }

  /** 
   * Remove directories older than a set number of days.
   *
   * @param rootDir root directoriy to search.
   * @param maxDays number of days old.
   * 
   * @return number of directories deleted.
   */
  public static int removeAllDirsOlderThanXDays(String rootDir, int maxDays) {

    return FileOperations.removeAllDirsOlderThanXDays (rootDir, maxDays, null);

  }

  /**
   * Remove directories older than a set number of days.
   *
   * @param rootDir root directoriy to search.
   * @param maxDays number of days old.
   *
   * @return number of directories deleted.
   */
  public static int removeAllDirsOlderThanXDays(String rootDir,
                                                int maxDays,
                                                FileFilter ff) {

    // Only absolute paths are accepted.

    if (!rootDir.startsWith("/")) {

      // -1 means the path was rejected, as distinct from 0 directories deleted.
      return -1;

    }


    // Only immediate children of rootDir are considered. A null listing from a non-directory
    // yields 0 removed.
    return FileOperations.removeDirectories (FileOperations.getAllDirectoriesOlderThanXDays (rootDir, maxDays, ff));

  }

  /** 
   * Get all files older than a certain age.
   * 
   * @param rootDir starting point for the search.
   * @param maxTimeMinutes number of minutes old.
   * 
   * @return Vector of File objects corresponding to old files.
   */
  public static Vector getAllFilesOlderThanXminutes(String rootDir, long maxTimeMinutes) {

    // The recursive listing returns plain files only, so directories are never collected for
    // deletion.
    List filesList = ListFiles.getAllFiles (new File(rootDir));

    Iterator iter = filesList.iterator();

    File currFile = null;

    Vector oldFiles = new Vector();

    while( iter.hasNext() )  {

      currFile = (File)iter.next();

      if( fileOlderThanXminutes( currFile, maxTimeMinutes ) ) {

        oldFiles.add( currFile );

      }

    }

    return oldFiles;

  }

  /** 
   * Get all date-named directories older than a number of days.
   * 
   * @param rootDir starting point for the search.
   * @param maxDays number of days old.
   * 
   * @return a File[].
   */
  public static File[] getAllDirectoriesOlderThanXDays(String rootDir, int maxDays, FileFilter ff) {
    File fileDirectory = new File(rootDir);
    
    return fileDirectory.listFiles(new DateDirectoryFilter(maxDays, ff));
  }

  /** 
   * Check if a file is older.
   * 
   * @param reference File object.
   * @param maxTimeSeconds delete time in seconds.
   * 
   * @return boolean true if file is  older that specified value.
   */
  public static boolean fileOlderThanXSeconds(File reference, long maxTimeSeconds) {
    // A file that does not exist never counts as old.
    if( !reference.exists() ) {
	return false;
    }

    Date lastModified = new Date( reference.lastModified() );
    Date thresholdDate = getThresholdDate( maxTimeSeconds );

    // Strictly older: with 3600 seconds at 12:00 the threshold is 11:00, so a file modified at
    // 10:59 is old and one modified at exactly 11:00 is not.
    if( thresholdDate.after( lastModified ) ) {
	return true;
    }

    return false;
  }

  /** 
   * Check if a file is older.
   * 
   * @param reference File object.
   * @param maxTimeMinutes delete time in minutes.
   * 
   * @return boolean true if file is older that specified value.
   */
  public static boolean fileOlderThanXminutes(File reference, long maxTimeMinutes) {
	 // Minutes are converted to seconds: 90 minutes is 5400 seconds.
	 return fileOlderThanXSeconds( reference, 60 * maxTimeMinutes );
  }

  private static final Date getThresholdDate( long maxTimeSeconds ) {
	 // Get current time
  	 Calendar cal = Calendar.getInstance();
  	 Date currTime = cal.getTime();
  	 long currTimeLong = currTime.getTime();

  	 // Now find current time less max time
  	 // Convert maxTime in seconds to milliseconds
  	 currTimeLong -= ( maxTimeSeconds * 1000 );

  	 // Now create another date with the desired threshold 
  	 Date thresholdDate = new Date( currTimeLong );

	 return thresholdDate;
  }

  /** 
   * Gunzip file.
   * 
   * @param in Input filename.
   * @param out Output filename.
   * 
   * @exception IOException.
   */
  public static void gunzip (String in, String out) throws IOException {

    GZIPInputStream gin = null;
    FileOutputStream fos = null;

    try {

      // The GZIPInputStream constructor reads the gzip header, so a missing or non-gzip input
      // fails before the output file is created.
      gin = new GZIPInputStream (new FileInputStream (in));

      fos = new FileOutputStream (out);
      byte[] buf = new byte[2048];
      int len;

      while ((len = gin.read(buf)) != -1) {

	fos.write(buf, 0, len);

      }

    } finally {

      // The nested finally closes the output even when closing the input throws.
      try {

	if (gin != null) {

	  gin.close();

	}

      } finally {

	if (fos != null) {

	  try {

	    fos.flush();

	  } finally {

	    fos.close();

	  }

	}

      }

    }

  }

  /** 
   * Gzip file.
   * 
   * @param inFileStr input filename.
   * @param outFileStr output filename.
   * 
   * @exception IOException.
   */
  public static void gzip(String inFileStr, String outFileStr) throws IOException {

    GZIPOutputStream gzipOut = null;
    FileInputStream in = null;

    try {

      // Read standard file

      in = new FileInputStream(inFileStr);

      // The output is opened only after the input opened successfully, so a missing input leaves
      // no output file.
      gzipOut = new GZIPOutputStream(new FileOutputStream(outFileStr));

      byte[] buffer = new byte[2048];
      int len;

      while ((len = in.read(buffer)) != -1) {

	gzipOut.write(buffer, 0, len);

      }

    } finally {

      if (in != null) {

	in.close();

      }

      if (gzipOut != null) {

	gzipOut.flush();
	// finish writes the remaining compressed data and the gzip trailer. Without it the archive is
	// truncated.
	gzipOut.finish();
	gzipOut.close();

      }

    }

  }

  /** 
   * Copy directory and subdirectories.
   * 
   * @param fromDir directory to copy contents from.
   * @param toDir directory to copy contents to.
   * 
   * @exception IOException.
   */
  public static void copyDirectory(File fromDir, File toDir) throws IOException {
    copyDirectory(fromDir, toDir, null);
  }

  /** 
   * Copy directory and subdirectories.
   * 
   * @param fromDir directory to copy contents from.
   * @param toDir directory to copy contents to.
   * 
   * @exception IOException.
   */
  public static void copyDirectory(File fromDir, File toDir, FileFilter ff) throws IOException {
    File[] files = fromDir.listFiles();
    if (files == null) {
      throw new IOException("Unable to list directory " + fromDir);
    }

    for (int i = 0; i < files.length; i++) {

      // The filter is applied to directories too: a rejected directory is skipped with its entire
      // subtree. toDir must already exist; only subdirectories are created here.
      if (ff == null || ff.accept(files[i])) {
      
        if (files[i].isFile()) {

          copyFile(files[i], new File(toDir, files[i].getName()));

        } else if (files[i].isDirectory()) {

          File newDir = new File(toDir, files[i].getName());
          newDir.mkdirs();
          copyDirectory(files[i], newDir, ff);

        }

      }

    }

  }

  /**
   * Delete the target file, to ensure that the rename will succeed.
   */
  public static boolean forceRename(File source, File target) {
    
    // A failed delete is warned about only if the target still exists, since a missing target is
    // no obstacle. The rename is attempted either way.
    if ((!target.delete()) && target.exists()) {
      
      DebugManager.getDefault().printWarning("forceRename failed to delete " + target);
      
    }
    if (!source.renameTo(target)) {
      
      DebugManager.getDefault().printWarning("Failed to rename " + source + " to " + target);
      
      return false;
    } else {
      
      return true;
      
    }
    
  }

  /**
   * % rename source target
   * % rm old-target
   */
  public static boolean atomicReplace(File source, File target) {
    
    File tmpFile = null;
    try {
      
      // The temp file is made in the target's own directory so the renames below stay on one file
      // system. It is created empty and then replaced by forceRename.
      tmpFile = File.createTempFile("atomicReplace", null, target.getAbsoluteFile().getParentFile());
      
    } catch (IOException ioe) {

      DebugManager.getDefault().printException("Failed to create temp directory", ioe);

      return false;
    }
    
    // Proceeds if the old target was moved aside or there was no target at all. In the latter case
    // forceRename fails but has already deleted the temp file.
    boolean success = forceRename(target, tmpFile) || !target.exists();
    if (success) {
      
      success = source.renameTo(target);
      if (success) {
	
	// The old version is discarded only after the source is in place.
	tmpFile.delete();
	
	return true;
	
      } else {
	
	// Restore the target
	
	if (tmpFile.renameTo(target)) {
	
	  return false;
	
	} else {
	  
	  // Here both renames failed. The target path is empty and the old content remains in tmpFile.
	  DebugManager.getDefault().printError("FileOperations.atomicReplace() of " + target + 
					       " failed, but we could not replace old version");
	  
	  return false;
	}
	
      }
      
    } else {
      
      return false;
      
    }
    
  }

  /**
   * Check if a directory can be written by creating a small temporary
   * file in it.
   *
   * @param testDir directory to check
   * @return true if the directory is writeable
   */
  public static boolean canWriteDirectory (File testDir) {
    
    return canWriteDirectory(testDir, true);
    
  }
  
  /**
   * Only on Linux is File.canWrite() consulted as well; elsewhere
   * just the temporary file check is made.
   **/
  public static boolean canWriteDirectoryOSSpecific (File testDir) {
    
    // os.name must equal "Linux" exactly.
    if ("Linux".equals(System.getProperty("os.name"))) {
    	
      return canWriteDirectory (testDir, true);
      
    } else {
      
      return canWriteDirectory (testDir, false);
      
    }
    
  }
  
  private static final boolean canWriteDirectory(File testDir,
						 boolean useCanWrite) {
    
    if (testDir == null) {
      
      return false;
      
    }
    
    boolean canWrite = (useCanWrite ? testDir.canWrite() : true);
    
    if ( canWrite && testDir.isDirectory() ) {
      
      File testFile = null;
      try {
	testFile = File.createTempFile ("temp", null,
					testDir);
      }
      catch (IOException ioe) {
	canWrite = false;
      }
      finally {
	// The finally block overrides the catch. The result depends only on whether the temp file was
	// created, and its deletion result is ignored.
	canWrite = (testFile != null ? true : false);
	if (testFile != null) {
	  testFile.delete();
	}
      }
      
      return canWrite;
      
    }
    
    return false;
    
  }
  
  public static void writeStringToFile(String fileData, File outputFile) throws IOException {
    // This overwrites outputFile. Characters outside ISO-8859-1 cannot be encoded and are written
    // as '?'.
    Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile), "ISO-8859-1"));
    try {
      out.write(fileData);
    } finally {
      out.close();
    }
  }

}
