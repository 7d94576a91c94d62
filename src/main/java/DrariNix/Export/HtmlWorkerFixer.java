/*
 * Cleans up report body HTML before it goes into the PDF, either by passing it through JTidy and
 * then rewriting the markup with regular expressions, or by escaping it when JTidy reports parse
 * errors. fixHtml drives the process: it normalises whitespace, calls tidy to get the body
 * contents, turns paragraph and heading ends into line breaks, strips div and p tags, and trims
 * leading and trailing line breaks with htmlTrim. The result always starts with a single "<br />".
 */
package DrariNix.Export;

import LandeNor.DebugManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.w3c.tidy.Tidy;

public class HtmlWorkerFixer
{
  private static final String  EMPTY_HTML_PARAGRAPH = "<br />";
  private static final String  BR_TAG               = "<br\\s*/?>";
  /**
   * Matches optional whitespace followed by one or more br tags, each with trailing whitespace, so
   * "  <br/> <BR>" matches as one run.
   */
  private static final String  BR_AND_WHITESPACE    = "\\s*(" + BR_TAG + "\\s*)+";
  private static final String  LEADING_HTML_WHITESPACE  = "\\A" + BR_AND_WHITESPACE;
  private static final String  TRAILING_HTML_WHITESPACE = BR_AND_WHITESPACE + "\\Z";
  /**
   * Case-insensitive and anchored at both ends of the input, so only line-break runs at the very
   * start or very end are removed, and breaks inside the text stay.
   */
  private static final Pattern HTML_WHITESPACE = Pattern.compile(LEADING_HTML_WHITESPACE + "|" + TRAILING_HTML_WHITESPACE, Pattern.CASE_INSENSITIVE);

  static String fixHtml(String theInputHtml)
  {
    String aHtmlAddendum;
    String anHtmlOutput;

    anHtmlOutput = EMPTY_HTML_PARAGRAPH;
    
    // Drop whitespace in front of line breaks and at the end
    theInputHtml = theInputHtml.replaceAll("\\s*([\\n\\r]+|$)", "$1");

    // Only the uppercase "<PRE>" is matched, because replaceAll is case sensitive; preformatted
    // blocks written that way are wrapped in a size 1 font.
    theInputHtml = theInputHtml.replaceAll("<PRE>", "<FONT size=1><PRE>");

    try
    {
      aHtmlAddendum = tidy(theInputHtml);

      // Add a line break after closing heading and pre tags
      aHtmlAddendum = aHtmlAddendum.replaceAll("(</h.>|</pre>)", "$1<br />");
      
      // Strip div tags and opening paragraph tags
      aHtmlAddendum = aHtmlAddendum.replaceAll("</?div(\\s+[^>]*)*>", "");
      
      aHtmlAddendum = aHtmlAddendum.replaceAll("<p(\\s+[^>]*)*>", "");
      
      // Runs before the general "</p>" rewrite, so a paragraph that ends a table cell adds no line
      // breaks inside the cell.
      aHtmlAddendum = aHtmlAddendum.replaceAll("</p\\s*>\\s*</td", "</td");

      // Each remaining paragraph end becomes two line breaks, which stand in for the spacing
      // between paragraphs.
      aHtmlAddendum = aHtmlAddendum.replaceAll("</p>", "<br /><br />");
    }
    catch (IllegalArgumentException anIllegalArgumentException)
    {
      // Tidy failed, so escape the tags so the text can still be printed
      final String aMessage = new StringBuffer("Could not tidy up report body html. Returning text with escaped html tags. Input HTML follows JTidy errors: ").append(anIllegalArgumentException.getMessage()).append('\n').append(theInputHtml).toString();

      DebugManager.getDefault().printWarning(aMessage);
      
      // Only "<" is escaped, which is enough for the tags to print as literal text.
      aHtmlAddendum = theInputHtml.replaceAll("<", "&lt;");
    }

    // The output always starts with a line break
    anHtmlOutput += htmlTrim(aHtmlAddendum);
    
    return anHtmlOutput;
  }

  static String htmlTrim(final String theHtml)
  {
    // Example: "  <br/><BR>Text<br /> " becomes "Text".
    return HTML_WHITESPACE.matcher(theHtml).replaceAll("");
  }
  
  static String tidy(final String theHtml)
  {
    final Tidy aTidy = new Tidy();
    
    aTidy.setShowWarnings(false);
    aTidy.setQuiet(true);
    aTidy.setXHTML(true);
    aTidy.setTidyMark(false);
    aTidy.setXmlSpace(false);
    // Omitting the doctype and the tidy mark keeps the output limited to the markup that is later
    // cut down to the body.
    aTidy.setDocType("omit");
    aTidy.setEncloseBlockText(true);
    aTidy.setBreakBeforeBR(false);
    aTidy.setWord2000(true);
    aTidy.setInputEncoding("UTF-8");
    aTidy.setOutputEncoding("UTF-8");

    // Err output is returned to string so we can append it to the throwable's message
    final ByteArrayOutputStream aTidyErrorOutputStream = new ByteArrayOutputStream();
    final PrintWriter           aTidyErrorWriter       = new PrintWriter(aTidyErrorOutputStream);

    aTidy.setErrout(aTidyErrorWriter);
    
    final ByteArrayOutputStream aTidyOutputStream      = new ByteArrayOutputStream();

    // The input is encoded as UTF-8 to match the input encoding set on Tidy above.
    aTidy.parse(new ByteArrayInputStream(theHtml.getBytes(StandardCharsets.UTF_8)), aTidyOutputStream);
    
    aTidyErrorWriter.flush();
    
    final int aParseErrors = aTidy.getParseErrors();
    
    // Any parse error at all rejects the input, with the captured error text placed in the
    // exception message for fixHtml to log.
    if (aParseErrors > 0)
      throw new IllegalArgumentException("jTidy could not process the HTML: " + aTidyErrorOutputStream.toString().trim());
    
    final String aHtml = aTidyOutputStream.toString(StandardCharsets.UTF_8);
    // Keeps only what lies between the first "<body>" and the last "</body>", trimmed, so the
    // caller receives a fragment without the html and head wrapper.
    final String anHtmlBody = aHtml.substring(aHtml.indexOf("<body>") + "<body>".length(),
                                              aHtml.lastIndexOf("</body>")).trim();
    
    return anHtmlBody;
  }
}
