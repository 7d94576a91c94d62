package FileUtilities;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** 
 * Simple class that contains methods that list files or directories. 
 */

public class ListFiles {

  public static List getAllFiles (File f) {

    // Only plain files are returned, with subdirectories flattened into the list.
    File[] files = f.listFiles();
    if( files != null && files.length >= 1 ) {

      List li = new ArrayList(files.length);

      for( File file : files ) {

        if( file.isDirectory() ) {

          li.addAll( getAllFiles( file ) );

        } else {

          li.add( file );

        }

      }

      return li;

    } else {

      // An empty or unlistable directory yields the shared immutable empty list, so callers must
      // not add to the result.
      return Collections.EMPTY_LIST;

    }

	}

  /**
   * List the absolute paths of all files in the directory f that are
   * accepted by the filter ff (or all files if ff is null).
   * It searches any subdirectories that are accepted by the filter.
   *
   * @param f a file object representing a directory; all files in the
   * 	    directory are listed as well as files in any subdirectories.
   * @return a list of the absolute paths of files in the directory f
   */
   public static List listAllFiles(File f, FileFilter ff) {
	  // Returns absolute path Strings, not Files. The filter also decides which subdirectories are
	  // descended, so a filter rejecting directories limits the result to the top level.
	  List li = new ArrayList();

	  File[] files = f.listFiles();
	  
	  for (int i=0; files != null && i < files.length; i++) {
          if (ff == null || ff.accept (files[i])) {
             if (files[i].isFile()) {
                li.add (files[i].getAbsolutePath());
             } else if (files[i].isDirectory()) {
             	li.addAll (listAllFiles (files[i], ff));
             }
          }
	  }
	  return li;
   }



  /**
   * Equivalent to f.listFiles(ff) but declares the arguments as arrays of files and performs
   * operation on all of the arguments in sequence.
   **/
  public static File[] listFiles (File[] f, FilenameFilter ff) {
    
    List li = new ArrayList();
    
    for (int i=0; i<f.length; i++) {
    	
      File[] files = f[i].listFiles(ff);
      // Directories that cannot be listed are skipped without error. Results keep the order of the
      // input array.
      if (files != null) li.addAll (Arrays.asList (files));
    	
    }
    
    return (File[])li.toArray(new File[li.size()]);
    
  }

  /**
   * Equivalent to f.listFiles(ff) but declares the arguments as arrays of files and performs
   * operation on all of the arguments in sequence.
   **/
  public static File[] listFiles(File[] f, FileFilter ff) {

    List li = new ArrayList();

     for (int i = 0; i < f.length; i++) {

     	File[] files = f[i].listFiles(ff);
     	if (files != null) li.addAll (Arrays.asList (files));

     }
    
     return (File[])li.toArray(new File[li.size()]);

  }

  private ListFiles() {}

}// end class
