// Stand-in for the B4X XLUtils class: only _initialize is called (the work goes through the jPOI wrappers).
package garterio.propower3;

import anywheresoftware.b4a.BA;

public class xlutils {
public String _initialize(BA _ba) throws Exception {
return "";
}
}
