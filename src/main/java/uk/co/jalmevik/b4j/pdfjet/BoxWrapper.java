/*
 * Gives B4J a rectangle shape. It is created empty or with a position and size, styled through the
 * setters, given an optional URI link or jump to a named page, then drawn with DrawOn. Every
 * method other than the constructors and the two Initialize calls acts on the stored Box, so one
 * of those must set it first.
 */
package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Box;
import com.pdfjet.Page;

@BA.ShortName("PDFjetBox")
public class BoxWrapper extends AbsObjectWrapper<Box> {

	/**
	 * Leaves the wrapper empty until Initialize or Initialize2 runs.
	 */
	public BoxWrapper() {
	}

	/**
	 * Wraps an existing Box directly, so no Initialize call is needed.
	 */
	public BoxWrapper(Box box) {
		setObject(box);
	}

	public void DrawOn(Page page) throws Exception {
		getObject().drawOn(page);
	}

	public void Initialize() {
		// Creates a Box with no arguments, leaving position and size to SetPosition and SetSize.
		setObject(new Box());
	}

	public void Initialize2(float x, float y, float width, float height) {
		setObject(new Box(x, y, width, height));
	}

	public void PlaceIn(Box container, float x, float y) throws Exception {
		getObject().placeIn(container, x, y);
	}

	public void ScaleBy(float scale) throws Exception {
		getObject().scaleBy(scale);
	}

	public void SetColor(int color) {
		getObject().setColor(color);
	}

	public void SetFillShape(boolean fillShape) {
		getObject().setFillShape(fillShape);
	}

	public void SetGoToAction(String pageName) {
		getObject().setGoToAction(pageName);
	}

	public void SetLineWidth(float width) {
		getObject().setLineWidth(width);
	}

	public void SetPattern(String pattern) {
		getObject().setPattern(pattern);
	}

	public void SetPosition(float x, float y) {
		getObject().setPosition(x, y);
	}

	public void SetSize(float width, float height) {
		getObject().setSize(width, height);
	}

	public void SetURIAction(String URI) {
		getObject().setURIAction(URI);
	}
}
