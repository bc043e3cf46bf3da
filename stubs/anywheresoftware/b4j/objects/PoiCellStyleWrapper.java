// Stand-in for jPOI's PoiCellStyleWrapper: a POI cell style with alignment and font.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;

public class PoiCellStyleWrapper extends AbsObjectWrapper<CellStyle> {
public static final HorizontalAlignment HORIZONTAL_RIGHT = HorizontalAlignment.RIGHT;
public void Initialize(PoiWorkbookWrapper Workbook) {
setObject(Workbook.getObject().createCellStyle());
}
public void setHorizontalAlignment(HorizontalAlignment Alignment) {
getObject().setAlignment(Alignment);
}
public void SetFont(PoiFontWrapper Font) {
getObject().setFont(Font.getObject());
}
}
