package BrineVik;

import StringUtilities.StringEscape;

/**
 * Builds the HTML for an impression. The CSS class names used in the table must match those
 * defined in the page stylesheet.
 */
public class ImpressionsFormatter
{
    public static final String SEPARATOR = "<p>\n";

    /**
     * The outer <code>html</code> and <code>body</code> tags include
     * a <code>style</code> that applies to elements inside the HTML.
     * The style is hard-coded here.
     *
     * @param    body  top-level body content
     *
     * @return   body with "html","head","style", etc. surrounding it.
     *
     */

    public static String addHtmlStyleAndBodyTags(String body)
    {
        StringBuffer result = new StringBuffer();

        result.append("<html>\n");
        result.append("<head>\n");

        result.append("<style type=\"text/css\">\n");
        // The stylesheet sits inside an HTML comment so browsers that ignore the style tag do not
        // show the CSS as page text.
        result.append("<!--\n");
        result.append(" BODY {\n");
        result.append("  background-color: #C0C0C0;\n");
        result.append("  font-family: Verdana, Arial, Sans-Serif;\n");
        result.append(" }\n");
        result.append(" FORM, SELECT, OPTION, APPLET {\n");
        result.append("  font-family: Verdana, Arial, Sans-Serif;\n");
        result.append(" }\n");
        result.append(" A:link { color: #00305E; TEXT-DECORATION: none }\n");
        result.append(" A:visited { color: #00305E; TEXT-DECORATION: none }\n");
        // These class names are the ones impressionToHtml puts on its table and cells; renaming
        // one side alone drops the styling.
        result.append(" .impressionstable       { color:#000000; font-size:12pt; font-family:verdana,sans-serif,arial; }\n");
        result.append(" .impressionsheading     { background-color:#909090; font-weight:bold; }\n");
        result.append(" .impressionsdata        { background-color:#B0B0B0; }");
        result.append("-->\n");
        result.append("</style>\n");
        result.append("</head>\n");

        result.append("<body>\n");
        // The body is inserted as is, without escaping, so it must already be HTML, such as the
        // output of impressionToHtml.
        result.append(body);
        result.append("</body>");

        result.append("</html>");

        return result.toString();
    }

    /**
     * Escape the supplied impression text and add HTML tags to structure
     * the information.  The text is assumed to <em>not</em> contain
     * any preformatted HTML.
     * @param text new impression to format
     * @param userLastName last name of user entering the impression
     * @param userFirstName first name of user entering the impression
     * @param userId user ID entering the impression
     * @param dateTime date/time impression was entered
     * @param from sender of the impression
     * @param phone sender's phone number
     * @param pager sender's pager number
     * @return HTML-formatted text:
     * <table>
     * <tr><td>Impression Text</td><td><i>text</i></td></tr>
     * <tr><td>Entered by</td><td><i>lName, fName (userId)</i></td></tr>
     * <tr><td>On</td><td><i>dateTime</i></td></tr>
     * <tr><td>From</td><td><i>from</i></td></tr>
     * <tr><td>Phone Number</td><td><i>phone</i></td></tr>
     * <tr><td>Pager Number</td><td><i>pager</i></td></tr>
     * </table>
     */
    public static String impressionToHtml(
        String text, 
        String userLastName, String userFirstName, String userId,
        String dateTime, String from, String phone, String pager
    ) {
        // Escaping happens before newlines become <br>, so the inserted tags survive; swapping the
        // order would escape them into visible text. Only "\n" is replaced, so a "\r" in CRLF text
        // is left in place.
        String escapedText = StringEscape.escapeHtml(text).replaceAll("\n", "<br>");

        StringBuffer result = new StringBuffer();

        result.append("<table class='impressionstable' border=0 cellSpacing=2 cellpadding=2 width=100%>\n");

        result.append("<tr valign=top>\n");
        result.append("<td class='impressionsheading' valign=top width=120>Impression Text</td>\n");
        result.append(
            new StringBuffer("<td class='impressionsdata'>").append(escapedText).append("</td>\n").toString()
        );
        result.append("</tr>\n");

        result.append("<tr valign=top>\n");
        result.append("<td class='impressionsheading'>Entered by</td>\n");
        // formatRealName escapes its own parts, so its result is not escaped again here; escaping
        // twice would show entities as literal text.
        result.append(
            new StringBuffer("<td class='impressionsdata'>")
               .append(formatRealName(userLastName, userFirstName, userId)).append("</td>\n")
               .toString()
            );
        result.append("</tr>\n");

        result.append("<tr valign=top>\n");
        result.append("<td class='impressionsheading'>On</td>\n");
        // Each field is escaped on its own so markup in user input cannot break the table
        // structure.
        result.append(
            new StringBuffer("<td class='impressionsdata'>").append(StringEscape.escapeHtml(dateTime)).append("</td>\n").toString()
        );
        result.append("</tr>\n");

        result.append("<tr valign=top>\n");
        result.append("<td class='impressionsheading'>From</td>\n");
        result.append(new StringBuffer("<td class='impressionsdata'>").append(StringEscape.escapeHtml(from)).append("</td>\n").toString());
        result.append("</tr>\n");

        result.append("<tr valign=top>\n");
        result.append("<td class='impressionsheading'>Phone Number</td>\n");
        result.append(
            new StringBuffer("<td class='impressionsdata'>").append(StringEscape.escapeHtml(phone)).append("</td>\n").toString()
        );
        result.append("</tr>\n");

        result.append("<tr valign=top>\n");
        result.append("<td class='impressionsheading'>Pager Number</td>\n");
        result.append(
            new StringBuffer("<td class='impressionsdata'>").append(StringEscape.escapeHtml(pager)).append("</td>\n").toString()
        );
        result.append("</tr>\n");

        result.append("</table>\n"); 

        return result.toString();        
    }

    /**
     * Return a string describing the person entering an impression.
     * @param lastName the last name
     * @param firstName the first name
     * @param userId the user ID
     * @return "lastName, firstName (userId)"
     * @see #impressionToHtml
     */
    static String formatRealName(String lastName, String firstName, String userId)
    {
        // If either name is missing, the user ID is shown alone, and "(unknown)" is shown when
        // that is missing too.
        if (lastName == null || firstName == null) {
            if (userId == null) {
                return "(unknown)";
            }
            return StringEscape.escapeHtml(userId);
        }
        // Both names are present here, but userId is not checked and is passed to escapeHtml as it
        // is.
        return new StringBuffer()
            .append(StringEscape.escapeHtml(lastName))
            .append(", ")
            .append(StringEscape.escapeHtml(firstName))
            .append(" (").append(StringEscape.escapeHtml(userId)).append(')').
            toString();
    }
}
