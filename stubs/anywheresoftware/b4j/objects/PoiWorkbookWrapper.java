// Stand-in for jPOI's PoiWorkbookWrapper: an HSSF (.xls) workbook opened from a file or DirAssets and saved back.
package anywheresoftware.b4j.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.io.OutputStream;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;

public class PoiWorkbookWrapper extends AbsObjectWrapper<Workbook> {
public void InitializeExisting(String Dir, String FileName, String Password, boolean Ignored) throws Exception {
Biff8EncryptionKey.setCurrentUserPassword(Password == null || Password.isEmpty() ? null : Password);
try (InputStream in = File.OpenInput(Dir, FileName).getObject()) {
// The stream is always read as an HSSF (.xls) workbook, unlike jPOI, which also opens .xlsx files.
setObject(new HSSFWorkbook(in));
} finally {
Biff8EncryptionKey.setCurrentUserPassword(null);
}
}
public PoiSheetWrapper GetSheet(int Index) {
PoiSheetWrapper s = new PoiSheetWrapper();
s.setObject(getObject().getSheetAt(Index));
return s;
}
public void Save(String Dir, String FileName) throws Exception {
try (OutputStream out = File.OpenOutput(Dir, FileName, false).getObject()) {
getObject().write(out);
}
}
public void Close() throws Exception {
getObject().close();
}
}
