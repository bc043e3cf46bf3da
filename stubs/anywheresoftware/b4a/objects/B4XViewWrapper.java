// Stand-in for B4J's XUI B4XViewWrapper (+ XUI, B4XFont): the cross-platform view members the callers use.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4j.objects.JFX;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Background;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	public void setColor(int c) {
		((Region) getObject()).setBackground(Background.fill(JFX.Colors.From32Bit(c)));
	}

	/**
	 * This stub handles only Labeled views; B4J's B4XView also colours text input fields, which
	 * throw here.
	 */
	public void setTextColor(int c) {
		((Labeled) getObject()).setTextFill(JFX.Colors.From32Bit(c));
	}

	public void setFont(B4XFont f) {
		((Labeled) getObject()).setFont(f.font);
	}

	public static class B4XFont {
		final Font font;

		B4XFont(Font font) {
			this.font = font;
		}
	}

	public static class XUI {
		public static final int Color_Transparent = 0, Color_White = 0xFFFFFFFF, DialogResponse_Positive = -1;

		public B4XFont CreateFont(Font f, float size) {
			return new B4XFont(new Font(f.getName(), size));
		}
	}
}
