/*
 * Orders study headers by time. compareOrderDateTimes compares study dates through compareDateTime
 * and checks study date-times only when the dates tie, so orders on the same day are ordered by
 * their times.
 */
package DrariNix.Util;

import GartaTro.OrderHeader;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * ReportViewerUtil class
 * Miscellaneous util methods used by ClinicalViewer/ReportViewer classes
 */
public final class ReportViewerUtil {
	private static final String DATE_FORMAT_STRING = "yyyy/MM/dd";
	private static final String DATETIME_FORMAT_STRING = "yyyy/MM/dd HH:mm";

	public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT_STRING);
	public static final SimpleDateFormat DEFAULT_DATETIME_FORMAT = new SimpleDateFormat(DATETIME_FORMAT_STRING);

    public static final int compareOrderDateTimes(OrderHeader orderHeader1, OrderHeader orderHeader2) {
        Calendar date1 = orderHeader1.getStudyDate();
        Calendar date2 = orderHeader2.getStudyDate();
        int dateComparison = compareDateTime(date1, date2);
        // A non-zero result means the dates differ or exactly one is null, so the date-times are
        // never checked.
        if (dateComparison != 0) {
            return dateComparison;
        }
        else {
            Calendar dateTime1 = orderHeader1.getStudyDateTime();
            Calendar dateTime2 = orderHeader2.getStudyDateTime();
            return compareDateTime(dateTime1, dateTime2); 
        }
    }
    
    // Null dates sort after non-null dates
    public static final int compareDateTime(Calendar c1, Calendar c2) {
        if (c1 == null && c2 == null) {
            return 0;
        }
        else if (c1 == null) {
            // A null first value ranks after a set one. For example, (null, set) returns 1 and
            // (set, null) returns -1.
            return 1;
        }
        else if (c2 == null) {
            return -1;
        }
        else {
            // Compares the instants, so calendars in different time zones are compared by the
            // moment each one denotes.
            return c1.getTime().compareTo(c2.getTime());
        }
    }

}
