package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.MenuItemWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.text.TextAlignment;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public JFX jfx = null;
	public CheckboxWrapper _chkrightphase1 = null;
	public CheckboxWrapper _chkrightphase2 = null;
	public CheckboxWrapper _chkrightphase3 = null;
	public CheckboxWrapper _chkrighttotal = null;
	public CheckboxWrapper _chkmatchaxis = null;
	public ComboBoxWrapper _cmbrightunit = null;
	public double fixedMax = 0;
	public double dataMax = 0;
	public double chartType2 = 0;
	public double circuitSum = 0;
	public LabelWrapper _lbltarget = null;
	public TextInputControlWrapper.TextFieldWrapper _txttarget = null;
	public CanvasWrapper _canvasrightaxis = null;

	// ================= Right Axis Unit Selection Logic =================
	//
	//   Selected Unit        | Phase1 | Phase2 | Phase3 | Total | Match
	//   ---------------------|--------|--------|--------|-------|-------
	//   Target Line          |   ON   |  OFF   |  OFF   |  OFF  |  ON
	//                        |  all checkboxes disabled (SetAlpha 0.5)
	//   Pulse Input 1 / 2    |   ON   |  OFF   |  OFF   |  OFF  | enabled
	//                        |  Phase1-3 & Total disabled (SetAlpha 0.5)
	//   Volts (Period Ave)   | enabled| enabled| enabled|  OFF  | enabled
	//                        |  Total disabled (SetAlpha 0.6)
	//   Any other            |  all checkboxes enabled
	//
	public String _cmbrightunit_valuechanged(Object value) throws Exception{
		 if (_cmbrightunit.getValue().equals((Object)("Target Line"))) {
			 //Set Target Visible
			 _lbltarget.setVisible(true);
			 _txttarget.setVisible(true);
			 
			 // Unit: Target Line
			 //    - Make Phase 1 = checked, Phase 2 & 3 and Total = unchecked, Match = Checked, all = disabled
			 _chkrightphase1.setChecked(true);
			 _chkrightphase2.setChecked(false);
			 _chkrightphase3.setChecked(false);
			 _chkrighttotal.setChecked(false);
			 _chkmatchaxis.setChecked(true);
			 
			 // Disable and grey out certain checkboxes
			 for (Object cbObj : new Object[]{_chkrightphase1.getObject(), _chkrightphase2.getObject(), _chkrightphase3.getObject(), _chkrighttotal.getObject(), _chkmatchaxis.getObject()}) {
			 // Wrap the JavaFX checkbox in a B4J wrapper
			 final CheckboxWrapper chk = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), (CheckBox) cbObj);
				 chk.setEnabled(false);
				 chk.SetAlphaAnimated(300, 0.5);
			 } 
		 }
		 else if (_cmbrightunit.getValue().equals((Object)("Pulse Input 1")) || _cmbrightunit.getValue().equals((Object)("Pulse Input 2"))) {
			 //Set Target Invisible
			 _lbltarget.setVisible(false);
			 _txttarget.setVisible(false);
			 
			 // Unit: Pulse Input (1 or 2)
			 //    - Make Phase 1 = checked, Phase 2 & 3 and Total = unchecked, Match = Enabled, Phase 1-3 & Total = disabled
			 _chkrightphase1.setChecked(true);
			 _chkrightphase2.setChecked(false);
			 _chkrightphase3.setChecked(false);
			 _chkrighttotal.setChecked(false);
			 _chkmatchaxis.setEnabled(true);
			 _chkmatchaxis.SetAlphaAnimated(300, 1.0);
			 
			 // Disable and grey out certain checkboxes
			 for (Object cbObj : new Object[]{_chkrightphase1.getObject(), _chkrightphase2.getObject(), _chkrightphase3.getObject(), _chkrighttotal.getObject()}) {
				 // Wrap the JavaFX checkbox in a B4J wrapper
				 final CheckboxWrapper chk = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), (CheckBox) cbObj);
				 chk.setEnabled(false);
				 chk.SetAlphaAnimated(300, 0.5);
			 } 
		 }
		 else if (_cmbrightunit.getValue().equals((Object)("Volts (Period Ave)"))) {
			 //Set Target Invisible
			 _lbltarget.setVisible(false);
			 _txttarget.setVisible(false);
			 
			 // Unit: Volts (Period Average)
			 //    - Make Phase 1,2,3 and Match = enabled, Total = unchecked and disabled
			 _chkrighttotal.setChecked(false);
			 _chkrighttotal.setEnabled(false);
			 _chkrighttotal.SetAlphaAnimated(300, 0.6);
			 for (Object cbObj : new Object[]{_chkrightphase1.getObject(), _chkrightphase2.getObject(), _chkrightphase3.getObject(), _chkmatchaxis.getObject()}) {
			 // Wrap the JavaFX checkbox in a B4J wrapper
			 final CheckboxWrapper chk = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), (CheckBox) cbObj);
				 chk.setEnabled(true);
				 chk.SetAlphaAnimated(300, 1.0);
			 } 
		 }
		 else {
			 //Set Target Invisible
			 _lbltarget.setVisible(false);
			 _txttarget.setVisible(false);
			 
			 // Unit: Any other
			 //    - Enable all checkboxes and set normal appearance
			 for (Object cbObj : new Object[]{_chkrightphase1.getObject(), _chkrightphase2.getObject(), _chkrightphase3.getObject(), _chkrighttotal.getObject(), _chkmatchaxis.getObject()}) {
			 // Wrap the JavaFX checkbox in a B4J wrapper
			 final CheckboxWrapper chk = (CheckboxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckboxWrapper(), (CheckBox) cbObj);
				 chk.setEnabled(true);
				 chk.SetAlphaAnimated(300, 1.0);
			 } 
		 }
		 
		// Apply the current Total checkbox state
		_chkrighttotal_checkedchange(_chkrighttotal.getChecked());
		return "";
	}
	
	// Function to collect all menuitems with a valid Tag property from a menu item list
		// uses recursive looping to get all tagged items
		public String mapTaggedMenuItems(Map tagMap, List menuItems) throws Exception {
			MenuItemWrapper.ConcreteMenuItemWrapper item = new MenuItemWrapper.ConcreteMenuItemWrapper();
			BA.IterableList itemList = menuItems;
			int size = itemList.getSize();
			for (int index = 0; index < size; index++) {
				item = (MenuItemWrapper.ConcreteMenuItemWrapper) AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.ConcreteMenuItemWrapper(), (MenuItem) itemList.Get(index));
				// Check if MenuItem has a valid tag property
				if (item.getTag() != null && !item.getTag().equals("")) {
					tagMap.Put(item.getTag(), item.getObject()); // Add item to map
				}
				// For MenuItems with submenus, iterate subitems recursively to add to the Map
				if (item.getObjectOrNull() instanceof Menu) {
					MenuItemWrapper.MenuWrapper itemMenu = new MenuItemWrapper.MenuWrapper();
					itemMenu = (MenuItemWrapper.MenuWrapper) AbsObjectWrapper.ConvertToWrapper(new MenuItemWrapper.MenuWrapper(), (Menu) item.getObject());
					mapTaggedMenuItems(tagMap, itemMenu.getMenuItems()); // Recursive call
				}
			}
			return "";
		}
		
		// --- Right Axis Draw Function ---
		/**
		 * Draws the overlay (right) axis on the canvas for the selected overlay unit.
		 * <p>Handles range selection, label formatting, and axis line drawing.</p>
		 * <ul>
		 *   <li>Combines the fixed and data range if "Match Right Axis" is checked</li>
		 *   <li>Formats and draws labels at eight equal intervals from the maximum down</li>
		 *   <li>Draws axis line from top to bottom of canvas</li>
		 * </ul>
		 * @return an empty string
		 */
		public String drawRightAxis() throws Exception{
			double rmax = 0;
			double rmin = 0;
			String range = "";
			double axisMax = 0;
			double axisMin = 0;
			double centerValue = 0;
			int i = 0;
			String rightAxisLabel = "";

			axisMax = (_chkmatchaxis.getChecked() == false) ? dataMax : Common.Max(fixedMax, dataMax);
			axisMin = (_chkmatchaxis.getChecked() == false) ? circuitSum : Common.Min(chartType2, circuitSum);
			range = Common.NumberFormat2(axisMax, 1, 2, 2, false);
			double labelInterval = (axisMax - axisMin) / 8;
			
			_canvasrightaxis.ClearRect(0, 0, _canvasrightaxis.getWidth(), _canvasrightaxis.getHeight());
			_canvasrightaxis.DrawLine(0, 10, 0, _canvasrightaxis.getHeight() - 12, jfx.Colors.Gray, 1);
			
			//Draw labels
			i = 0;
			double yRight = 11;
	        while (yRight > _canvasrightaxis.getHeight() == false)
	        {
	        	_canvasrightaxis.DrawLine(0, yRight, 5, yRight, jfx.Colors.Gray, 1);

				centerValue = Double.parseDouble(range) - labelInterval * i;
				rightAxisLabel = Common.NumberFormat2(centerValue, 1, 2, 2, false);
	        	_canvasrightaxis.DrawText(rightAxisLabel, 7, yRight + 2, jfx.DefaultFont(13).getObject(), jfx.Colors.DarkGray, BA.getEnumFromString(TextAlignment.class,"LEFT"));
				
	        	yRight = (((_canvasrightaxis.getHeight() - 23) / 8) + yRight);
				i = i + 1;
	        }			
			
			//Write overlay units
			_canvasrightaxis.DrawTextRotated("Overlay: " + _cmbrightunit.getId(), 60, _canvasrightaxis.getHeight() / 2, jfx.DefaultFont(16).getObject(), jfx.Colors.Black, BA.getEnumFromString(TextAlignment.class,"CENTER"), -90);
			return "";
		}
}
