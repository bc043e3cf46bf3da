// Stand-in for B4J's jFX CanvasWrapper.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.BA;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

public class CanvasWrapper extends NodeWrapper<Canvas> {
	@Override
	public void Initialize(BA ba, String eventName) {
		if (getObjectOrNull() == null) setObject(new Canvas());
		super.Initialize(ba, eventName);
	}

	private GraphicsContext g() {
		return getObject().getGraphicsContext2D();
	}

	public void setWidth(double d) {
		getObject().setWidth(d);
	}

	public void setHeight(double d) {
		getObject().setHeight(d);
	}

	public void ClearRect(double x, double y, double w, double h) {
		g().clearRect(x, y, w, h);
	}

	public void DrawLine(double x1, double y1, double x2, double y2, Paint p, double width) {
		g().setStroke(p);
		g().setLineWidth(width);
		g().strokeLine(x1, y1, x2, y2);
	}

	public void DrawRect(double x, double y, double w, double h, Paint p, boolean filled, double width) {
		g().setFill(p);
		g().setStroke(p);
		g().setLineWidth(width);
		if (filled) g().fillRect(x, y, w, h);
		else g().strokeRect(x, y, w, h);
	}

	public void DrawText(String s, double x, double y, Font f, Paint p, TextAlignment a) {
		DrawTextRotated(s, x, y, f, p, a, 0);
	}

	public void DrawTextRotated(String s, double x, double y, Font f, Paint p, TextAlignment a, double degrees) {
		GraphicsContext g = g();
		g.save();
		g.translate(x, y);
		g.rotate(degrees);
		g.setFont(f);
		g.setFill(p);
		g.setTextAlign(a);
		g.fillText(s, 0, 0);
		g.restore();
	}
}
