// Stand-in for B4J's jCore B4AException: the exception seen by LastException and Application_Error.
package anywheresoftware.b4a.objects;

public class B4AException {
	private final Throwable e;

	public B4AException(Throwable e) {
		this.e = e;
	}

	public String getMessage() {
		return e == null ? "" : String.valueOf(e.getMessage());
	}

	@Override
	public String toString() {
		return e == null ? "" : e.toString();
	}
}
