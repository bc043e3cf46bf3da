// Stand-in for B4J's jCore BA (anywheresoftware.b4a.BA): sub table, event dispatch, WaitFor waiters, converters.
package anywheresoftware.b4a;

import anywheresoftware.b4a.objects.B4AException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static String packageName;
	public static final Locale cul = Locale.ROOT;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
	private static BA mainBA;
	public HashMap<String, Method> htSubs = new HashMap<>();
	public final Object eventsTarget;
	private final HashMap<String, Object[]> waiters = new HashMap<>();
	private Exception lastException;

	public BA(String pkg, String className, Object eventsTarget) {
		packageName = pkg;
		this.eventsTarget = eventsTarget;
		if (eventsTarget == null && className.endsWith(".main")) mainBA = this;
	}

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
	}

	public boolean subExists(String sub) {
		return htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		event = event.toLowerCase(cul);
		Object[] w = waiters.get(event);
		if (w != null && (w[1] == null || w[1] == sender)) {
			waiters.remove(event);
			resumeSub((ResumableSub) w[0], params);
			return null;
		}
		Method m = htSubs.get(event);
		// A missing sub gives null here even when throwErrorIfMissingSub is true, whereas B4J
		// raises an error in that case.
		if (m == null) return null;
		try {
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			handleError(e.getCause());
		} catch (Exception e) {
			handleError(e);
		}
		return null;
	}

	/** Registers rs to take the next raise of event on this BA (a later WaitFor replaces it). */
	public void waitFor(String event, ResumableSub rs, Object senderFilter) {
		waiters.put(event.toLowerCase(cul), new Object[] {rs, senderFilter});
		if (senderFilter instanceof ResumableSub) ((ResumableSub) senderFilter).waiterBA = this;
	}

	public void resumeSub(ResumableSub rs, Object[] result) {
		try {
			rs.resume(this, result);
		} catch (Throwable e) {
			handleError(e);
		}
	}

	public static void handleError(Throwable e) {
		if (e instanceof InvocationTargetException && e.getCause() != null) e = e.getCause();
		Method m = mainBA == null ? null : mainBA.htSubs.get("application_error");
		if (m != null) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			try {
				if (!Boolean.TRUE.equals(m.invoke(null, new B4AException(e), sw.toString()))) return;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		printException(e, true);
	}

	public static void printException(Throwable e, boolean all) {
		e.printStackTrace();
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		// Always false in this stub; B4J's check reports whether the BA is a ShellBA, as it is in
		// debug mode.
		return false;
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number) return ((Number) o).doubleValue();
		if (o instanceof Character) return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean) return (Boolean) o;
		String s = String.valueOf(o);
		if (s.equalsIgnoreCase("true")) return true;
		if (s.equalsIgnoreCase("false")) return false;
		throw new RuntimeException("Cannot parse: " + s + " as boolean");
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
		return Double.toString(d);
	}

	public static String NumberToString(float f) {
		if (f == Math.rint(f) && Math.abs(f) < 1e7) return Long.toString((long) f);
		return Float.toString(f);
	}

	public static String NumberToString(int i) {
		return Integer.toString(i);
	}

	public static String NumberToString(long l) {
		return Long.toString(l);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number ? ((Number) test).doubleValue() == ((Number) v).doubleValue()
					: test == null ? v == null : test.equals(v)) return i;
		}
		return -1;
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public static String TypeToString(Object o, boolean custom) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers())) continue;
			if (sb.length() > 1) sb.append(", ");
			try {
				f.setAccessible(true);
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (Exception e) {
				sb.append(f.getName()).append("=?");
			}
		}
		return sb.append(']').toString();
	}

	public abstract static class ResumableSub {
		public int state;
		BA waiterBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;

		/** Raises "complete" (with the sub's return value) to the WaitFor whose sender filter is this sub. */
		public void complete(Object value) {
			BA w = waiterBA;
			if (w != null) w.raiseEvent(this, "complete", value);
		}
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public @interface ShortName {
		String value();
	}

	public @interface Hide {
	}

	public @interface Author {
		String value();
	}

	public @interface Version {
		float value();
	}
}
