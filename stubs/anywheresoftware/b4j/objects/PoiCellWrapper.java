// Stand-in for jPOI's PoiCellWrapper: value and style of a POI cell.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.Date;
import org.apache.poi.ss.usermodel.Cell;

public class PoiCellWrapper extends AbsObjectWrapper<Cell> {
public void setValueString(String Value) {
getObject().setCellValue(Value);
}
// Ticks (ms since 1970 UTC) as an Excel date in the local time zone.
public void setValueDate(long Ticks) {
getObject().setCellValue(new Date(Ticks));
}
public void setCellStyle(PoiCellStyleWrapper Style) {
getObject().setCellStyle(Style.getObject());
}
}
