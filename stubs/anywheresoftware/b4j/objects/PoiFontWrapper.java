// Stand-in for jPOI's PoiFontWrapper: a POI font (name, size, bold, colour) of an HSSF workbook.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Font;

public class PoiFontWrapper extends AbsObjectWrapper<Font> {
private HSSFWorkbook wb;
public void Initialize(PoiWorkbookWrapper Workbook) {
wb = (HSSFWorkbook) Workbook.getObject();
setObject(wb.createFont());
}
public void setBold(boolean Bold) {
getObject().setBold(Bold);
}
public void setName(String Name) {
getObject().setFontName(Name);
}
public void setSize(short Points) {
getObject().setFontHeightInPoints(Points);
}
// ARGB colour -> nearest colour of the workbook palette.
public void SetColor(int Color) {
getObject().setColor(wb.getCustomPalette().findSimilarColor((byte) (Color >> 16), (byte) (Color >> 8), (byte) Color).getIndex());
}
}
