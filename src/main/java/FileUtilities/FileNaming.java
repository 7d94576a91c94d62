package FileUtilities;

import DataStructures.Pair;

import java.io.File;

/**
 * Simple class that contains methods that handle names of files.
 */

public class FileNaming {

    //  Note that ":" is a bad idea as a filename character
    public final static String INVALID_FILENAME_CHARS = "[\\\\/:\\*\\?\\\"<>\\|,]";

    /**
     * Remove invalid file naming characters from a proposed filename.
     */
    public static String stripInvalidCharacters(String candidateFilename) {

	// The constant is a regex character class, so every listed character is removed wherever it
	// occurs: "a/b:c?.txt" gives "abc.txt".
	return candidateFilename.replaceAll(INVALID_FILENAME_CHARS ,"");

    }

    public static String baseName(String path) {

	return baseName(path, File.separatorChar);

    }

    public static String baseName(String path, String suffix) {

	return baseName(path, suffix, File.separatorChar);

    }

    /**
     * Obtain basename of a path that uses "/" as the separator.
     */
    public static String urlBaseName (String path) {

	return baseName(path, '/');

    }

    public static String urlBaseName(String path, String suffix) {

	return baseName(path, suffix, '/');

    }

    private static final String baseName(String path, char separatorChar) {

	int lastIndexOfSeparatorChar = path.lastIndexOf(separatorChar);

	// With no separator the whole path is the base name. A trailing separator yields an empty
	// string: "dir/" gives "".
	return (lastIndexOfSeparatorChar == -1 ? path :
		path.substring(lastIndexOfSeparatorChar + 1));

    }


    private static final String baseName(String path, String suffix,
				  char separatorChar) {

	String baseName = baseName(path, separatorChar);

	// The suffix is removed only when something would remain, so "x.txt" with ".txt" gives "x",
	// but ".txt" with ".txt" stays ".txt".
	if (baseName.endsWith(suffix) && baseName.length() > suffix.length()) {

	    return baseName.substring(0,baseName.lastIndexOf(suffix));

	} else {

	    return baseName;

	}

    }

    public static String dirName(String path) {

	return dirName(path, File.separatorChar);

    }

    public static String urlDirName(String path) {

	return dirName(path, '/');

    }

    public static String dirName(String path, char separatorChar) {

	int index = path.lastIndexOf(separatorChar);

	// A separator at index 0 keeps the root: "/a" gives "/", "a/b" gives "a", and "b" gives ".".
	return (index == -1 ? "." :  path.substring(0,index == 0 ? 1 : index));

    }

    /**
     * Return child, relative to parent.
     */

    public static File getRelativePath (File parent, File child) {

	if (child == null) {

	    return null;

	}

	File childsParent = child.getParentFile();

	// File.equals compares pathnames as written, so parent and child must be spelled the same way
	// (both absolute or both relative) for a match to be found.
	if (parent.equals(childsParent)) {

	    return new File(child.getName());

	} else {

	    // Climbs the child's ancestors one level per call. Reaching the top without a match passes
	    // a null child and so returns null.
	    File childsParentRelativeToParent = getRelativePath(parent, childsParent);

	    if (childsParentRelativeToParent == null) {

		return null;

	    } else {

		return new File(childsParentRelativeToParent, child.getName());

	    }

	}

    }

    /**
     * Split an absolute or relative pathname into a pair, where the first part
     * is the filename by itself and the second, the extension. Note if there is a
     * no extension the second part will be the empty string. If pathname was
     * passed in as null, return ("", "").
     */
    public static Pair splitExtension(File pathname) {

	if (pathname == null) {

	    return new Pair("", "");

	}

	String nameOnly = pathname.getName();

	// Splits at the last dot, and the extension keeps its dot: "a.tar.gz" gives ("a.tar", ".gz"),
	// and ".bashrc" gives ("", ".bashrc").
	int dotPosition = nameOnly.lastIndexOf('.');

	if (dotPosition < 0) {

	    return new Pair(nameOnly, "");

	} else {

	    return new Pair(nameOnly.substring(0, dotPosition),
		    nameOnly.substring(dotPosition));

	}

    }

    public static void main (String[] args) {

	if (args.length == 0) {

	    System.out.println("Usage: FileNaming <test pathname>");

	    System.exit(1);

	}



	System.out.println("Dirname is: " + dirName(args[0]));



	// An optional second argument is used as the suffix to strip.
	if (args.length == 2) {

	    System.out.println("Basename is: " + baseName(args[0], args[1]));

	} else {

	    System.out.println("Basename is: " + baseName(args[0]));

	}

    }

    private FileNaming() {}

}
