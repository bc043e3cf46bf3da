package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Annotation;

@BA.ShortName("PDFjetAnnotation")
public class AnnotationWrapper extends AbsObjectWrapper<Annotation> {

	public void Initialize(String description, String URI, float x, float y, float width, float height) {
		setObject(new Annotation(description, URI, x, y, width, height));
	}
}
