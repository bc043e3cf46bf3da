/*
 * Converts between a node's inline CSS style string and a B4J Map of property to value.
 */
package flm.b4j.charts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import javafx.scene.Node;

@BA.Hide
class StyleMap {

	// Splits the inline CSS style of the node into "property:value" entries
	static Map Creer(Node nd) {
		Map m = new Map();
		if (nd != null) {
			m.Initialize();
			String s = nd.getStyle();
			if (s.length() > 0) {
				String[] as = s.split(";");
				for (String style : as) {
					// The limit of 2 keeps colons inside a value, and parts are not trimmed: "a:1;
					// b:x:y" gives "a"→"1" and " b"→"x:y"; parts without a colon are skipped.
					String[] as2 = style.split(":", 2);
					if (as2.length == 2)
						m.Put(as2[0], as2[1]);
				}
				return m;
			}
		}
		return m;
	}

	/**
	 * Writes each entry as key:value; so {"-fx-padding":"5"} gives "-fx-padding:5;" and an empty
	 * Map gives an empty string.
	 */
	static String Agreger(Map m) {
		StringBuilder style = new StringBuilder();
		BA.IterableList lk = m.Keys();
		for (int i = 0; i < lk.getSize(); i++) {
			Object key = lk.Get(i);
			Object value = m.Get(key);
			style.append(key).append(":").append(value).append(";");
		}
		return style.toString();
	}

}
