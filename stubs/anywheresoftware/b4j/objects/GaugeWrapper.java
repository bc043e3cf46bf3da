// Stand-in for B4J's Medusa gauge wrapper: holds an eu.hansolo.medusa.Gauge (callers reach its API through JavaObject).
package anywheresoftware.b4j.objects;

import eu.hansolo.medusa.Gauge;

public class GaugeWrapper extends NodeWrapper<Gauge> {
	public void setValue(double v) {
		getObject().setValue(v);
	}
}
