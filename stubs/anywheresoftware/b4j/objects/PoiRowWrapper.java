// Stand-in for jPOI's PoiRowWrapper: cells of a POI row (new cells take the column's default style).
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;

public class PoiRowWrapper extends AbsObjectWrapper<Row> {
public PoiCellWrapper GetCell(int Index) {
Cell c = getObject().getCell(Index);
return wrap(c == null ? create(Index) : c);
}
public PoiCellWrapper CreateCellString(int Index, String Value) {
Cell c = create(Index);
c.setCellValue(Value);
return wrap(c);
}
public PoiCellWrapper CreateCellNumeric(int Index, double Value) {
Cell c = create(Index);
c.setCellValue(Value);
return wrap(c);
}
private Cell create(int Index) {
Cell c = getObject().createCell(Index);
CellStyle cs = getObject().getSheet().getColumnStyle(Index);
if (cs != null) c.setCellStyle(cs);
return c;
}
private static PoiCellWrapper wrap(Cell c) {
PoiCellWrapper w = new PoiCellWrapper();
w.setObject(c);
return w;
}
}
