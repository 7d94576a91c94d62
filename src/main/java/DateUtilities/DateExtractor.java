package DateUtilities;

import LandeNor.Debug;
import LandeNor.DebugManager;

import StringUtilities.StringConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Takes a string and tries to extract the specific details of YYYY MM DD HH MM
 * SS given various input strings
 */

public class DateExtractor {
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	private int mSecond;

	private boolean mOnlyDateSpecified;
	private Debug mDebug;

	private static final String mDebugKey = "DateExtractor";
	/**
	 * Midnight on January 1 of year 1 in the default time zone, built once. It is a sentinel that
	 * isDateInvalid compares by instant.
	 */
	private static final Date INVALID_DATE_TIME = new GregorianCalendar(1, 0, 1).getTime();

	/**
	 * Gets a date string of the format YYYYMMDD
	 * 
	 * @param cal
	 *            Date paremeter to format
	 * @return String formatted as YYYYMMDD. If <code>cal</code> is <code>null</code> then <code>null</code>
	 *         is returned
	 */
	public static String getDate(Calendar cal) {
		if (cal == null) {
			return null;
		}

		// A new formatter is made on each call because SimpleDateFormat is not thread-safe and
		// this method is static.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		return formatter.format(cal.getTime());
	}

	/**
	 * Gets a time string of the format HHMMSS
	 * 
	 * @param date
	 *            parameter to format
	 * @return String formatted as HHMMSS
	 */
	public static String getTime(Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");
		return formatter.format(date);
	}

	/**
	 * Converts the parameter <code>dateYYYYMMDDhhmmss</code> into {Year, Month, Day, Hour, Minute, Second,
	 * Fractional Part of Second}
	 * 
	 * @param dateYYYYMMDDhhmmss
	 *            must have either length of 8, 12 or >= 14, with fractional component of Seconds (.######) starting
	 *            with a "."
	 * @return returns an int[7] array of the parameter converted into {YYYY, MM, DD, hh, mm, ss, ff} where ff is the
	 *         fractional part of second with the decimal point removed, converted to an int at index 6; time not
	 *         specified defaults to 0. Returns null if input == null
	 * @throws IllegalArgumentException
	 *             if <code>dateYYYYMMDDhhmmss</code> is not null and not of length 8, 12 or at least 14, or not in
	 *             format: YYYYMMDDhhmmss[.DDDDDD]
	 */
	public static int[] extractFields(String dateYYYYMMDDhhmmss) {
		try {
			int[] toReturn = null;

			if (dateYYYYMMDDhhmmss == null) {
				return toReturn;
			}

			// Padding 12 characters to 14 before the length checks sends YYYYMMDDhhmm through the
			// time branch with seconds 0.
			if (dateYYYYMMDDhhmmss.length() == 12) {
				// possibly entered in YYYYMMDDhhmm form, so assume seconds = 00;
				StringBuffer buf = new StringBuffer();
				buf.append(dateYYYYMMDDhhmmss);
				buf.append("00");
				dateYYYYMMDDhhmmss = buf.toString();
			}

			toReturn = new int[7];

			// Time fields are parsed first. The date always comes from the first 8 characters,
			// whichever branch ran.
			if (dateYYYYMMDDhhmmss.length() >= 14) {
				toReturn[3] = Integer.parseInt(dateYYYYMMDDhhmmss.substring(8, 10)); // hour
				toReturn[4] = Integer.parseInt(dateYYYYMMDDhhmmss.substring(10, 12)); // minute
				toReturn[5] = Integer.parseInt(dateYYYYMMDDhhmmss.substring(12, 14)); // second
				if (dateYYYYMMDDhhmmss.length() < 15) {
				} // if = 14, then no fractional component of a second
				else if (dateYYYYMMDDhhmmss.substring(14, 15).equals(".")) {
					// Only the digits after the point are kept, as an int, so leading zeros are
					// lost: ".5" and ".05" both give 5. A bare trailing "." or a fraction too
					// large for an int fails parsing and becomes an IllegalArgumentException.
					toReturn[6] = Integer.parseInt(dateYYYYMMDDhhmmss.substring(15)); // fractional portion of a second
				} else {
					// if >14, assume there is yet additional component to seconds (starting with a period ".")
					throw new IllegalArgumentException("Inputs with more than 14 characters require a '.' to separate"
									+ " the fractional component of seconds. I got (" + dateYYYYMMDDhhmmss
									+ "), with length: " + dateYYYYMMDDhhmmss.length());
				}
			}
			// if specified with only date
			else if (dateYYYYMMDDhhmmss.length() != 8) {
				// Lengths 9 to 11 and 13 end here. Length 8 falls through with the time fields
				// left at 0.
				throw new IllegalArgumentException("Input should be 8, 12 or at least 14 characters in length. I got ("
								+ dateYYYYMMDDhhmmss + "), with length: " + dateYYYYMMDDhhmmss.length());
			}

			toReturn[0] = Integer.parseInt(dateYYYYMMDDhhmmss.substring(0, 4)); // year
			toReturn[1] = Integer.parseInt(dateYYYYMMDDhhmmss.substring(4, 6)); // month
			toReturn[2] = Integer.parseInt(dateYYYYMMDDhhmmss.substring(6, 8)); // day

			return toReturn;
		} catch (NumberFormatException nfe) {
			// Wrapping keeps IllegalArgumentException as the only failure type while keeping the
			// original stack trace. The message shows the input after any "00" padding.
			IllegalArgumentException iae = new IllegalArgumentException("Unable to parse input ("
							+ dateYYYYMMDDhhmmss + ") with length: " + dateYYYYMMDDhhmmss.length()
							+ ". Got a NumberFormatException " + nfe);

			iae.setStackTrace(nfe.getStackTrace());

			throw iae;
		}
	}

