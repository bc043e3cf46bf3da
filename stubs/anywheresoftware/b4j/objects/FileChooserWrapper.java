// Stand-in for B4J's jFX FileChooserWrapper: open/save dialogs returning a path or "".
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import java.io.File;
import javafx.stage.FileChooser;

public class FileChooserWrapper extends AbsObjectWrapper<FileChooser> {
	public void Initialize() {
		setObject(new FileChooser());
	}

	public void setTitle(String s) {
		getObject().setTitle(s);
	}

	public void setInitialDirectory(String dir) {
		File f = new File(dir);
		if (f.isDirectory()) getObject().setInitialDirectory(f);
	}

	public void setInitialFileName(String s) {
		getObject().setInitialFileName(s);
	}

	public void SetExtensionFilter(String description, List extensions) {
		java.util.List<String> ext = new java.util.ArrayList<>();
		for (int i = 0; i < extensions.getSize(); i++) ext.add(String.valueOf(extensions.Get(i)));
		getObject().getExtensionFilters().setAll(new FileChooser.ExtensionFilter(description, ext));
	}

	public String ShowOpen(Form owner) {
		return path(getObject().showOpenDialog(owner.stage));
	}

	public String ShowSave(Form owner) {
		return path(getObject().showSaveDialog(owner.stage));
	}

	private static String path(File f) {
		return f == null ? "" : f.getPath();
	}
}
