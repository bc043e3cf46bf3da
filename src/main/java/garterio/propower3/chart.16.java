package garterio.propower3;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;
import anywheresoftware.b4j.objects.ButtonWrapper;
import anywheresoftware.b4j.objects.CanvasWrapper;
import anywheresoftware.b4j.objects.CheckboxWrapper;
import anywheresoftware.b4j.objects.ComboBoxWrapper;
import anywheresoftware.b4j.objects.Form;
import anywheresoftware.b4j.objects.JFX;
import anywheresoftware.b4j.objects.LabelWrapper;
import anywheresoftware.b4j.objects.MenuItemWrapper;
import anywheresoftware.b4j.objects.NodeWrapper;
import anywheresoftware.b4j.objects.PaneWrapper;
import anywheresoftware.b4j.objects.TextInputControlWrapper;
import flm.b4j.charts.b4jPieChart;
import flm.b4j.charts.b4jStackedBarChart;
import flm.b4j.charts.b4jXYCoord;

import javafx.scene.Node;

public class chart extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public Common __c = null;
    public JFX fx = null;
    public Form frmCharts = null;
	public b4jStackedBarChart barChart = null;
    public PaneWrapper.ConcretePaneWrapper _pnlmain = null;
    public PaneWrapper.ConcretePaneWrapper _pnlchart = null;
    public PaneWrapper.ConcretePaneWrapper _pnlsidebar = null;
    public PaneWrapper.ConcretePaneWrapper _pnlrightaxis = null;
    public CheckboxWrapper _chklefttotal = null;
    public CheckboxWrapper _chkfixscale = null;
    public ComboBoxWrapper _cmbleftunit = null;
    public ButtonWrapper.RadioButtonWrapper _radleftpie = null;
    public b4jPieChart pieChart = null;
    public boolean sidebarOpen = false;
    public String leftUnit = "";
    public String rightUnit = "";
    public double leftLineChart2 = 0;
    public double leftPhase3Series2 = 0;
    public LabelWrapper _lblmainperioddata = null;
    public LabelWrapper _lblcharttitle = null;
    public TextInputControlWrapper.TextFieldWrapper _txtminscale = null;
    public TextInputControlWrapper.TextFieldWrapper _txtmaxscale = null;
    public LabelWrapper _lblchartdates = null;
    public LabelWrapper _lbloverlayperioddata = null;
    public LabelWrapper _lblchartdtwarning = null;
    public CanvasWrapper _canvasrightaxis = null;
    public MenuItemWrapper.ContextMenuWrapper cm = null;
    public CanvasWrapper canvasLeftAxis = null;
    
    
    public String _mnushowoptions_selectedchange(boolean changed) throws Exception{
   		 if(!changed) {
   		        sidebarOpen = false; 
   		        
   		        _pnlmain.setLeft(0) ;
   	            _pnlsidebar.setPrefWidth(0);
   	            
   	            _pnlmain.setPrefWidth(frmCharts.getRootPane().getWidth());
   	            _lblcharttitle.setPrefWidth(_pnlmain.getPrefWidth());
   	            _lblchartdates.setPrefWidth(_pnlmain.getPrefWidth());
   	            _lblmainperioddata.setPrefWidth(frmCharts.getWidth());
   	            _lbloverlayperioddata.setPrefWidth(frmCharts.getWidth());

   	            _canvasrightaxis.setLeft(_pnlchart.getPrefWidth() - 70);
   	            
   	            
   	        } else {
   	            sidebarOpen = true;
   	            
   	            _pnlmain.setPrefWidth(frmCharts.getRootPane().getWidth()
                        - 260);
   	            _pnlmain.setLeft(260);
   	            _pnlchart.setPrefWidth(frmCharts.getRootPane().getWidth()
                        - 260);
   	            _pnlsidebar.setPrefWidth(260);
   	            
   	           
   	            
   	            _lbloverlayperioddata.setPrefWidth(_pnlchart.getPrefWidth());
   	            
   	            _canvasrightaxis.setLeft(_pnlchart.getPrefWidth() - 70);
   	           
   	        }
   	        _frmcharts_resize(frmCharts.getWidth(), 
           		 frmCharts.getHeight());
           return "";
       }
    
    public String _pc_mousepressed(NodeWrapper.MouseEventWrapper event) throws Exception {
         JavaObject jo1;
         JavaObject jv2;
         if (event.getSecondaryButtonPressed())   {
             //right click so show context menu
             jo1 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), cm.getObject());
            jv2 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), event.getObject());
            double sx = BA.ObjectToNumber(jv2.RunMethod("getScreenX", (Object[])(__c.Null)));
            double sy = BA.ObjectToNumber(jv2.RunMethod("getScreenY", (Object[])(__c.Null)));
            jo1.RunMethod("show", new Object[]{_pnlchart.getObject(), sx, sy});
         }
         else if (event.getPrimaryButtonPressed())    {
        	 if (cm.IsInitialized()) {
                jo1 = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), cm.getObject());
                jo1.RunMethod("hide", (Object[])(__c.Null));
            }
         }
         return "";
    }
    public String _pc_transformlabel(String lbl) throws Exception{
         b4jPieChart.b4jPieData pd;
         int i;
         double a;
         String tmpstr;
         String tmpstr2;
         tmpstr = lbl;
         i = tmpstr.indexOf(":");
         if (i != -1) {
            tmpstr = tmpstr.substring(0,i);
         }

         pd = pieChart.GetData(tmpstr);
         a = pd.getValue();
         tmpstr2 = __c.NumberFormat(a,1,2);
         if (pd.IsInitialized()) {
             return tmpstr + ": " + tmpstr2 + " " + _cmbleftunit.getId();
         } else {
             return tmpstr;
         }
     }
    public String showInfoPanel(PaneWrapper.ConcretePaneWrapper _componentpnl,LabelWrapper _label1,LabelWrapper _label2,LabelWrapper _label3,LabelWrapper _label4,LabelWrapper _valuelbl,String _value1,String _value2,String _value3,String _value4,String _value5) throws Exception{
         _componentpnl.setVisible(__c.True);
         _label1.setText(_value1);
         _label2.setText(_value2);
         _label3.setText(_value3);
         _label4.setText(_value4);
         _valuelbl.setText(_value5);
         return "";
     }
    public String _radleftpie_selectedchange(boolean selected) throws Exception{
         Object[] nds;
         int i = 0;
         BA.IterableList col;
         nds = new Object[] {
                               _chklefttotal.getObject(), 
                               _chkfixscale.getObject(), 
                               _txtminscale.getObject(), 
                               _txtmaxscale.getObject()};
         if (_radleftpie.getSelected() == __c.True) {
        	 _chkfixscale.setChecked(__c.False);
             for (Object o : nds) {
                 NodeWrapper.ConcreteNodeWrapper nd = (NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) o);
                 nd.setEnabled(__c.False);
                 nd.SetAlphaAnimated(300,0.5);
             }
             col = _pnlrightaxis.GetAllViewsRecursive();
             for (i = 0; i <= col.getSize() - 1; i++) {
            	 NodeWrapper.ConcreteNodeWrapper nd = 
        				 (NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) col.Get(i));
                 nd.setEnabled(__c.False);
                 nd.SetAlphaAnimated(300,0.5);
             }
             _pnlrightaxis.setEnabled(__c.False);
         } else 
             if (_radleftpie.getSelected() == __c.False) {
                 for (Object o : nds) {
                     NodeWrapper.ConcreteNodeWrapper nd = (NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) o);
                     nd.setEnabled(__c.True);
                     nd.SetAlphaAnimated(300,1);
                 }
                 col = _pnlrightaxis.GetAllViewsRecursive();
                 for (i = 0; i <= col.getSize() - 1; i++) 
                 {
                	 NodeWrapper.ConcreteNodeWrapper nd = (NodeWrapper.ConcreteNodeWrapper) AbsObjectWrapper.ConvertToWrapper(new NodeWrapper.ConcreteNodeWrapper(), (Node) col.Get(i));
                     nd.setEnabled(__c.True);
                     nd.SetAlphaAnimated(300,1);
                 }
                 _pnlrightaxis.setEnabled(__c.True);
                 
             }
         return "";
     }
    public String clearCanvasLeftAxis() throws Exception {
    	canvasLeftAxis.ClearRect(0 
				 , 0
				 , canvasLeftAxis.getWidth()
				 , canvasLeftAxis.getHeight()
				 );
    	canvasLeftAxis.RemoveNodeFromParent();
    	return "";
    }
    
    // draws the selection rectangle from the pressed point to the mouse position
    public String releaseRegion(NodeWrapper.MouseEventWrapper event) throws Exception{
       	canvasLeftAxis.ClearRect(0 
    			 , 0
    			 , canvasLeftAxis.getWidth()
    			 , canvasLeftAxis.getHeight()
    			 );
       	
       	canvasLeftAxis.setLeft(leftLineChart2);
       	canvasLeftAxis.setTop(leftPhase3Series2);
       	canvasLeftAxis.setWidth(event.getX() - leftLineChart2);
       	canvasLeftAxis.setHeight(event.getY() - leftPhase3Series2);
 
    	canvasLeftAxis.DrawRect(0, 0, canvasLeftAxis.getWidth() , canvasLeftAxis.getHeight()
    			, JFX.Colors.Green , false , 4);
        return "";
    }
    
    public String _sbc_mousedragged(NodeWrapper.MouseEventWrapper event) throws Exception{
       
    	if (event.getPrimaryButtonDown()) {
    		releaseRegion(event);
       
    	}
       
       return "";
    }
    public String _sbc_mouseexited(NodeWrapper.MouseEventWrapper event) throws Exception{
         _lblmainperioddata.setText("");
         return "";
     }
    public String _sbc_mousemoved(NodeWrapper.MouseEventWrapper event) throws Exception{
         b4jXYCoord coord;
         String lblval = "",lblID = "";
         coord = barChart.MouseToData(event);
         if (coord == null) {
            _lblmainperioddata.setText("");
         } else {
            lblval = __c.NumberFormat(BA.ObjectToNumber(coord.Y),1,3);
            lblID = coord.getSeries().getName();
            _lblmainperioddata.setText("Period Ending: " + BA.ObjectToString(coord.X) + ", " + lblID + " Value: " + lblval);
         }
         return "";
     }
    
    public String _sbc_mousepressed(NodeWrapper.MouseEventWrapper event) throws Exception{
         JavaObject jo;
         JavaObject jv;
         _lblchartdtwarning.setVisible(__c.False);
         	 jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), cm.getObject());
         	leftLineChart2 = event.getX();
         	leftPhase3Series2 = event.getY();
         
         if (event.getSecondaryButtonPressed())    {
             jv = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), event.getObject());
             double sx = BA.ObjectToNumber(jv.RunMethod("getScreenX", (Object[])(__c.Null)));
             double sy = BA.ObjectToNumber(jv.RunMethod("getScreenY", (Object[])(__c.Null)));
             jo.RunMethod("show", new Object[]{_pnlchart.getObject(), sx, sy});
             
         }
         else if (event.getPrimaryButtonPressed()) {
        	 if (cm.IsInitialized()) {
        		 jo.RunMethod("hide", (Object[])(__c.Null));
        	 }
        	leftUnit = getAxisValueAtMouse(event, "SBC");
        	
            	handleChartPrimaryPress(event);
        	
         }
         return "";
     }
    public String _sbc_mousereleased(NodeWrapper.MouseEventWrapper event) throws Exception{
    	
        if (event.getPrimaryButtonPressed()) {    	
        	rightUnit = getAxisValueAtMouse(event,"SBC");
        	applyRegionSelection();
        	clearCanvasLeftAxis();
        
        }

         return "";
     }

}
