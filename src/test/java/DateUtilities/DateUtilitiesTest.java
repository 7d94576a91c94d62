/*
 * Checks that DateUtilities turns DICOM date and time strings into values and back while four
 * threads do so at once, and that an empty DateExtractor has no calendar.
 */
package DateUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class DateUtilitiesTest
{
    @Test
    public void dicomDatesAndTimesParseRightOnSeveralThreads() throws Exception
    {
        final List failures = new Vector();
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++)
        {
            // Each thread gets a day and an hour of its own, so a value parsed on one thread and
            // formatted on another would not match.
            final String day = "2024010" + (t + 1);
            final String time = "0" + (t + 1) + "0000";
            threads[t] = new Thread() {
                public void run()
                {
                    for (int i = 0; i < 2000; i++)
                    {
                        try
                        {
                            // The time is compared with startsWith because the formatted time may
                            // carry more digits than the six given.
                            if (!DateUtilities.getDicomDateString(DateUtilities.parseDicomDate(day)).equals(day)
                                || !DateUtilities.getDicomTimeString(DateUtilities.parseDicomTime(time)).startsWith(time))
                            {
                                failures.add(day);
                            }
                        }
                        catch (Exception e)
                        {
                            // Mismatches and exceptions are collected rather than thrown, because
                            // an exception on these threads would not fail the test; the Vector
                            // takes adds from all four threads.
                            failures.add(e);
                        }
                    }
                }
            };
            threads[t].start();
        }
        for (int t = 0; t < threads.length; t++)
        {
            // Every thread must end before the failures are counted.
            threads[t].join();
        }

        assertEquals(0, failures.size());
    }

    @Test
    public void anExtractorWithNoDateHasNoCalendar()
    {
        assertNull(new DateExtractor().getCalendar());
    }
}
