/*
 * Takes a one-time snapshot of a JavaFX node's position and size. Initialize reads the node's
 * layout bounds and converts them to scene and screen coordinates. The getters return those stored
 * values, which do not follow later moves of the node. The no-argument constructor leaves every
 * field at zero until Initialize is called.
 */
package flm.b4j.charts;

import anywheresoftware.b4a.BA;

import javafx.geometry.Bounds;
import javafx.scene.Node;

@BA.ShortName("NodeBounds")
public class b4jNodeBounds {
	private double LocalX;
	private double LocalY;
	private double SceneX;
	private double SceneY;
	private double ScreenX;
	private double ScreenY;
	private double Height;
	private double Width;

	public b4jNodeBounds() {
	}

	public b4jNodeBounds(Node node) {
		Initialize(node);
	}

	public void Initialize(Node node) {
		Bounds b, s, r;
		b = node.getLayoutBounds();
		s = node.localToScene(b);
		r = node.localToScreen(b);
		// The local position is the node's layoutX/layoutY offset within its parent, not the
		// minimum corner of its layout bounds.
		LocalX = node.getLayoutX();
		LocalY = node.getLayoutY();
		SceneX = s.getMinX();
		SceneY = s.getMinY();
		ScreenX = r.getMinX();
		ScreenY = r.getMinY();
		Height = b.getHeight();
		Width = b.getWidth();
	}

	public double getLocalX() {
		return LocalX;
	}

	public double getLocalY() {
		return LocalY;
	}

	public double getSceneX() {
		return SceneX;
	}

	public double getSceneY() {
		return SceneY;
	}

	public double getScreenX() {
		return ScreenX;
	}

	public double getScreenY() {
		return ScreenY;
	}

	public double getHeight() {
		return Height;
	}

	public double getWidth() {
		return Width;
	}
}
