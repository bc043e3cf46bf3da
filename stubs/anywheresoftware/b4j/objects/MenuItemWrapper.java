// Stand-in for B4J's jFX MenuItemWrapper (+ concrete, check, menu, menu bar and context menu wrappers).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;

public class MenuItemWrapper<T extends MenuItem> extends AbsObjectWrapper<T> {
	public Object getTag() {
		return getObject().getUserData();
	}

	public void setEnabled(boolean b) {
		getObject().setDisable(!b);
	}

	public static class ConcreteMenuItemWrapper extends MenuItemWrapper<MenuItem> {
		public void Initialize(BA ba, String text, String eventName) {
			setObject(new MenuItem(text));
			NodeWrapper.hook(ba, getObject(), eventName);
		}
	}

	public static class CheckMenuItemWrapper extends MenuItemWrapper<CheckMenuItem> {
		public boolean getSelected() {
			return getObject().isSelected();
		}

		public void setSelected(boolean b) {
			getObject().setSelected(b);
		}
	}

	public static class MenuWrapper extends MenuItemWrapper<Menu> {
		public List getMenuItems() {
			return ConvertToWrapper(new List(), getObject().getItems());
		}
	}

	public static class MenuBarWrapper extends NodeWrapper<MenuBar> {
		public List getMenus() {
			return ConvertToWrapper(new List(), getObject().getMenus());
		}
	}

	public static class ContextMenuWrapper extends AbsObjectWrapper<ContextMenu> {
		public void Initialize(BA ba, String eventName) {
			setObject(new ContextMenu());
		}

		public List getMenuItems() {
			return ConvertToWrapper(new List(), getObject().getItems());
		}
	}
}
