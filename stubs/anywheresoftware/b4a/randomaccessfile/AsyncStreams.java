// Stand-in for B4X's AsyncStreams (anywheresoftware.b4a.randomaccessfile.AsyncStreams): non-prefix mode only.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import javafx.application.Platform;

public class AsyncStreams {
	private BA ba;
	private InputStream in;
	private OutputStream out;
	private String ev;
	private volatile int gen;

	/** A reader thread raises EventName_NewData(byte[]) per chunk, _Error and _Terminated, on the FX thread. */
	public void Initialize(BA ba, InputStream In, OutputStream Out, String EventName) {
		this.ba = ba;
		in = In;
		out = Out;
		ev = EventName.toLowerCase(BA.cul);
		final int g = ++gen;
		final InputStream rin = In;
		Thread t = new Thread(() -> {
			byte[] buf = new byte[8192];
			try {
				while (g == gen) {
					int n = rin.read(buf);
					if (n < 0) {
						post(g, "_terminated");
						return;
					}
					if (n > 0) post(g, "_newdata", (Object) Arrays.copyOf(buf, n));
				}
			} catch (Exception e) {
				if (g == gen) {
					ba.setLastException(e);
					post(g, "_error");
				}
			}
		}, "AsyncStreams-" + EventName);
		t.setDaemon(true);
		t.start();
	}

	private void post(int g, String event, Object... params) {
		final String name = ev + event;
		Platform.runLater(() -> {
			if (g == gen) ba.raiseEvent(this, name, params);
		});
	}

	/**
	 * Writes at once on the caller's thread and may block, unlike B4X's AsyncStreams, which queues
	 * the data for a writer thread.
	 */
	public boolean Write(byte[] Buffer) {
		if (out == null) return false; // not initialized or closed, as B4X's AsyncStreams
		try {
			out.write(Buffer);
			out.flush();
			return true;
		} catch (Exception e) {
			ba.setLastException(e);
			post(gen, "_error");
			return false;
		}
	}

	/** True from Initialize until Close. */
	public boolean IsInitialized() {
		return out != null;
	}

	public void Close() {
		gen++;
		try {
			if (in != null) in.close();
			if (out != null) out.close();
		} catch (Exception e) {
		}
		in = null;
		out = null;
	}
}
