// Stand-in for B4J's jCore streams.File: files, DirAssets (classpath folder Files/), DirData, DirTemp, streams.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirTemp() {
		return System.getProperty("java.io.tmpdir");
	}

	public static String DirData(String appName) {
		String base = System.getenv("APPDATA");
		java.io.File f = new java.io.File(base == null ? System.getProperty("user.home") : base, appName);
		f.mkdirs();
		return f.getPath();
	}

	private static URL asset(String name) {
		return File.class.getResource("/Files/" + name);
	}

	public static boolean Exists(String dir, String name) {
		return dir.equals(ASSETS) ? asset(name) != null : new java.io.File(dir, name).exists();
	}

	public static String GetUri(String dir, String name) {
		if (!dir.equals(ASSETS)) return new java.io.File(dir, name).toURI().toString();
		URL u = asset(name);
		return u == null ? null : u.toExternalForm();
	}

	public static String GetName(String path) {
		return new java.io.File(path).getName();
	}

	public static String GetFileParent(String path) {
		String p = new java.io.File(path).getParent();
		return p == null ? "" : p;
	}

	private static InputStream in(String dir, String name) throws IOException {
		if (!dir.equals(ASSETS)) return new FileInputStream(new java.io.File(dir, name));
		InputStream in = File.class.getResourceAsStream("/Files/" + name);
		if (in == null) throw new FileNotFoundException(name);
		return in;
	}

	public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
		InputStreamWrapper w = new InputStreamWrapper();
		w.setObject(in(dir, name));
		return w;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
		OutputStreamWrapper w = new OutputStreamWrapper();
		w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		return w;
	}

	public static String ReadString(String dir, String name) throws IOException {
		try (InputStream in = in(dir, name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void WriteString(String dir, String name, String text) throws IOException {
		Files.writeString(new java.io.File(dir, name).toPath(), text);
	}

	public static void WriteList(String dir, String name, List list) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getSize(); i++) sb.append(list.Get(i)).append('\n');
		WriteString(dir, name, sb.toString());
	}

	public static void WriteMap(String dir, String name, Map map) throws IOException {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet()) p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
			p.store(out, null);
		}
	}

	public static Map ReadMap(String dir, String name) throws IOException {
		Properties p = new Properties();
		try (InputStream in = in(dir, name)) {
			p.load(in);
		}
		Map m = new Map();
		m.Initialize();
		for (String k : p.stringPropertyNames()) m.Put(k, p.getProperty(k));
		return m;
	}

	public static void Copy(String dirSrc, String nameSrc, String dirDst, String nameDst) throws IOException {
		try (InputStream in = in(dirSrc, nameSrc)) {
			Files.copy(in, new java.io.File(dirDst, nameDst).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * No members here, unlike jCore's InputStream, which has Close, ReadBytes and BytesAvailable.
	 */
	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	/**
	 * Only Close here; jCore's OutputStream also has Flush and WriteBytes.
	 */
	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
