package uk.co.jalmevik.b4j.pdfjet;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.pdfjet.Cell;
import com.pdfjet.Font;
import com.pdfjet.Page;
import com.pdfjet.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a PDFjet Table for B4J. Every method except Initialize calls getObject(), so Initialize
 * must run first to create the Table.
 */
@BA.ShortName("PDFjetTable")
public class TableWrapper extends AbsObjectWrapper<Table>
{
	
	/**
	 * Named values for the numberOfHeaderRows argument of SetData2. Only 0 to 9 are named, but
	 * SetData2 passes any int through unchanged.
	 */
	public static final int DATA_HAS_0_HEADER_ROWS = 0;
	public static final int DATA_HAS_1_HEADER_ROWS = 1;
	public static final int DATA_HAS_2_HEADER_ROWS = 2;
	public static final int DATA_HAS_3_HEADER_ROWS = 3;
	public static final int DATA_HAS_4_HEADER_ROWS = 4;
	public static final int DATA_HAS_5_HEADER_ROWS = 5;
	public static final int DATA_HAS_6_HEADER_ROWS = 6;
	public static final int DATA_HAS_7_HEADER_ROWS = 7;
	public static final int DATA_HAS_8_HEADER_ROWS = 8;
	public static final int DATA_HAS_9_HEADER_ROWS = 9;
	
