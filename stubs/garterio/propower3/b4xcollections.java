// Stand-in for the B4X B4XCollections code module: only its process globals are called.
package garterio.propower3;

public class b4xcollections {
public static String _process_globals() throws Exception {
return "";
}
}