	/**
	 * Converts a string <code>secondsSinceMidnight</code> (expected to be number of seconds since midnight) into an
	 * array of value {hours, minutes, seconds};
	 * 
	 * @param secondsSinceMidnight
	 *            should be the number of seconds (converted to a String). Should be > 0 and < 24 * 60 * 60.
	 *            Each field is truncated to a whole number.
	 * @return returns an int array of {hours, minutes, seconds} as parsed from the number of seconds given, or null on
	 *         error
	 */
	public static int[] extractTimeSinceMidnight(String secondsSinceMidnight) {
		// Only NumberFormatException is caught; a null string makes parseDouble throw
		// NullPointerException.
		double seconds;
		try {
			seconds = Double.parseDouble(secondsSinceMidnight);
		} catch (NumberFormatException nfe) {
			return null;
		}

		// For example, "79893" gives hours 22.19 -> 22, minutes (79893 - 79200) / 60 = 11.55 ->
		// 11, and seconds 79893 - 79200 - 660 = 33. The int casts drop fractional seconds.
		double hours = seconds / 3600.0;
		double minutes = (seconds - (3600 * (int) hours)) / 60.0;

		int[] toReturn = new int[3];
		toReturn[0] = (int) hours;
		toReturn[1] = (int) minutes;
		toReturn[2] = (int) (seconds - (3600 * toReturn[0]) - (60 * toReturn[1]));

		return toReturn;
	}

	/**
	 * Sets the member variable to the parsed values from the <code>dateYYYYMMDDhhmmss</code> parameter. Parameter must
	 * be a string with length 8, 12 or at least 14 of the format: YYYYMMDDhhmmss[.*], with each value except
	 * [.*]representing the following: YYYY = 4 digit year MM = 2 digit month DD = 2 digit day hh = 2 digit hour mm = 2
	 * digit minute ss = 2 digit second (> 14 characters)* = fractional component of second, optional
	 * 
	 * @param dateYYYYMMDDhhmmss
	 *            see documentation of method
	 */
	public void setDateToParse(String dateYYYYMMDDhhmmss) {
		int[] time = null;

		// Fields are reset to -1 first, so if extractFields throws, getCalendar sees unset fields
		// and returns null instead of using an earlier date.
		mSecond = -1;
		mMinute = -1;
		mHour = -1;
		mDay = -1;
		mMonth = -1;
		mYear = -1;
		time = extractFields(dateYYYYMMDDhhmmss); // see mappings in documentation for extractFields

		// extractFields returns null only for null input. Badly formatted input throws out of this
		// method rather than reaching the else branch.
		if (time != null) {
			mYear = time[0];
			mMonth = time[1];
			mDay = time[2];
			mHour = time[3];
			mMinute = time[4];
			mSecond = time[5];

			// This decides whether getDateString appends the time.
			mOnlyDateSpecified = dateYYYYMMDDhhmmss.length() == 8 ? true : false;
		} else {
			mDebug.print(mDebugKey, "Unable to convert dateYYYYMMDDhhmmss String = [" + dateYYYYMMDDhhmmss
							+ "] into parsed date: YYYYMMDDhhmmss");
		}
	}

