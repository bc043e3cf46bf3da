// Stand-in for B4J's JavaObject library (anywheresoftware.b4j.object.JavaObject): reflective calls on the wrapped object.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.reflect.Method;
import java.util.Map;

public class JavaObject extends AbsObjectWrapper<Object> {
	private static final Map<Class<?>, Class<?>> BOX = Map.of(int.class, Integer.class, double.class, Double.class, boolean.class, Boolean.class,
			long.class, Long.class, float.class, Float.class, short.class, Short.class, byte.class, Byte.class, char.class, Character.class);

	public Object GetField(String name) throws Exception {
		return getObject().getClass().getField(name).get(getObject());
	}

	/** Calls the public method name whose parameters best fit args (exact types first, then numbers converted, strings to enums). */
	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Method best = null;
		Object[] bestArgs = null;
		int bestScore = -1;
		// A wrapped Class is searched as java.lang.Class here; B4J's JavaObject, after
		// InitializeStatic, runs that class's static methods.
		for (Method m : getObject().getClass().getMethods()) {
			if (!m.getName().equals(name) || m.getParameterCount() != a.length) continue;
			Object[] conv = new Object[a.length];
			int score = 0;
			for (int i = 0; i < a.length && score >= 0; i++) {
				Class<?> p = m.getParameterTypes()[i], w = BOX.getOrDefault(p, p);
				Object v = a[i];
				conv[i] = v;
				if (v == null ? !p.isPrimitive() : w.isInstance(v)) score += 2;
				else if (v instanceof Number n && Number.class.isAssignableFrom(w) && w != Number.class) conv[i] = number(n, w);
				else if (v instanceof String s && p.isEnum()) conv[i] = enumValue(p, s);
				else score = -1;
			}
			if (score > bestScore) {
				best = m;
				bestArgs = conv;
				bestScore = score;
			}
		}
		if (best == null) throw new NoSuchMethodException(getObject().getClass().getName() + "." + name);
		return best.invoke(getObject(), bestArgs);
	}

	private static Object number(Number n, Class<?> w) {
		if (w == Integer.class) return n.intValue();
		if (w == Long.class) return n.longValue();
		if (w == Float.class) return n.floatValue();
		if (w == Short.class) return n.shortValue();
		if (w == Byte.class) return n.byteValue();
		return n.doubleValue();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object enumValue(Class p, String s) {
		return Enum.valueOf(p, s);
	}
}
