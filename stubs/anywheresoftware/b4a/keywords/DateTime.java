// Stand-in for B4J's jCore keywords.DateTime: ticks (ms) <-> text with the global DateFormat/TimeFormat.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy"), timeFormat = new SimpleDateFormat("HH:mm:ss");

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
	}

	public static void setTimeFormat(String pattern) {
		timeFormat = new SimpleDateFormat(pattern);
	}

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static String Date(long ticks) {
		return dateFormat.format(ticks);
	}

	public static String Time(long ticks) {
		return timeFormat.format(ticks);
	}

	private static long parse(SimpleDateFormat f, String s) throws ParseException {
		ParsePosition p = new ParsePosition(0);
		java.util.Date d = f.parse(s, p);
		if (d == null || p.getIndex() != s.length()) throw new ParseException("Unparseable date: \"" + s + "\"", p.getErrorIndex());
		return d.getTime();
	}

	public static long DateParse(String date) throws ParseException {
		return parse(dateFormat, date);
	}

	public static long TimeParse(String time) throws ParseException {
		Calendar t = cal(parse(timeFormat, time)), c = Calendar.getInstance();
		for (int f : new int[] {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND}) c.set(f, t.get(f));
		return c.getTimeInMillis();
	}

	public static long DateTimeParse(String date, String time) throws ParseException {
		return parse(new SimpleDateFormat(dateFormat.toPattern() + " " + timeFormat.toPattern()), date + " " + time);
	}

	private static Calendar cal(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c;
	}

	public static int GetSecond(long ticks) {
		return cal(ticks).get(Calendar.SECOND);
	}

	public static int GetDayOfWeek(long ticks) {
		return cal(ticks).get(Calendar.DAY_OF_WEEK);
	}

	public static long Add(long ticks, int years, int months, int days) {
		Calendar c = cal(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}
}