	/**
	 * Replaces any Table already wrapped, so settings and data given to the old one are lost.
	 */
	public void Initialize()
	{
		setObject(new Table());
	}
	public void AutoAdjustColumnWidths() { getObject().autoAdjustColumnWidths(); }	
	public PointWrapper DrawOn(final Page page) throws Exception 
	{
		// A new PointWrapper is made on every call. It wraps whatever point drawOn returns.
		PointWrapper point = new PointWrapper();
		point.setObject(getObject().drawOn(page));
		return point;
	}
	public CellWrapper GetCellAt(final int rowNumber, final int columnNumber) throws Exception 
	{
		// Each call makes a new CellWrapper around the cell from getCellAt, so two calls for the
		// same position give two wrappers.
		CellWrapper cell = new CellWrapper();
		cell.setObject(getObject().getCellAt(rowNumber, columnNumber));
		return cell;
	}
	/**
	 * The list from getColumn is wrapped without copying, so edits through the CellList act on
	 * that list.
	 */
	public CellList GetColumn(final int columnNumber) throws Exception { return new CellList(getObject().getColumn(columnNumber)); }
	/**
	 * Sums the heights of the cells in the column, and an empty column gives 0. For cells of 12,
	 * 12 and 20 the result is 44.
	 */
	public float GetColumnHeight(final int columnNumber) throws Exception
	{
		float totalHeight = 0f;
		// Exceptions from getColumn, such as an unknown column number, reach the caller and no
		// partial total is returned.
		for(Cell cell : getObject().getColumn(columnNumber))
		{
			totalHeight += cell.getHeight();
		}
		return totalHeight;
	}
	public float GetColumnWidth(final int columnNumber) throws Exception { return getObject().getColumnWidth(columnNumber); }
	public int GetNumberOfPages(final Page page) throws Exception { return getObject().getNumberOfPages(page); }
	/**
	 * The list from getRow is wrapped without copying, so edits through the CellList act on that
	 * list.
	 */
	public CellList GetRow(final int rowNumber) throws Exception { return new CellList(getObject().getRow(rowNumber)); }
	public int GetRowsRendered() { return getObject().getRowsRendered(); }
	public float GetWidth() { return getObject().getWidth(); }
	public boolean HasMoreData() { return getObject().hasMoreData(); }
	public void RemoveLineBetweenRows(final int row1, final int row2) throws Exception { getObject().removeLineBetweenRows(row1, row2); }
	public void ResetRenderedPageCount() { getObject().resetRenderedPagesCount(); }
	public void RightAlignNumbers() { getObject().rightAlignNumbers(); }
	public void SetBottomMargin(final float bottomMargin) { getObject().setBottomMargin(bottomMargin); }
	public void SetCellBordersColor(final int color) { getObject().setCellBordersColor(color); }
	public void SetCellBordersWidth(final float width) { getObject().setCellBordersWidth(width); }
	public void SetColumnWidth(final int columnNumber, final float width) throws Exception { getObject().setColumnWidth(columnNumber, width); }
	/**
	 * The list is handed to the Table as is, so later changes to it through a TableData or
	 * CellList act on the same list.
	 */
	public void SetData(final List<List<Cell>> data) throws Exception { getObject().setData(data); }
	/**
	 * Pass one of the DATA_HAS_n_HEADER_ROWS values as numberOfHeaderRows; SetData passes no count
	 * at all.
	 */
	public void SetData2(final List<List<Cell>> data, final int numberOfHeaderRows) throws Exception { getObject().setData(data, numberOfHeaderRows); }
	public void SetFontInColumn(final int columnNumber, final Font font) throws Exception { getObject().setFontInColumn(columnNumber, font); }
	public void SetFontInRow(final int rowNumber, final Font font) throws Exception { getObject().setFontInRow(rowNumber, font); }
	public void SetNoCellBorders() { getObject().setNoCellBorders(); }
	public void SetPosition(final float x, final float y) { getObject().setPosition(x, y); }
	public void SetTextAlignInColumn(final int columnNumber, final int textAlignment) throws Exception { getObject().setTextAlignInColumn(columnNumber, textAlignment); }
	public void SetTextColorInColumn(final int columnNumber, final int color) throws Exception { getObject().setTextColorInColumn(columnNumber, color); }
	public void SetTextColorInRow(final int rowNumber, final int color) throws Exception { getObject().setTextColorInRow(rowNumber, color); }
	public void WrapAroundCellText() { getObject().wrapAroundCellText(); }
	/**
	 * PDF Jet Cell List
	 * 
	 * List of PDF Jet Cell objects - this class is needed because SetData accepts a List<List<Cell>>,
	 * GetRow and GetColumn both return a List<Cell>, and AOW/BA don't like generics
	 */
	@BA.ShortName("PDFjetCellList")
	public static class CellList extends AbsObjectWrapper<List<Cell>>
	{
		/**
		 * CellList()
		 * 
		 * Constructor
		 */
		public CellList()
		{
			
		}
		/**
		 * CellList(final List<Cell> cellList)
		 * 
		 * Constructor
		 * 
		 * @param cellList
		 */
		public CellList(final List<Cell> cellList)
		{
			// The list is wrapped as given, not copied, so Add, InsertAt, Remove and Set act
			// directly on the caller's list.
			setObject(cellList);
		}
		/**
		 * void Add(final Cell cell)
		 * 
		 * Add
		 * 
		 * @param cell
		 */
		public void Add(final Cell cell) { getObject().add(cell); }
		/**
		 * void Clear()
		 * 
		 * Clear
		 */
		public void Clear() { getObject().clear(); }
		/**
		 * CellWrapper CreateCell(final Font font)
		 * 
		 * Create Cell
		 * Creates a new Cell object, adds it to the wrapped list, then returns the AOW wrapped Cell
		 * so that properties can be set
		 * 
		 * @param font
		 * 
		 * @return
		 */
		public CellWrapper CreateCell(final Font font) { Cell cell = new Cell(font); getObject().add(cell); return new CellWrapper(cell); }
		/**
		 * CellWrapper CreateCell2(final Font font, final String text)
		 * 
		 * Create Cell
		 * Creates a new Cell object, adds it to the wrapped list, then returns the AOW wrapped Cell
		 * so that properties can be set
		 * 
		 * @param font
		 * @param text
		 * 
		 * @return
		 */
		public CellWrapper CreateCell2(final Font font, final String text) { Cell cell = new Cell(font, text); getObject().add(cell); return new CellWrapper(cell); }
		/**
		 * CellWrapper Get(final int index)
		 * 
		 * Get
		 * 
		 * @param index
		 * 
		 * @return
		 */
		public CellWrapper Get(final int index) { return new CellWrapper(getObject().get(index)); }
		/**
		 * int getSize()
		 * 
		 * Get Size
		 * 
		 * @return
		 */
		public int getSize() { return getObject().size(); }
		/**
		 * int IndexOf(final Cell cell)
		 * 
		 * Index Of
		 * 
		 * @param cell
		 * 
		 * @return
		 */
		public int IndexOf(final Cell cell) { return getObject().indexOf(cell); }
		/**
		 * void Initialize()
		 * 
		 * Constructor
		 * Initialises the wrapped object as an ArrayList<Cell>
		 */
		public void Initialize() { setObject(new ArrayList<Cell>()); }
		/**
		 * void InsertAt(final int index, final Cell cell)
		 * 
		 * Insert At
		 * 
		 * @param index
		 * @param cell
		 */
		public void InsertAt(final int index, final Cell cell) { getObject().add(index, cell); }
		/**
		 * void Remove(final Cell cell)
		 * 
		 * Remove
		 * 
		 * @param cell
		 */
		public void Remove(final Cell cell) { getObject().remove(cell); }
		/**
		 * void RemoveAt(final int index)
		 * 
		 * Remove At
		 * 
		 * @param index
		 */
		public void RemoveAt(final int index) { getObject().remove(index); }
		/**
		 * void Set(final int index, final Cell cell)
		 * 
		 * Set
		 * 
		 * @param index
		 * @param cell
		 */
		public void Set(final int index, final Cell cell) { getObject().set(index, cell); }
	}
	/**
	 * PDF Jet Table Data
	 * 
	 * List of lists of PDF Jet Cell objects - this class is needed because SetData accepts a List<List<Cell>>,
	 * GetRow and GetColumn both return a List<Cell>, and AOW/BA don't like generics
	 */
	@BA.ShortName("PDFjetTableData")
	public static class TableData extends AbsObjectWrapper<List<List<Cell>>>
	{
		/**
		 * void AddRow(final List<Cell> row)
		 * 
		 * Add Row
		 * 
		 * @param row
		 */
		public void AddRow(final List<Cell> row) { getObject().add(row); }
		/**
		 * void Clear()
		 * 
		 * Clear
		 */
		public void Clear() { getObject().clear(); }
		/**
		 * CellList GetColumn(final int columnIndex)
		 * 
		 * Get Column
		 * 
		 * @param columnIndex
		 * 
		 * @return
		 */
		public CellList GetColumn(final int columnIndex)
		{
			// A new list is built row by row, so adding or removing through the returned CellList
			// leaves the rows untouched. The Cell objects are shared, though, and changes to a
			// cell show in the table data.
			List<Cell> column = new ArrayList<Cell>();
			for(List<Cell> row : getObject())
			{
				// Every row must hold more than columnIndex cells; a shorter row makes get throw
				// IndexOutOfBoundsException and no column is returned. With no rows the result is
				// an empty list.
				column.add(row.get(columnIndex));
			}
			return new CellList(column);
		}
		/**
		 * CellList GetRow(final int rowIndex)
		 * 
		 * Get Row
		 * 
		 * @param rowIndex
		 * 
		 * @return
		 */
		public CellList GetRow(final int rowIndex) { return new CellList(getObject().get(rowIndex)); }
		/**
		 * int getRowCount()
		 * 
		 * Get Row Count
		 * 
		 * @return
		 */
		public int getRowCount() { return getObject().size(); }
		/**
		 * int IndexOfRow(final ArrayList<Cell> row)
		 * 
		 * Index Of Row
		 * 
		 * @param row
		 * 
		 * @return
		 */
		public int IndexOfRow(final ArrayList<Cell> row) { return getObject().indexOf(row); }
		/**
		 * void Initialize()
		 * 
		 * Constructor
		 * Initialises the wrapped object as an ArrayList<List<Cell>>
		 */
		public void Initialize() { setObject(new ArrayList<List<Cell>>()); }
		/**
		 * void InsertRowAt(final int index, final ArrayList<Cell> row)
		 * 
		 * Insert Row At
		 * 
		 * @param index
		 * @param row
		 */
		public void InsertRowAt(final int index, final ArrayList<Cell> row) { getObject().add(index, row); }
		/**
		 * void RemoveRow(final ArrayList<Cell> row)
		 * 
		 * Remove Row
		 * 
		 * @param row
		 */
		public void RemoveRow(final ArrayList<Cell> row) { getObject().remove(row); }
		/**
		 * void RemoveRowAt(final int index)
		 * 
		 * Remove Row At
		 * 
		 * @param index
		 */
		public void RemoveRowAt(final int index) { getObject().remove(index); }
		/**
		 * void SetRow(final int index, final ArrayList<Cell> row)
		 * 
		 * Set Row
		 * 
		 * @param index
		 * @param row
		 */
		public void SetRow(final int index, final ArrayList<Cell> row) { getObject().set(index, row); }
	}

}