	/**
	 * Sets the member variables based on the <code>secondsSinceMidnight</code> string parameter. Expects the string to
	 * have the format of number of seconds since midnight, where the number is converted to string
	 * 
	 * @param secondsSinceMidnight
	 *            should be a string representing the number of seconds. should be in the range 0 < <code>secondsSinceMidnight</code>
	 *            < (24 * 60 * 60) = 86400
	 */
	public void setSecondsSinceMidnightToParse(String secondsSinceMidnight) {
		int[] time = null;

		// Only the time fields are reset, so call this after setDateToParse to combine a date with
		// a seconds-since-midnight time. The reverse order lets setDateToParse overwrite the time.
		mSecond = -1;
		mMinute = -1;
		mHour = -1;

		time = extractTimeSinceMidnight(secondsSinceMidnight);

		if (time != null) {
			mHour = time[0];
			mMinute = time[1];
			mSecond = time[2];
		} else {
			mDebug.print(mDebugKey, "Unable to convert secondsSinceMidnight string = [" + secondsSinceMidnight
							+ "] into parsed time: hhmmss");
		}
	}

	/**
	 * Returns a <code>GregorianCalendar</code> object with the set date and time.
	 * 
	 * @return returns <code>GregorianCalendar</code> date and time set by last run of <code>setDateToParse</code>
	 *         method, or <code>null</code> if year, month or day are not set
	 */
	public Calendar getCalendar() {
		if ((mYear != -1) && (mMonth != -1) && (mDay != -1)) {
			// mMonth is 1-based and is converted to Calendar's 0-based month constant.
			return new GregorianCalendar(mYear, getGregorianCalendarMonth(mMonth), mDay, mHour, mMinute, mSecond);
		} else {
			mDebug.print(mDebugKey, "mYear, mMonth, and mDay not set, unable to create GregorianCalendar");
		}

		return null;
	}

	/* getter methods for date parameters */
	public int getYear() {
		return this.mYear;
	}

	public int getMonth() { // starting with 1
		return this.mMonth;
	}

	public int getDay() { // starting with 1
		return this.mDay;
	}

	public int getHour() { // in 24 hour format
		return this.mHour;
	}

	public int getMinute() {
		return this.mMinute;
	}

	public int getSecond() { // whole seconds, without the fractional part
		return this.mSecond;
	}

	/**
	 * returns an 8 digit date string of format: YYYYMMDD. Does not check for uninitialized fields.
	 * 
	 * @return assumes member variables {Year, Month and Day} have been set, and pads leading 0s in front of mMonth and
	 *         mDay if they are single digit
	 * @see #getDateOnlyString()
	 */
	public String getDateOnlyStringRaw() {
		StringBuffer buf = new StringBuffer();
		String year = new Integer(mYear).toString();
		String month = new Integer(mMonth).toString();
		String day = new Integer(mDay).toString();

		buf.append(StringConverter.getPaddedString(year, '0', 2));
		buf.append(StringConverter.getPaddedString(month, '0', 2));
		buf.append(StringConverter.getPaddedString(day, '0', 2));

		return buf.toString();
	}

	/**
	 * Gets a DateOnly String of the format: YYYY/MM/DD from member variables <code>mYear</code>, <code>mMonth</code>,
	 * and <code>mDay</code> padded with leading 0s.
	 * 
	 * @return string with format YYYY/MM/DD, padding leading 0s in front of <code>mMonth</code> and
	 *         <code>mDay</code>. Fields are not checked for negative values.
	 */
	public String getDateOnlyString() {
		StringBuffer buf = new StringBuffer();
		String year = new Integer(mYear).toString();
		String month = new Integer(mMonth).toString();
		String day = new Integer(mDay).toString();

		buf.append(StringConverter.getPaddedString(year, '0', 2));
		buf.append('/');
		buf.append(StringConverter.getPaddedString(month, '0', 2));
		buf.append('/');
		buf.append(StringConverter.getPaddedString(day, '0', 2));

		return buf.toString();
	}

