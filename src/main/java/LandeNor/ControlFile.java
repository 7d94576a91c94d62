package LandeNor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A control file: named sections of key=value entries.
 * <pre>
 * # a comment
 * [SECTION-NAME]
 * key=value
 * </pre>
 * Blank lines and lines starting with '#' are skipped; keys and values
 * are trimmed.
 */
public class ControlFile
{
    private String mFileName;
    private Map mSections = new LinkedHashMap();


    public ControlFile(String fileName)
    {
	mFileName = fileName;
    }


    /**
     * Reads the file.
     *
     * @throws ControlFileException if it can't be read, or if a line is
     *   neither a section header nor an entry of a section
     */
    public void Read() throws ControlFileException
    {
	mSections.clear();
	try
	{
	    BufferedReader reader = new BufferedReader(new FileReader(mFileName));
	    try
	    {
		Map section = null;
		int lineNumber = 0;
		for (String line = reader.readLine(); line != null; line = reader.readLine())
		{
		    lineNumber++;
		    line = line.trim();
		    if (line.length() == 0 || line.startsWith("#"))
		    {
			continue;
		    }
		    int equals = line.indexOf('=');
		    if (line.startsWith("[") && line.endsWith("]"))
		    {
			section = new LinkedHashMap();
			mSections.put(line.substring(1, line.length()-1).trim(), section);
		    }
		    else if (section != null && equals > 0)
		    {
			section.put(line.substring(0, equals).trim(),
				    line.substring(equals+1).trim());
		    }
		    else
		    {
			throw new ControlFileException(mFileName, "line "+lineNumber+": "+line, null);
		    }
		}
	    }
	    finally
	    {
		reader.close();
	    }
	}
	catch (IOException e)
	{
	    throw new ControlFileIOException(mFileName, null, e);
	}
    }


    /**
     * @return the names of the sections that start with the prefix, in
     *   file order.
     */
    public List GetSectionsStartingWith(String prefix)
    {
	List names = new ArrayList();
	for (Iterator i = mSections.keySet().iterator(); i.hasNext(); )
	{
	    String name = (String)i.next();
	    if (name.startsWith(prefix))
	    {
		names.add(name);
	    }
	}
	return names;
    }


    /**
     * @return the entries of the section, key to value in file order;
     *   empty if there is no such section.
     */
    public Map GetSectionOrdered(String section)
    {
	Map entries = (Map)mSections.get(section);
	return entries == null ? new LinkedHashMap() : entries;
    }
}
