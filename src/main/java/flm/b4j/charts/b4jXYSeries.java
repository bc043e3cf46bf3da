package flm.b4j.charts;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.Objects;

import javafx.collections.ObservableList;
import javafx.scene.chart.XYChart;

@BA.ShortName("XYSeries")
public class b4jXYSeries extends AbsObjectWrapper<XYChart.Series>{
	
	/**Creates a new instance of XYSeries.*/
    public void Initialize(String Name){
        // Must run before any other member, since all of them read the wrapped series.
        setObject(new XYChart.Series());
        this.getObject().setName(Name);
    }
    
    /**Adds a new data point to the series.*/
    public void Add(Object Xvalue, Object Yvalue){
        getObject().getData().add(new XYChart.Data(Xvalue, Yvalue));
    }
	
    /**Adds a new data point to the series.*/
	public void Add2(b4jXYCoord Xy){
		Add(Xy.X, Xy.Y);
	}
	
	 /**Adds a new data point to the series that takes an extra value. Note your chart must support it.
     * See Bubble charts for example.*/
    public void Add3(Object Xvalue, Object Yvalue, Object extraValue){
    	getObject().getData().add(new XYChart.Data(Xvalue, Yvalue, extraValue));
    }
	
    /**Gets the coordinates at the given index.*/
    public b4jXYCoord GetAt(int index){
        XYChart.Data dm = (XYChart.Data) getObject().getData().get(index);
        return new b4jXYCoord(dm.getXValue(), dm.getYValue(), this);
    }
    
    /**Gets the extra value of a bubble type data point.*/
    public Object GetExtraValueAt(int index){
    	XYChart.Data dm = (XYChart.Data) getObject().getData().get(index);
    	return dm.getExtraValue();
    }
	
  //Find the nearest node in the series to the given X value. Only numeric X values are considered.
    public b4jXYCoord FindNearestX(double x){
    	ObservableList list = this.getObject().getData();
    	b4jXYCoord res = null;
    	double diff = 0;
    	for(int i = 0; i < list.size(); i++){
    		XYChart.Data data = (XYChart.Data) list.get(i);
    		if(data.getXValue() instanceof Number){
    			double curr = ((Number)data.getXValue()).doubleValue();
    			double delta = Math.abs(curr - x);
    			// Strict less-than keeps the first point on ties; the res null check takes the
    			// first numeric point whatever its distance.
    			if(res == null || delta < diff){
    				// One result object is created and then reinitialized, so finding a closer
    				// point makes no extra allocations.
    				if(res == null) res = new b4jXYCoord(data.getXValue(), data.getYValue(), this); else res.Initialize(data.getXValue(), data.getYValue());
    				diff = delta;
    			}
    		}
    	}
    	// Null when the series is empty or has no numeric X value.
    	return res;
    }
    
    /**Finds the index of the given values.*/
    public int IndexOf(Object Xvalue, Object Yvalue){
        ObservableList list = getObject().getData();
        for(int i = 0; i < list.size();i++){
            XYChart.Data data = (XYChart.Data) list.get(i);
            // Matching uses equals, so the boxed types must agree: an Integer 1 does not match a
            // Double 1.0.
            if(data.getXValue().equals(Xvalue) && data.getYValue().equals(Yvalue)) return i;
        }
        return -1;
    }
    
    /**Finds the index of the given coords.*/
    public int IndexOf2(b4jXYCoord Xy){
        return IndexOf(Xy.X, Xy.Y);
    }
	
    /**Finds the index of the given values and extra value.*/
    public int IndexOf3(Object Xvalue, Object Yvalue, Object extraValue){
    	ObservableList list = getObject().getData();
        for(int i = 0; i < list.size();i++){
            XYChart.Data data = (XYChart.Data) list.get(i);
            // The extra value is compared with Objects.equals, so a null extra value matches a
            // null argument.
            if(data.getXValue().equals(Xvalue) && data.getYValue().equals(Yvalue) && Objects.equals(data.getExtraValue(), extraValue))
            	return i;
        }
        return -1;
    }
    
    /**Removes the data at a certain position.*/
    public void RemoveAt(int index){
        getObject().getData().remove(index);
    }
    
    /**
     * Removes fromIndex inclusive up to toIndex exclusive; for example, (2, 5) removes three
     * points.
     */
    public void RemoveRange(int fromIndex, int toIndex){
    	getObject().getData().remove(fromIndex, toIndex);
    }
    
    public void Clear(){
        getObject().getData().clear();
    }
    
    /**Returns the size of the series.*/
    public int Size(){
        return getObject().getData().size();
    }
    
    public Object getChart(){
    	return this.getObject().getChart();
    }
    
    public String getName(){
    	return this.getObject().getName();
    }
    
    public void setName(String value){
    	this.getObject().setName(value);
    }
}