	/**
	 * returns an 6 digit time string of format: HHMMSS. Does not check for uninitialized fields.
	 * 
	 * @return assumes member variables {Hours, Minutes and Seconds} have been set, and pads leading 0s in front of
	 *         mHour, mMinute and mSecond if they are single digit
	 * @see #getTimeOnlyString()
	 */
	public String getTimeOnlyStringRaw() {
		StringBuffer buf = new StringBuffer();
		String hour = new Integer(mHour).toString();
		String minute = new Integer(mMinute).toString();
		String second = new Integer(mSecond).toString();

		buf.append(StringConverter.getPaddedString(hour, '0', 2));
		buf.append(StringConverter.getPaddedString(minute, '0', 2));
		buf.append(StringConverter.getPaddedString(second, '0', 2));

		return buf.toString();
	}

	/**
	 * Gets a TimeOnly String of the format: hh:mm:ss from member variables <code>mHour</code>, <code>mMinute</code>,
	 * and <code>mSecond</code> padded with leading 0s.
	 * 
	 * @return string with format hh:mm:ss, padding leading 0s in front of <code>mHour</code>,
	 *         <code>mMinute</code>, and <code>mSecond</code>. Fields are not checked for negative values.
	 */
	public String getTimeOnlyString() {
		StringBuffer buf = new StringBuffer();
		String hour = new Integer(mHour).toString();
		String minute = new Integer(mMinute).toString();
		String second = new Integer(mSecond).toString();

		buf.append(StringConverter.getPaddedString(hour, '0', 2));
		buf.append(':');
		buf.append(StringConverter.getPaddedString(minute, '0', 2));
		buf.append(':');
		buf.append(StringConverter.getPaddedString(second, '0', 2));

		return buf.toString();
	}

	/**
	 * Gets a DateString of the format: YYYY/MM/DD hh:mm:ss from member variables <code>mYear</code>,
	 * <code>mMonth</code>, and <code>mDay</code>,<code>mHour</code>, <code>mMinute</code>, and <code>mSecond</code>
	 * padded with leading 0s.
	 * 
	 * @return string with format YYYY/MM/DD hh:mm:ss, padding leading 0s in front of member variables, or only
	 *         YYYY/MM/DD if only a date was parsed
	 * @see #getDateOnlyString()
	 * @see #getTimeOnlyString()
	 */
	public String getDateString() {
		// This is true only after setDateToParse succeeded on an 8-character input.
		if (mOnlyDateSpecified == true) {
			return getDateOnlyString();
		} else {
			return getDateOnlyString() + ' ' + getTimeOnlyString(); // combine into one long string
		}
	}

	/* init/helper functions */
	private final int getGregorianCalendarMonth(int month) {
		// Maps 1..11 to Calendar's 0-based month constants. Every other value, including 12, 0 and
		// -1, yields DECEMBER.
		if (month == 1) {
			return Calendar.JANUARY;
		} else if (month == 2) {
			return Calendar.FEBRUARY;
		} else if (month == 3) {
			return Calendar.MARCH;
		} else if (month == 4) {
			return Calendar.APRIL;
		} else if (month == 5) {
			return Calendar.MAY;
		} else if (month == 6) {
			return Calendar.JUNE;
		} else if (month == 7) {
			return Calendar.JULY;
		} else if (month == 8) {
			return Calendar.AUGUST;
		} else if (month == 9) {
			return Calendar.SEPTEMBER;
		} else if (month == 10) {
			return Calendar.OCTOBER;
		} else if (month == 11) {
			return Calendar.NOVEMBER;
		} else {
			return Calendar.DECEMBER;
		}
	}

