/*
 * Checks the HTML row that ImpressionsFormatter builds for one impression, and how it names the
 * author from last name, first name and user id.
 */
package BrineVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ImpressionsFormatterTest
{
    @Test
    public void escapesTheTextAndKeepsItsLines()
    {
        String html = ImpressionsFormatter.impressionToHtml("a<b> & \"c\"\nd", "O'Neil", "Ann", "aon",
                                                            "2024-01-02 03:04", "host", "555", null);

        // The impression text must have <, >, & and quotes escaped and its newline turned into
        // <br>, while the apostrophe in the name stays as it is.
        assertTrue(html, html.indexOf("<td class='impressionsdata'>a&lt;b&gt; &amp; &quot;c&quot;<br>d</td>") > 0);
        assertTrue(html.indexOf("<td class='impressionsdata'>O'Neil, Ann (aon)</td>") > 0);
        assertTrue(html.indexOf("<td class='impressionsdata'>2024-01-02 03:04</td>") > 0);
    }

    @Test
    public void namesTheUserByIdWithoutAFullName()
    {
        // Without both name parts the id alone is used; with no id either, the result is
        // "(unknown)".
        assertEquals("aon", ImpressionsFormatter.formatRealName(null, "Ann", "aon"));
        assertEquals("(unknown)", ImpressionsFormatter.formatRealName("O'Neil", null, null));
    }
}
