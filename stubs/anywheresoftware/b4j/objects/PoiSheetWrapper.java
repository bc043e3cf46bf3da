// Stand-in for jPOI's PoiSheetWrapper: rows and column widths of a POI sheet.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class PoiSheetWrapper extends AbsObjectWrapper<Sheet> {
public PoiRowWrapper CreateRow(int Index) {
return wrap(getObject().createRow(Index));
}
// Existing row, or a new one when the sheet has none there.
public PoiRowWrapper GetRow(int Index) {
Row r = getObject().getRow(Index);
return wrap(r == null ? getObject().createRow(Index) : r);
}
public void SetColumnWidth(int Column, int Width) {
getObject().setColumnWidth(Column, Width);
}
private static PoiRowWrapper wrap(Row r) {
PoiRowWrapper w = new PoiRowWrapper();
w.setObject(r);
return w;
}
}