	/**
	 * Returns a String of the number of whole seconds that have passed since midnight, for a time string starting
	 * with HHMMSS. Returns a String so that errors are not indicated with a -1.
	 * 
	 * @param HHMMSS
	 *            time string beginning with a 6 digit time of format: HHMMSS
	 * @return returns a string of the seconds since midnight, or "" when unable to parse the input
	 */
	public static String getSecondsSinceMidnight(String HHMMSS, Debug debug) {
		if (HHMMSS == null) {
			// debug must be non-null; the parse-failure path below also uses it.
			debug.printError("NULL String provided (expected a string formated as HHMMSS): returning empty String");
			return "";
		}

		try {
			// Subtracting midnight, parsed the same way, cancels whatever base date and time zone
			// parseDicomTime uses and leaves only the time of day.
			long midnightInMillis = DateUtilities.parseDicomTime("000000.000").getTime();
			long then = DateUtilities.parseDicomTime(HHMMSS).getTime();

			// Integer division drops milliseconds. For example, "221133" gives 22*3600 + 11*60 +
			// 33 = 79893.
			return new StringBuffer().append((then - midnightInMillis) / 1000).toString();
		} catch (ParseException e) {
			debug.printError("Unable to get seconds from '" + HHMMSS + "', " + e);
			return "";
		}
	}

	/**
	 * tests that a given input successfully returns an expected result, or fails to be parsed when expected
	 * 
	 * @param HHMMSS
	 *            should be a formated string for the time, ie: HHMMSS.*
	 * @param expectedResult
	 *            the expected number of seconds since midnight
	 * @param shouldSucceed
	 *            indicates if the input should succeed or fail
	 */
	public static void testSecondsSinceMidnight(String HHMMSS, String expectedResult, boolean shouldSucceed) {
		String result = DateExtractor.getSecondsSinceMidnight(HHMMSS, new Debug("tester", "stdout", ""));

		// An empty result is the only failure signal from getSecondsSinceMidnight.
		if (result.equals("")) {
			// did not succeed, was it supposed to?
			if (shouldSucceed) {
				System.out.println("Input (" + HHMMSS + ") should have worked but didn't."); // should have worked
			} else {
				System.out.println("OK");
			}
		} else {
			// did succeed

			if (shouldSucceed) {
				if (expectedResult.equals(result)) {
					System.out.println("OK");
				} else {
					System.out.println("ERROR: got (" + result + "), expected (" + expectedResult + ") with input ("
									+ HHMMSS + ')');
				}
			} else {
				// should not have succeeded
				System.out.println("Input (" + HHMMSS + ") should have not worked, but did with result: " + result);
			}
		}
	}

	/**
	 * Checks this date against a predefined Invalid Date. This date is defined a midnight on January 1, 0001.
	 */
	public static boolean isDateInvalid(Date date) {
		// Date.equals compares millisecond instants, so any Date at that exact instant counts as
		// invalid, not just this object. A null date gives false.
		return INVALID_DATE_TIME.equals(date);
	}

	/**
	 * Gets the predefined Invalid Date. This date is defined a midnight on January 1, 0001.
	 */
	public static Date getInvalidDate() {
		// Every call returns the same Date instance, which isDateInvalid also uses, so callers
		// must not modify it.
		return INVALID_DATE_TIME;
	}

	/** Main method to run tests */
	public static void main(String args[]) {
		System.out.println("Testing....");

		DateExtractor.testSecondsSinceMidnight("221133", "79893", true);
		DateExtractor.testSecondsSinceMidnight("000000", "0", true);
		DateExtractor.testSecondsSinceMidnight("22113", "", false);
		DateExtractor.testSecondsSinceMidnight("ajs22", "", false);
		DateExtractor.testSecondsSinceMidnight(null, "", false);
	}

	// initialization
	private final void initializeFields() {
		mYear = -1;
		mMonth = -1;
		mDay = -1;
		mHour = -1;
		mMinute = -1;
		mSecond = -1;
		mOnlyDateSpecified = false;

		// This is the default debug sink. The Debug-taking constructor replaces it after this()
		// runs.
		mDebug = DebugManager.getDefault();
	}

	public DateExtractor() {
		initializeFields();
	}

	/**
	 * Constructor for this class.
	 * 
	 * @param debug
	 *            debug output used for error messages
	 */
	public DateExtractor(Debug debug) {
		// this() runs first so all fields get their -1 defaults before the supplied debug replaces
		// the default one.
		this();
		mDebug = debug;
	}
}
