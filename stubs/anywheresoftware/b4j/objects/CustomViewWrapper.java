// Stand-in for B4J's jFX CustomViewWrapper: the contract of designer custom views (used by LoadLayout).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class CustomViewWrapper {
	public interface DesignerCustomView {
		void _initialize(BA ba, Object parent, String eventName);

		void DesignerCreateView(PaneWrapper.ConcretePaneWrapper base, LabelWrapper lw, Map props);
	}
}
