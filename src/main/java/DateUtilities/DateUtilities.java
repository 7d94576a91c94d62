package DateUtilities;

import StringUtilities.StringTrim;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static utility methods for dealing with dates, including converting to
 * various formats. All times are local-time.
 *
 * <p> The following formats are supported:</p>
 *
 * <dl>
 * <dt>DICOM Date (VR &#8220;<tt>DA</tt>&#8221;)</dt>
 * <dd>8 numeric chars: <tt>yyyyMMdd</tt>.</dd>
 *
 * <dt>DICOM Time (VR &#8220;<tt>TM</tt>&#8221;)</dt>
 * <dd>2&#8211;6 numeric chars, optionally followed by a fraction:
 * <tt>HH[mm[ss[.S&#8230;S]]]</tt>.</dd>
 *
 * <dt>DICOM Datetime (VR &#8220;<tt>DT</tt>&#8221;)</dt>
 * <dd><tt>yyyyMMddHHmmss.SSS&#177;ZZZZ</tt>.</dd>
 *
 * <dt>ISO Date</dt>
 * <dd>10 chars: <tt>yyyy-MM-dd</tt>.</dd>
 *
 * <dt>ISO Datetime</dt>
 * <dd>23 chars: <tt>yyyy-MM-dd'T'HH:mm:ss.SSS</tt>, fraction is always
 * 3 digits.</dd>
 *
 * <dt>HL7 datetime</dt>
 * <dd>Timestamp with optional trailing fields:
 * <tt>yyyy[MM[dd[HH[mm[ss[.S[S[S[S]]]]]]]]][&#177;ZZZZ]</tt>. The GMT offset
 * is accepted but not applied by {@link #parseHl7DateTime(String)}.</dd>
 *
 * <dt>Timestamp</dt>
 * <dd>SQL timestamp (converted to a Java {@code Date}).</dd>
 * </dl>
 *
 * @see DateExtractor
 * @see #parseHl7DateTime(String)
 */
public class DateUtilities {

    /**
     * These SimpleDateFormat instances are shared by all callers, so every use synchronizes on the
     * instance.
     */
    private static final DateFormat DICOM_DA_FORMAT = new SimpleDateFormat("yyyyMMdd");
    private static final DateFormat DICOM_TM_FORMAT = new SimpleDateFormat("HHmmss.SSS");
    /**
     * Z writes the offset as a sign and four digits, such as +0100.
     */
    private static final DateFormat DICOM_DT_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss.SSSZ");

    private static final DateFormat ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    private static final DateFormat ISO_DATETIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

    private static final DateFormat HL7_DATETIME_FORMAT_LONG
            = new SimpleDateFormat("yyyyMMddHHmmss");
    private static final DateFormat HL7_DATETIME_DISPLAY_FORMAT_LONG
            = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final DateFormat HL7_DATETIME_DISPLAY_FORMAT_SHORT
            = new SimpleDateFormat("yyyy-MM-dd");
    private static final DateFormat DISPLAY_DATETIME_FORMAT
            = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Pattern.COMMENTS ignores the spaces, which only separate the nested groups. Groups 1 to 6
     * are year to second, 7 is the fraction with its dot, and 8 is the offset.
     */
    private static final Pattern HL7_DATETIME_RE = Pattern.compile(
    //  year             |month      |day        |hour       |minute     |second         |fraction |GMT offset
    "(\\d{4})(?: (\\d{2}) (?: (\\d{2}) (?: (\\d{2}) (?: (\\d{2}) (?: (\\d{2}) (\\.\\d{1,4})?)?)?)?)?)?([\\+\\-]\\d{4})?",
            Pattern.COMMENTS);
    /**
     * Indexes match regex groups 1 to 6 and the entries of HL7_DATETIME_FIELD_NAMES, in the same
     * order.
     */
    private static final int HL7_DATETIME_FIELDS[] = {
        Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
        Calendar.HOUR_OF_DAY,
        Calendar.MINUTE,
        Calendar.SECOND
    };
    private static final String HL7_DATETIME_FIELD_NAMES[] = {
        "year", "month", "day-of-month", "hour", "minute", "second"
    };
    /**
     * True when assertions are disabled for this class; the manual checks below run only
     * otherwise.
     */
    private static final boolean noAssert = !DateUtilities.class.desiredAssertionStatus();

    /**
     * Returns the DICOM representation {@code yyyyMMdd} of the given date
     * The date is assumed to be in local time; use {@link
     * #changeToCurrentTimeZone(java.util.Calendar) changeToCurrentTimeZone()}
     * to explicitly convert the input, if needed.
     *
     * @param d the date to be converted
     *
     * @return the {@code yyyyMMdd} DICOM date, as a string
     */
    public static String getDicomDateString(Date d) {
        return formatDate(DICOM_DA_FORMAT, d);
    }

    /**
     * Returns the DICOM representation {@code HHmmss.SSS} of the given date.
     * The date is assumed to be in local time; use {@link
     * #changeToCurrentTimeZone(java.util.Calendar) changeToCurrentTimeZone()}
     * to explicitly convert the input, if needed.
     *
     * @param d the date to be converted
     *
     * @return the {@code HHmmss.SSS} DICOM time, as a string
     */
    public static String getDicomTimeString(Date d) {
        return formatDate(DICOM_TM_FORMAT, d);
    }

    /**
     * Convert a DICOM Time into an object {@code Date}.
     *
     * @param dt the input string
     *
     * @return the datetime which was parsed
     *
     * @throws ParseException if the input is not: {@code <hh[mm[ss[.S+]]]> }
     */
    public static Date parseDicomTime(String dt)
            throws ParseException {
        String dt2;
        // Lengths 2, 4 and 6 are padded to the HHmmss.SSS layout; "1230" becomes "123000.000".
        switch (dt.length()) {
            case 2: // only hours, specially accepted by dicom
                dt2 = dt + "0000.000";
                break;
            case 4: // up to minute
                dt2 = dt + "00.000";
                break;
            case 6: // up to second
                dt2 = dt + ".000";
                break;
            default: // whether longer than a second, or weird-length
                int dot = dt.indexOf('.');
                if (dot != -1 && (dot + 1) < dt.length()) {
                    String tail = dt.substring(dot + 1);
                    if (tail.length() <= 6) { // if tail too long, skip to the exception
                        // pad and cut the fraction to 3 decimal places
                        tail += "00";
                        // The fraction is right-padded and cut to milliseconds: "123456.7" becomes
                        // "123456.700" and "123456.123456" becomes "123456.123". An empty fraction
                        // or one longer than 6 digits falls through to the exception.
                        dt2 = dt.substring(0, dot + 1) + tail.substring(0, 3);
                        break;
                    }
                }
                throw new ParseException("Ill-formed Dicom Time '" + dt
                        + "', expecting HH[MM[SS[.ZZZZZZ]]]",
                        0);
        }
        synchronized (DICOM_TM_FORMAT) {
            // Only time fields are parsed, so the date part is 1 January 1970 in the default time
            // zone.
            return DICOM_TM_FORMAT.parse(dt2);
        }
    }

    /**
     * Returns the DICOM representation {@code yyyyMMddHHmmss.SSSZ} of the given
     * date.
     *
     * @param d the date to be converted
     *
     * @return the {@code yyyyMMddHHmmss.SSSZ} DICOM datetime, as a string
     */
    public static String getDicomDateTimeString(Date d) {
        return formatDate(DICOM_DT_FORMAT, d);
    }

    /**
     * Returns a date matching the date and midnight time specified by the
     * given string. This is equivalent to calling
     * {@link #getDate(String, String) getDate(str, "00:00:00")}.
     * @param str a string of the form {@code "yyyyMMdd"}
     * @return a {@code Date} object with that date, or {@code null}
     * if the date string is malformed
     */
    public static Date getDate(String str) {
        return getDate(str, "00:00:00");
    }

    /**
     * Returns the ISO representation {@code "yyyy-MM-dd"} of the given date.
     *
     * @param d the date to be converted
     *
     * @return the {@code "yyyy-MM-dd"} ISO date, as a string
     */
    public static String formatIsoDate(Date d) {
        return formatDate(ISO_DATE_FORMAT, d);
    }

    /**
     * Returns the ISO representation {@code "yyyy-MM-dd'T'HH:mm:ss.SSS"} of the
     * given date. Note that this format includes precision beyond the
     * seconds (to milliseconds).
     *
     * @param d the date to be converted
     *
     * @return the {@code "yyyy-MM-dd'T'HH:mm:ss.SSS"} ISO datetime, as a string
     */
    public static String formatIsoDateTime(Date d) {
        return formatDate(ISO_DATETIME_FORMAT, d);
    }

    // SDF objects not considered threadsafe
    private static final String formatDate(final DateFormat format, Date d) {
        synchronized (format) {
            return format.format(d);
        }
    }

    /**
     * Parse an ISO date of the form {@code yyyy-MM-dd}, strictly.
     *
     * @throws ParseException if {@code dt} is not in the correct form
     */
    public static Date parseIsoDate(String dt)
            throws ParseException {
        return parseDate(ISO_DATE_FORMAT, dt);
    }
    public static Date parseIsoDateTime(String dt)
            throws ParseException {
        return parseDate(ISO_DATETIME_FORMAT, dt);
    }

    /**
     * Parse a DICOM date of the form {@code yyyyMMdd}.
     *
     * @throws ParseException if {@code dt} is not in the correct form
     */
    public static Date parseDicomDate(String dt)
            throws ParseException {
        synchronized (DICOM_DA_FORMAT) {
            // Leniency is not changed here, so the format's default applies.
            return DICOM_DA_FORMAT.parse(dt);
        }
    }

    /**
     * Parse an HL7 datetime.
     *
     * <p/>Trailing fields can be omitted; omitted fields keep their
     * lowest value. Field values are checked strictly. A GMT offset
     * is accepted but not applied.</p>
     *
     * @throws ParseException if {@code dt} is not in the correct form
     */
    public static Date parseHl7DateTime(String dt)
            throws ParseException {
        Matcher rxm = HL7_DATETIME_RE.matcher(dt);
        if (!rxm.matches()) {
            throw new ParseException("Invalid HL7 datetime: '" + dt + '\'', 0);
        }
        // This check runs only when assertions are enabled for this class. The field arrays rely
        // on this group layout.
        if (!noAssert && rxm.groupCount() != 8) {
            throw new AssertionError("expected 8 groups in match, but got " + rxm.groupCount());
        }
        // read in all the data from each field
        String vals[] = new String[HL7_DATETIME_FIELDS.length];
        for (int i = 0; i < vals.length; i++) {
            vals[i] = rxm.group(i + 1);
        }
        int v[] = new int[vals.length];
        // The regex groups are nested optionals, so the first null ends the run. Later entries of
        // v stay 0 and are never set on the calendar.
        for (int i = 0; i < v.length && vals[i] != null; i++) {
            v[i] = Integer.parseInt(vals[i]);
        }
        // need to offset to 0-based index for valid range
        if (vals[1] != null) {
            v[1]--;
        }
        // create calendar and attempt to set it
        Calendar cal = new GregorianCalendar(1, 0, 1, 0, 0, 0);
        cal.setLenient(false);
        cal.set(Calendar.MILLISECOND, 0);
        // Fields are set one at a time from year down, and the non-lenient calendar is evaluated
        // after each, so the error names the first out-of-range field. For "20230230" the
        // day-of-month is reported. The month is checked while the day is still 1, so a later bad
        // day never blames the month.
        for (int i = 0; i < v.length && vals[i] != null; i++) {
            cal.set(HL7_DATETIME_FIELDS[i], v[i]);
            try {
                cal.getTime(); // force evaluation
            } catch (IllegalArgumentException ex) {
                // convert to checked exception for better signaling of error
                throw new ParseException("Invalid date '"
                        + dt + "': "
                        + HL7_DATETIME_FIELD_NAMES[i]
                        + " (" + vals[i] + ") is out of range", 0);
            }
        }
        // Group 8, the GMT offset, is matched but never read, so the wall-clock fields are taken
        // as local time.
        String tail = rxm.group(7);
        if (tail != null) {
            double ts = Double.parseDouble(tail);
            if (!noAssert && !(ts >= 0 && ts <= 1)) {
                throw new AssertionError();
            }
            // The fraction keeps its leading dot and is scaled to milliseconds: ".5" gives 500 and
            // ".1234" gives 123.
            cal.set(Calendar.MILLISECOND, (int) Math.round(ts * 1000));
        }
        return cal.getTime();
    }

    public static String getHl7DateTime(Date d) {
        // Written to whole seconds; milliseconds and the offset are not included.
        return formatDate(HL7_DATETIME_FORMAT_LONG, d);
    }

    // provided since SimpleDateFormat is not intrinsically thread-safe
    private static final Date parseDate(final DateFormat sdf, String dt)
            throws ParseException {
        Date dateObj;
        synchronized (sdf) {
            // Leniency stays off on the shared instance after the first parse; formatting is
            // unaffected by it.
            sdf.setLenient(false);
            dateObj = sdf.parse(dt);
            if (dateObj == null) {
                throw new ParseException(
                        "Invalid datetime format. Input has "
                        + dt.length()
                        + " chars and it's not parseable ("
                        + dt + ')',
                        0);
            }
        }
        return dateObj;
    }

    /**
     * Creates a (local-time) date from a date and a DICOM time.
     *
     * <p/>
     * If the date is null or the time is a malformed string (including null),
     * the result is {@code null}.
     *
     * @param d the date
     * @param ts time: {@code HH[:]mm[[:]ss[.f...]]}
     * @return the date with the given time,
     * or {@code null} if the input is malformed.
     */
    public static Date getDate(final Date d, final String ts) {
        // Only the calendar date of d is kept; its time of day is replaced by ts.
        return getDate(d == null ? null : getDicomDateString(d), ts);
    }

    /**
     * Creates a (local-time) date from a DICOM date and DICOM time.
     *
     * <p/>
     * If either date or time is a malformed string (including null),
     * the result is {@code null}.
     *
     * @param d date: 8 numeric chars, YYYYMMDD
     * @param tm time: {@code HH[:]mm[[:]ss[.f...]]}
     * @return the date associated with the date
     * string or {@code null} if the input is malformed.
     */
    public static Date getDate(String d, String tm) {
        if (d == null || tm == null) {
            return null;
        }
        String dt = d.trim();
        String tz = tm.trim();
        // Date separators '.' or '/' are optional, so "20240115", "2024/01/15" and "2024.01.15"
        // all match.
        Pattern dre = Pattern.compile("(\\d{4})[\\.\\/]?(\\d{2})[\\.\\/]?(\\d{2})");
        // A trailing '.' is stripped first so that "1230." still matches the time pattern.
        tz = StringTrim.trimTrailingChar(tz, ".", false);
        // Colons are optional, seconds are optional, and a fraction is allowed only after seconds.
        Pattern tre = Pattern.compile("(\\d{2}):?(\\d{2})(?::?(\\d{2})(\\.\\d+)?)?");
        Matcher dm = dre.matcher(dt);
        Matcher tm2 = tre.matcher(tz);
        if (!dm.matches() || !tm2.matches()) {
            return null;
        }
        // Starts from the current instant in the default zone; every field down to milliseconds is
        // overwritten below.
        Calendar cal = Calendar.getInstance();
        int year = Integer.parseInt(dm.group(1));
        int month = Integer.parseInt(dm.group(2));
        int day = Integer.parseInt(dm.group(3));
        int hour = Integer.parseInt(tm2.group(1));
        int minute = Integer.parseInt(tm2.group(2));
        // optional components
        String ss = tm2.group(3);
        int secs = ss != null ? Integer.parseInt(ss) : 0;
        // optional millis: pattern guaranteed that Float.parseFloat won't fail
        String r = tm2.group(4);
        // Group 4 includes the dot, so ".5" gives 500 ms and ".1234" gives 123 ms.
        int millis = r != null ? Math.round(Float.parseFloat(r) * 1000) : 0;
        // month is 0-based!
        cal.set(year, month - 1, day, hour, minute);
        cal.set(Calendar.SECOND, secs);
        cal.set(Calendar.MILLISECOND, millis);
        return cal.getTime();
    }

    // convert date to calendar object
    private static final Calendar dateToCalendar(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return cal;
    }

    /**
     * Copies the wall-clock fields into a new calendar in the default zone, so the shown time
     * stays the same and the instant shifts by the zone difference. 10:00 UTC becomes 10:00 local.
     * Null input returns null.
     */
    public static Calendar changeToCurrentTimeZone(Calendar cal) {
        if (cal == null) {
            return null;
        }
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);
        int millisecond = cal.get(Calendar.MILLISECOND);
        Calendar local = new GregorianCalendar(year, month, day, hour, minute, second);
        local.set(Calendar.MILLISECOND, millisecond);
        return local;
    }

    // returns DICOM age string (nnnY, nnnM or nnnD), or an error message
    public static String getDicomAge(String DOB, String StudyDate) {
        // getDate(String) needs yyyyMMdd, optionally with '.' or '/' separators, and yields
        // midnight.
        Date d1 = getDate(DOB);
        if (d1 == null) {
            return "ERROR: Unknown date of birth (" + DOB + ')';
        }
        Date d2 = getDate(StudyDate);
        if (d2 == null) {
            return "ERROR: Unknown study date (" + StudyDate + ')';
        }
        return getDicomAge(d1, d2);
    }

    public static boolean isPediatricCase(String DOB, String StudyDate, int age) {
        Date d1 = getDate(DOB);
        if (d1 == null) {
            throw new IllegalStateException("ERROR: Unknown date of birth (" + DOB + ')');
        }
        Date d2 = getDate(StudyDate);
        if (d2 == null) {
            throw new IllegalStateException("ERROR: Unknown study date (" + StudyDate + ')');
        }
        // The test is strictly below: a patient exactly age years old is not pediatric.
        int a = ageInYears(d1, d2);
        boolean b = false;
        if (a < age) {
            b = true;
        }
        return b;
    }

    public static String getDicomAge(Date d1, Date d2) {
        if (!noAssert && d1 == null) {
            throw new AssertionError();
        }
        if (!noAssert && d2 == null) {
            throw new AssertionError();
        }
        int years = ageInYears(d1, d2);
        int months = ageInMonths(d1, d2);
        long days = ageInDays(d1, d2);
        String result;
        String pad = "00";
        // The unit depends on size: years from 3 years up, else months from 3 months up, else
        // days.
        if (years >= 3) {
            result = pad + years + 'Y';
        } else if (months >= 3) {
            result = pad + months + 'M';
        } else {
            result = pad + days + 'D';
        }
        // last 4 characters of age
        return result.substring(result.length() - 4);
    }

    /**
     * Returns age in years, based on the date of birth
     * and the study date.
     *
     * @param dob DICOM date of birth
     * @param study  DICOM study date
     *
     * @return difference between the two dates, in whole years
     */
    public static int ageInYears(String dob, String study) {
        return ageInYears(getDate(dob), getDate(study));
    }

    /**
     * Returns age in years, based on the date of birth
     * and the study date.
     *
     * @param dob date of birth
     * @param study date of study
     *
     * @return difference between the two dates, in whole years
     */
    public static int ageInYears(Date dob, Date study) {
        Calendar birth = dateToCalendar(dob);
        Calendar exam = dateToCalendar(study);
        int age = exam.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // remove one year when the birthday has not yet come in the study year
        Calendar birthCopy = (Calendar) birth.clone();
        // Calendar.add clamps the day when the month is shorter, so a 29 February birthday falls
        // on 28 February in a non-leap year.
        birthCopy.add(Calendar.YEAR, age); // month and date match
        // Born 2000-06-10 with study 2010-06-09 gives 10 - 1 = 9. An age of 0 is never
        // decremented, and a negative year difference is returned unchanged.
        if (exam.before(birthCopy) && age > 0) {
            age--;
        }
        return age;
    }

    /**
     * Returns age in months based on the difference between study date
     * and date of birth.
     *
     * @param dob DICOM date of birth
     * @param study DICOM date of study
     *
     * @return difference between the two dates, in whole months
     */
    public static int ageInMonths(String dob, String study) {
        return ageInMonths(getDate(dob), getDate(study));
    }

    /**
     * Returns age in months based on the difference between study date
     * and date of birth.
     *
     * @param dob date of birth
     * @param study date of study
     *
     * @return difference between the two dates, in whole months
     */
    public static int ageInMonths(Date dob, Date study) {
        Calendar birth = dateToCalendar(dob);
        Calendar exam = dateToCalendar(study);
        // Born 31 January with study 15 March of the same year gives 2, then 1 because 15 < 31.
        // Only days of month are compared, not the time of day.
        int age = exam.get(Calendar.MONTH) - birth.get(Calendar.MONTH) + 12
                * (exam.get(Calendar.YEAR) - birth.get(Calendar.YEAR));
        if (exam.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)
                && age > 0) {
            age--; // birthday hasn't happened, so -1
        }
        return age;
    }

    /**
     * Returns age in days, using study and birth date.
     *
     * <p/>
     * The dates are subtracted and the difference is divided by 86,400,000
     * milliseconds per day. One hour is added when either date falls in
     * daylight saving time of the default time zone.
     *
     * @param dob DICOM date of birth
     * @param study DICOM date of study
     *
     * @return difference between the two dates, in whole days
     */
    public static long ageInDays(String dob, String study) {
        return ageInDays(getDate(dob), getDate(study));
    }

    /**
     * Returns age in days, using study and birth date.
     *
     * @param dob date of birth
     * @param study date of study
     *
     * @return difference between the two dates, in whole days
     */
    public static long ageInDays(Date dob, Date study) {
        TimeZone tz = dateToCalendar(dob).getTimeZone();
        long millis = study.getTime() - dob.getTime();
        // One hour is added when either instant is in daylight time, so a span crossing the spring
        // change still reaches a whole day before truncation. Ten local midnights apart over that
        // change are 239 hours; plus one gives 240 hours, which is 10 days.
        int addHr = tz.inDaylightTime(dob) || tz.inDaylightTime(study) ? 3600000 : 0;
        millis += addHr; // +1 hr if either date is in daylight time
        // Long division truncates toward zero, so reversed dates give a negative count.
        return millis / 86400000;
    }

    /**
     * Converts an HL7 timestamp datetime string to an prettified date string.
     *
     * @param ts a datetime string in the HL7 format
     *
     * @return a prettified datetime string suitable for displaying
     * to a user, or {@code ts} if it isn't valid
     */
    public static String formatHl7Timestamp(String ts) {
        try {
            return formatDate(
                    ts.length() <= 8
                    ? HL7_DATETIME_DISPLAY_FORMAT_SHORT : HL7_DATETIME_DISPLAY_FORMAT_LONG,
                    parseHl7DateTime(ts));
        } catch (ParseException ex) {
            // Any input that does not parse is returned unchanged.
            return ts;
        }
    }

    /**
     * Returns the display representation
     * {@code yyyy-MM-dd HH:mm:ss.SSS} of the given date.
     *
     * @param d the date to be converted
     *
     * @return the {@code yyyy-MM-dd HH:mm:ss.SSS} date, as a string
     */
    public static String getDisplayDateTimeString(Date d) {
        return formatDate(DISPLAY_DATETIME_FORMAT, d);
    }

    /**
     * Converts an SQL Timestamp object to a Date object.
     * @param t the timestamp
     * @return a corresponding Date object
     */
    public static Date convertTimestamp(Timestamp t) {
        // Null maps to null; only whole milliseconds from getTime are kept.
        return t == null ? null : new Date(t.getTime());
    }

    /** Returns the number of whole days that have elapsed between two dates. */
    public static int daysElapsedSince(Date current, Date past) {
        // 86400000 ms per day; the long division drops partial days.
        return Math.round((current.getTime() - past.getTime())/86400000);
    }

    public static Date getRelativeDate(int daysAfterToday) {
        Calendar cal = Calendar.getInstance();
        // Keeps the current time of day; negative values move backward.
        cal.add(Calendar.DATE, daysAfterToday);
        return cal.getTime();
    }

    /**
     * Returns a date/time built from a start date in YYYYMMDD format
     * and a start time in seconds since midnight.
     * @param startDate YYYYMMDD study date
     * @param startTimeSinceMidnight seconds since midnight
     * @return the combined date/time
     */
    public static Date getStudyDateTime(int startDate, float startTimeSinceMidnight) {
        DateExtractor extractor = new DateExtractor();
        // The date 20240115 becomes "20240115000000", and the float is appended in Float.toString
        // form, such as "3600.0".
        extractor.setDateToParse(startDate + "000000");
        extractor.setSecondsSinceMidnightToParse(startTimeSinceMidnight + "");
        return extractor.getCalendar().getTime();
    }

}
