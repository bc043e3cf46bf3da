// Stand-in for B4J's jFX JFX class: message boxes, colours, cursors, fonts, screen, clipboard, external documents.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import javafx.scene.Cursor;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonBar.ButtonData;
import javafx.scene.control.ButtonType;
import javafx.scene.image.Image;
import javafx.scene.input.Clipboard;
import javafx.scene.input.ClipboardContent;
import javafx.scene.layout.Region;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.stage.Screen;

public class JFX {
	public static final ColorsHolder Colors = new ColorsHolder();
	public static final CursorsHolder Cursors = new CursorsHolder();
	public static final Alert.AlertType MSGBOX_CONFIRMATION = Alert.AlertType.CONFIRMATION;

	public static void Msgbox(Form owner, String message, String title) {
		alert(Alert.AlertType.INFORMATION, owner, message, title).showAndWait();
	}

	/** Returns -1 (positive), -2 (negative) or -3 (cancel); empty button texts are left out. */
	public static int Msgbox2(Form owner, String message, String title, String positive, String cancel, String negative, Alert.AlertType icon) {
		Alert a = alert(icon, owner, message, title);
		a.getButtonTypes().clear();
		String[] texts = {positive, negative, cancel};
		ButtonData[] data = {ButtonData.OK_DONE, ButtonData.NO, ButtonData.CANCEL_CLOSE};
		for (int i = 0; i < 3; i++)
			if (!texts[i].isEmpty()) a.getButtonTypes().add(new ButtonType(texts[i], data[i]));
		ButtonData r = a.showAndWait().map(ButtonType::getButtonData).orElse(ButtonData.CANCEL_CLOSE);
		return r == ButtonData.OK_DONE ? -1 : r == ButtonData.NO ? -2 : -3;
	}

	private static Alert alert(Alert.AlertType type, Form owner, String message, String title) {
		Alert a = new Alert(type, message);
		if (owner != null && owner.stage != null) a.initOwner(owner.stage);
		a.setTitle(title);
		a.setHeaderText(null);
		a.getDialogPane().setMinHeight(Region.USE_PREF_SIZE);
		return a;
	}

	public static void ShowExternalDocument(String uri) {
		FxBA.application.getHostServices().showDocument(uri);
	}

	public static FontWrapper DefaultFont(double size) {
		return AbsObjectWrapper.ConvertToWrapper(new FontWrapper(), Font.font(size));
	}

	public static FontWrapper CreateFont(String family, double size, boolean bold, boolean italic) {
		return AbsObjectWrapper.ConvertToWrapper(new FontWrapper(),
				Font.font(family, bold ? FontWeight.BOLD : FontWeight.NORMAL, italic ? FontPosture.ITALIC : FontPosture.REGULAR, size));
	}

	public ScreenWrapper getPrimaryScreen() {
		return new ScreenWrapper();
	}

	public static class FontWrapper extends AbsObjectWrapper<Font> {
	}

	public static class ScreenWrapper {
		public double getMaxX() {
			return Screen.getPrimary().getVisualBounds().getMaxX();
		}
	}

	public static class ColorsHolder {
		public final Color Black = Color.BLACK, White = Color.WHITE, Gray = Color.GRAY, DarkGray = Color.DARKGRAY, LightGray = Color.LIGHTGRAY,
				Green = Color.GREEN, Transparent = Color.TRANSPARENT;

		public Color ARGB(int a, int r, int g, int b) {
			return Color.rgb(r, g, b, a / 255.0);
		}

		public Color From32Bit(int c) {
			return ARGB(c >>> 24, c >> 16 & 255, c >> 8 & 255, c & 255);
		}
	}

	public static class CursorsHolder {
		public final Cursor HAND = Cursor.HAND, DEFAULT = Cursor.DEFAULT;
	}

	public static class ClipboardWrapper {
		public static void SetImage(Image img) {
			ClipboardContent c = new ClipboardContent();
			c.putImage(img);
			Clipboard.getSystemClipboard().setContent(c);
		}
	}
}
