// Stand-in for B4J's jCore keywords.Common: the B4X keywords (all static), incl. Sleep/WaitFor/CallSubDelayed.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import javafx.application.Platform;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final DateTime DateTime = null;
	public static final Regex Regex = null;
	private static double density = 1;
	private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "b4j-sleep");
		t.setDaemon(true);
		return t;
	});

	public static void LogImpl(String id, String message, int color) {
		// Only prints the message: the id and color are ignored here, whereas B4J can show the
		// color in its IDE log.
		System.out.println(message);
	}

	public static void LogDebug(String message) {
		System.out.println(message);
	}

	public static void setDensity(double dpi) {
		density = dpi / 96;
	}

	public static int DipToCurrent(int length) {
		return (int) (length * density);
	}

	/** Resumes rs on the FX thread after ms; returns at once (the caller sets rs.state afterwards). */
	public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
		Runnable r = () -> ba.resumeSub(rs, null);
		if (ms <= 0) Platform.runLater(r);
		else scheduler.schedule(() -> Platform.runLater(r), ms, TimeUnit.MILLISECONDS);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		ba.waitFor(event, rs, senderFilter);
	}

	/** component: a module class (its static field ba) or a class instance; the call is always deferred. */
	public static void CallSubDelayed(BA ba, Object component, String sub) {
		Platform.runLater(() -> {
			BA target;
			try {
				if (component instanceof B4AClass.ImplB4AClass) target = ((B4AClass.ImplB4AClass) component).ba;
				else {
					Field f = ((Class<?>) component).getDeclaredField("ba");
					f.setAccessible(true);
					target = (BA) f.get(null);
				}
			} catch (Exception e) {
				BA.handleError(e);
				return;
			}
			target.raiseEvent(null, sub);
		});
	}

	public static B4AException LastException(BA ba) {
		return new B4AException(ba.getLastException());
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(Arrays.asList(array));
		return l;
	}

	public static Map createMap(Object[] data) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < data.length; i += 2) m.Put(data[i], data[i + 1]);
		return m;
	}

	public static String NumberFormat(double number, int minInt, int maxFrac) {
		return NumberFormat2(number, minInt, maxFrac, 0, true);
	}

	public static String NumberFormat2(double number, int minInt, int maxFrac, int minFrac, boolean grouping) {
		DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
		f.setGroupingUsed(grouping);
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		return f.format(number);
	}

	public static String SmartStringFormatter(String format, Object value) {
		return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static String GetSystemProperty(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static double Power(double a, double b) {
		return Math.pow(a, b);
	}

	public static double Sqrt(double a) {
		return Math.sqrt(a);
	}
}
