// Stand-in for B4J's jSerial Serial (anywheresoftware.b4j.serial.Serial), on jssc.
package anywheresoftware.b4j.serial;

import anywheresoftware.b4a.objects.collections.List;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;

public class Serial {
	private SerialPort sp;

	public void Initialize(String EventName) {
	}

	public List ListPorts() {
		List l = new List();
		l.Initialize();
		for (String s : SerialPortList.getPortNames()) l.Add(s);
		return l;
	}

	public void Open(String Port) throws SerialPortException {
		Close();
		SerialPort p = new SerialPort(Port);
		p.openPort();
		sp = p;
	}

	/** Like jSerial, the result is ignored: on a pseudo-terminal the modem-line ioctls fail after raw mode is set. */
	public void SetParams(int BaudRate, int DataBits, int StopBits, int Parity) throws SerialPortException {
		sp.setParams(BaudRate, DataBits, StopBits, Parity);
	}

	public InputStream GetInputStream() {
		final SerialPort p = sp;
		return new InputStream() {
			boolean closed;

			@Override
			public int read() throws IOException {
				byte[] b = new byte[1];
				return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
			}

			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				try {
					while (!closed && p.isOpened()) {
						int n = p.getInputBufferBytesCount();
						if (n > 0) {
							byte[] d = p.readBytes(Math.min(n, len));
							System.arraycopy(d, 0, b, off, d.length);
							return d.length;
						}
						Thread.sleep(10);
					}
					return -1;
				} catch (SerialPortException e) {
					throw new IOException(e);
				} catch (InterruptedException e) {
					return -1;
				}
			}

			@Override
			public void close() {
				closed = true;
			}
		};
	}

	public OutputStream GetOutputStream() {
		final SerialPort p = sp;
		return new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				write(new byte[] {(byte) b}, 0, 1);
			}

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				try {
					p.writeBytes(Arrays.copyOfRange(b, off, off + len));
				} catch (SerialPortException e) {
					throw new IOException(e);
				}
			}
		};
	}

	public void Close() {
		if (sp != null && sp.isOpened()) {
			try {
				sp.closePort();
			} catch (SerialPortException e) {
			}
		}
		sp = null;
	}
}
