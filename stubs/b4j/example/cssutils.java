// Stand-in for the B4X CSSUtils code module (b4j.example.cssutils): only what callers use (colour black for jPOI fonts).
package b4j.example;

public class cssutils {
public static int _color_black = 0xFF000000;
public static String _process_globals() { _color_black = 0xFF000000; return ""; }
}
