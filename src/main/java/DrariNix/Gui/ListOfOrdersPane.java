package DrariNix.Gui;

import DrariNix.Util.ReportViewerUtil;

import GartaTro.OrderHeader;
import GartaTro.OrderHeaderList;

import LandeNor.DebugManager;

import StringUtilities.StringCheck;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.prefs.BackingStoreException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableModel;

/**
  * A class to display a list of orders in a tabular format.
  */
public class ListOfOrdersPane extends JPanel
    {
    /* column identifier keys */
    private static final String STUDY_DATE_KEY      = "dateTime";
    private static final String MODALITY_KEY        = "modality";
    private static final String STATUS_KEY          = "status";
    private static final String EXAM_ID_KEY         = "examId";
    private static final String REPORTING_MD_KEY    = "reportingMd";
    private static final String REFERRING_PHY_KEY   = "referringMd";
    private static final String DESCRIPTION_KEY     = "description";

    /* column name constants */
    private static final String STUDY_DATE      = "Study Date/Time";
    private static final String MODALITY        = "Mod.";
    private static final String STATUS          = "Status";
    private static final String EXAM_ID         = "Exam";
    private static final String REPORTING_MD    = "Reported By";
    private static final String REFERRING_PHY   = "Ref. Phys.";
    private static final String DESCRIPTION     = "Description";
    
    /* model column index constants */
    private static final int STUDY_DATETIME_INDEX   = 0;
    /**
     * These model indexes must match the order in which createTableColumnNames adds the names, and
     * the cases in getValueAt and compareOrderHeaders. Changing one without the others puts
     * headers over the wrong data.
     */
    private static final int EXAM_ID_INDEX          = 1;
    private static final int MODALITY_INDEX         = 2;
    private static final int STATUS_INDEX           = 3;
    private static final int REPORTING_MD_INDEX     = 4;
    private static final int REFERRING_PHY_INDX     = 5;
    private static final int DESCRIPTION_INDEX      = 6;

    /**
     * Map keys for each entry of the saved column preference list. The width is stored as a
     * decimal string, for example "120".
     */
    private static final String COLUMN_ID_KEY     = "Column Id";
    private static final String COLUMN_WIDTH_KEY  = "Column Width";

    /** the tabular data model */
    private OrderListTableModel mTableModel;
    
    /** the JTable display panel */
    private JTable mTableView;
    
    /** scroller for the JTable display */
    private JScrollPane mScroller;
    
    /** Reference to the ReportViewer application */
    private ReportViewer mReportViewer;
    
    /** The selected examId. */
    private String mExamId;

    /**
      * Column names for the table display.
      * Names must correspond an order as required by the ListOfOrders
      * data model.
      */
    private String[] mTableColumnNames;

    /** Provides the status of an order. */
    private final OrderStatusProvider   mOrderStatusProvider;
    
    /** Provide non-editable tabular display */
    private final void createTable( )
        {
            // create the table display from the data model
        mTableView = new JTable(mTableModel);

            // set the table background color
        mTableView.setBackground(Color.LIGHT_GRAY);

            // install mouse and keyboard listeners
        mTableView.addMouseListener(new MouseHandler());
        // These handlers set mExamId and update the reports pane themselves. The table's own
        // selection only drives the highlight.
        mTableView.addMouseMotionListener(new MouseMotionHandler());
        mTableView.addKeyListener(new KeyboardHandler());

            // must disable auto creation of columns
        mTableView.setAutoCreateColumnsFromModel(false);

            // sort on date column
        sortAllRowsBy(STUDY_DATETIME_INDEX, false);

            // set single selection mode
        mTableView.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Only one row can be selected, which matches getExamIdIndex returning the first matching
        // row.
        mTableView.setColumnSelectionAllowed(false);
        mTableView.setRowSelectionAllowed(true);

            // update selection		
            updateSelection(mExamId);
        }
    
    /** Scroll the table so the selected order is visible. */
    private final void viewSelectedOrder()
        {
        // This is -1 when nothing is selected, for example when mExamId matched no row; the scroll
        // position is then left as is.
        int     selectedRow = mTableView.getSelectedRow();

        if (selectedRow >= 0)
            {
            Rectangle   cell = mTableView.getCellRect(selectedRow, 0, true);
            int         y = (int)cell.getY();
            int         dy = (int)cell.getHeight();

            // This puts the selected row two rows below the top of the viewport. Example: with
            // 16-pixel rows, row 10 sits at y=160, so the view starts at 128. Rows 0 and 1 clamp
            // to 0.
            if ((y -= dy*2) < 0)   // try to center
                y = 0;

            // x is always 0, so selecting an order also resets any horizontal scroll.
            mScroller.getViewport().setViewPosition(new Point(0, y));
            }
        }

    /**
      * Find the row of the order with the given exam Id.
      */
    private final int getExamIdIndex
        (
        String  examId
        )
        {
        // The id is stored even when no row matches, so a later updateSelection() looks for the
        // same exam again after a re-sort.
        mExamId = examId;
        return (getExamIdIndex());
        }

    /**
	  * Find the row of the currently selected order.
	  */
	private final int getExamIdIndex()
	    {
		// sanity check 
		if (mExamId != null && mExamId.length() > 0)
			{
			// Matching ignores case, and the first matching row wins when several orders share an
			// exam id.
			int totalOrders = mTableModel.getRowCount();
			for (int zz=0; zz<totalOrders; zz++)
				if (mTableModel.getExamId(zz).equalsIgnoreCase(mExamId))
					return (zz); 
			}
		// Returns -1 when mExamId is null or empty or no row matches; callers then clear the
		// selection.
		return -1;
		}
		
    /**
      * After re-sorting the order list, or if one of the orders was
      * modified and a new model was received, the prior selected
      * order may now be in a different row. 
      */
    public void updateSelection()
        {
        //Size of the display list, never use static value
        int totalOrders = mTableView.getRowCount();
        // On an empty table nothing is looked up and the selection is left untouched.
        if (totalOrders > 0)
            {
            int     index = getExamIdIndex();

            if (index > -1)
                mTableView.setRowSelectionInterval(index, index);
            else
                mTableView.clearSelection();
            }
        }

    /**
      * Select order with matching examId.
      */
    public void updateSelection
        (
        String  examId
        )
        {
        //Size of the display list, never use static value
        int totalOrders = mTableView.getRowCount();
        // On an empty table getExamIdIndex(examId) is skipped, so mExamId keeps its old value.
        if (totalOrders > 0)
            {
            int     index = getExamIdIndex(examId);

            if (index > -1)
                mTableView.setRowSelectionInterval(index, index);
            else
                mTableView.clearSelection();
            }
        }

    /**
      * Sort all rows of the table data on a column.
      */
    public void sortAllRowsBy
        (
        int     colIndex,
        boolean ascending
        )
        {
        // sort data as object
        mTableModel.sort(colIndex, ascending);

        // fire notification event that data changed
        mTableModel.fireTableStructureChanged();
        }

    /** Create the names for the columns in the table display. */
    private final void createTableColumnNames
        (
        String  studyDateLabel
        )
        {
        List    tableColumnNames = new ArrayList();

        // override default label with application label for study date. 
        if(!StringCheck.isStringEmpty(studyDateLabel))
        	{
        	// The application's label replaces the default only when it is non-empty.
        	tableColumnNames.add(studyDateLabel);
        	}
        else
        	{
        	tableColumnNames.add(STUDY_DATE);
        	}
        // The rest follow the *_INDEX order; the study date name above is index 0.
        tableColumnNames.add(EXAM_ID);
        tableColumnNames.add(MODALITY);
        tableColumnNames.add(STATUS);
        tableColumnNames.add(REPORTING_MD);
        tableColumnNames.add(REFERRING_PHY);
        tableColumnNames.add(DESCRIPTION);

        // set column names
        mTableColumnNames = (String[])tableColumnNames.toArray(new String[0]);
        }
    
    /**
      * Add identifiers to the column model after creation.
      * These identifiers allow col's to be addressed by key.
      */
    private final void addColumnIdentifiers()
        {
            // IDs for a column must be unique -- see DefaultTableColumnModel
        mTableView.getColumnModel().getColumn(STUDY_DATETIME_INDEX).setIdentifier(STUDY_DATE_KEY);
        // This runs before setColumnView moves any column, so here view index equals model index.
        // After a move, these calls would tag the wrong columns.
        mTableView.getColumnModel().getColumn(EXAM_ID_INDEX).setIdentifier(EXAM_ID_KEY);
        mTableView.getColumnModel().getColumn(MODALITY_INDEX).setIdentifier(MODALITY_KEY);
        mTableView.getColumnModel().getColumn(STATUS_INDEX).setIdentifier(STATUS_KEY);
        mTableView.getColumnModel().getColumn(REPORTING_MD_INDEX).setIdentifier(REPORTING_MD_KEY);
        mTableView.getColumnModel().getColumn(REFERRING_PHY_INDX).setIdentifier(REFERRING_PHY_KEY);
        mTableView.getColumnModel().getColumn(DESCRIPTION_INDEX).setIdentifier(DESCRIPTION_KEY);
        }
	   
	/** Build a list of maps of the column preferences. */
	private final List getColumnPreferenceMaps( )
	    {
        // Entries are built in view order, so the position of each map in the list is where that
        // column is shown.
        List    columns = new ArrayList(mTableView.getColumnCount());

        for (int zz=0; zz<mTableView.getColumnCount(); zz++)
            {
            Map <String,String> colPref = new HashMap();
            String  id = (String)mTableView.getColumnModel().getColumn(zz).getIdentifier();
            // This saves the current width, which setColumnView restores as the preferred width.
            String  width = Integer.toString(mTableView.getColumnModel().getColumn(zz).getWidth());

            colPref.put(COLUMN_ID_KEY, id);
            colPref.put(COLUMN_WIDTH_KEY, width);

            columns.add(colPref);
            }

        return(columns);
	    }
	    
	/**
	  * Get index of column by ID.
	  *
	  * @param	identifier Column identifier used to create the member column.
	  * @throws IllegalArgumentException	If identifier not found.
	  */
	private final int getViewIndexByKey
		(
		String	identifier
		)
		throws IllegalArgumentException
		{
		// Throws IllegalArgumentException when no column has this identifier, for example a saved
		// id that is no longer one of the *_KEY values.
		return (mTableView.getColumnModel().getColumnIndex(identifier));
		}
		
	/** Set column view order. */
	private final void setColumnView( )
        {
        List    columnPreferences = null;

		// This runs before the constructor installs TableColumnModelHandler, so the moves and
		// widths applied here do not trigger saveColumnInformation.
		try
			{
		    // If the preferences cannot be read, the model order and default widths stay in place.
		    columnPreferences = mReportViewer.getUserPreferences().getListOfOrdersColumnPreferences();
			}
		catch (BackingStoreException be)
			{
			DebugManager.getDefault().printException("Error reading Report Viewer List Of Orders preferences", be);
			return;
			}
        
		// sanity checks
		if (columnPreferences.size() > mTableView.getColumnCount())
            {
            // somehow we're trying to restore more columns than what can be displayed
            DebugManager.getDefault().printError("Report Viewer -> Preference column number exceeds view column number");
            // A longer saved list is ignored entirely rather than applied in part.
            return;
            }
        
		// walk through all the preferences and adjust column widths and locations    	
        int viewPosition = 0;
        // viewPosition advances even when an entry fails. Example: if entry 1 has an unknown id,
        // whatever column currently sits at position 1 stays there, and entry 2 goes to position
        // 2.
        for (Iterator itrColumns = columnPreferences.iterator(); itrColumns.hasNext(); viewPosition++)
			{
			Map columnPref = (Map)itrColumns.next();
            
            try
            	{
	            // get the column identifier, and then get the view column index
    	        String  columnIdentifier = (String)columnPref.get(COLUMN_ID_KEY);
        	    // The index is looked up on each pass because the earlier moves shift view
        	    // indexes.
        	    int viewIndex = getViewIndexByKey(columnIdentifier);
            	
	            // move the view column to the user's preference
    	        mTableView.moveColumn(viewIndex, viewPosition);
            
    	        // set the width of the current column to the user's preference
        	    int currentWidth = Integer.valueOf((String)columnPref.get(COLUMN_WIDTH_KEY)).intValue();
	            // After the move, viewPosition holds the column just placed. An unreadable width
	            // throws NumberFormatException, an IllegalArgumentException, so the move is kept
	            // and only the width is skipped.
	            mTableView.getColumnModel().getColumn(viewPosition).setPreferredWidth(currentWidth);
    	    	}
            catch (IllegalArgumentException iae)
            	{
            	// the key may not have been found, continue on
            	DebugManager.getDefault().printException("Report Viewer List of Orders Preference column", iae);
            	}
            }
        }

	/** Save column view state. */
	private final void saveColumnInformation( )
        {
		try
			{
		    // This is called for every margin and move event, so dragging a column border writes
		    // the preferences once per event.
		    mReportViewer.getUserPreferences().setListOfOrdersColumnPreferences(getColumnPreferenceMaps());
			}
		catch (BackingStoreException be)
			{
			DebugManager.getDefault().printException("Error writing Report Viewer List Of Orders preferences", be);
			}
        }
        
    /**
      * Constructor for the list of orders.
      * Places all the orders under the column headers: date, exam,
      * modality, status, reporting physician, referring physician
      * and description.
      */
    public ListOfOrdersPane
        (
        ReportViewer            reportViewer,
        OrderHeaderList           orderList,
        String                  examId,
        boolean                 iheMode,
        OrderStatusProvider     orderStatusProvider
        )
        {
        mReportViewer = reportViewer;
        // Must be set before createTable, which selects the row for this exam.
        mExamId = examId;
        // Must be set before the model is used: STATUS cells and sorting both call it.
        mOrderStatusProvider = orderStatusProvider;

        TitledBorder    orderPane = new TitledBorder
                            (new EtchedBorder(), " List of Orders ");

        // create the column header names
        createTableColumnNames(orderList.getStudyDateLabel());

        // create orderPanel with specific layout
        this.setLayout(new BorderLayout());

        // set specific attributes
        orderPane.setTitleFont(new Font("Helvetica", Font.BOLD, 14));
        this.setBorder(orderPane);
        
        // create the data table model
        mTableModel = new OrderListTableModel(orderList.getOrderHeaderList(), 
        											mTableColumnNames, iheMode);

        // create the table display
        createTable( );
        
        // add column identifiers to the model
        addColumnIdentifiers();

        // create the scrollpane for the table display
        mScroller = new JScrollPane(mTableView);
        // Width 0 leaves the width to BorderLayout CENTER; only the 100-pixel preferred height
        // matters.
        mScroller.setPreferredSize(new Dimension(
                            0,      // width
                            100));  // height

        // add the table to the list of orders panel
        this.add(BorderLayout.CENTER, mScroller);

        // select the current order for viewing
        viewSelectedOrder();
        
        // view the columns based on the user preferences
        setColumnView();
        
        // add the JTable listener to save preferences when the columns change
        mTableView.getColumnModel().addColumnModelListener(new TableColumnModelHandler());
        }

    /* -- inner class -- */
    /**
      * Inner class to create a table model for a JTable.
      * Subclasses the default table model so that using defaults
      * is implicit, using the super (default) methods is
      * explicit.
      */
    private class OrderListTableModel extends DefaultTableModel
        {
        /* The list of orders */
        private List                    mOrderHeaderList;

        /* synchronize the header from the list of columns */
        private String[]                mColumnNames;
        /**
         * Chooses PacsKey (true) or Accession (false) as the exam id shown in the table and used
         * to match selections.
         */
        private boolean                 mIheMode;

        /** Compare two orders based upon the input column */
        private final int compareOrderHeaders
        	(
        	OrderHeader	order1,
        	OrderHeader	order2,
        	int			column		// comparator column
        	)
        	{
			// This switch is on model column indexes, the same ones as in getValueAt.
			switch (column)
				{
				case STUDY_DATETIME_INDEX:
				    // compare orders by date (and time, if date is equal)
				    return (ReportViewerUtil.compareOrderDateTimes(order1, order2));
				    
				case EXAM_ID_INDEX:
					 // compare on accession number 
	                return (compareStrings(order1.getAccession(), order2.getAccession()));
	                
				case MODALITY_INDEX:
					 // compare on modality
	                return (compareStrings(order1.getModality(), order2.getModality()));
	                
				case STATUS_INDEX:
					 // compare on study status, obtain status from an external source
	                return (compareStrings(mOrderStatusProvider.getStatus(order1), mOrderStatusProvider.getStatus(order2)));
	                
				case REPORTING_MD_INDEX:
					 // compare on reporting physician
	                return (compareStrings(order1.getReportingMd(), order2.getReportingMd()));
	                
				case REFERRING_PHY_INDX:
					 // compare on referring physician
	                return (compareStrings(order1.getReferringPhysician(), order2.getReferringPhysician()));
	                
				case DESCRIPTION_INDEX:
					 // compare on description option
	                return (compareStrings(order1.getDescription(), order2.getDescription()));
	                
				// Unknown columns compare equal. The sort comparator then keeps all of them, as it
				// does for any tie.
				default:
					// nothing to do with other columns
					return 0;
				}
        	}
        
        /** compare two strings, help with null values */
        private final int compareStrings
        	(
        	String	str1,
        	String	str2
        	)
        	{
        	// Nulls go after every non-null value in ascending order. Non-null values use
        	// case-sensitive compareTo, so "Zeta" sorts before "alpha".
        	if (str1 == null && str2 == null)
        		return (0);
        	else if (str1 == null)	// str2 cannot be null
        		return (1);
        	else if (str2 == null)	// str1 cannot be null
        		return (-1);

			// compare the strings 
			return (str1.compareTo(str2));
        	}
        
        /**
          * Sort mOrderHeaderList according to the column number.
          * The sort is done in place, so return value is not required.
          */
        public void sort
            (
            final int		column,			// sort column
            final boolean	ascending       // true|false ascending=true
            )
            {
            // anonymous class 
            Comparator 	comparator = new Comparator() 
            					{
            					// This is 1 for ascending and -1 for descending. It is set by the
            					// instance initializer below, from the captured ascending
            					// argument.
            					int	ascendingFactor;
            					{
            					initAscendingFactor();	// initialize up annonymous class
            					}
            					
            					/** 
            					  * Compare two order list entries based upon the column
            					  * selected to sort by.
            					  */
            					public final int compare
            						(
            						Object	object1,
            						Object	object2
            						)
				             			{
				             			OrderHeader	order1 = (OrderHeader)object1;
				             			OrderHeader	order2 = (OrderHeader)object2;
				             			int	direction, value = compareOrderHeaders(order1, order2, column);
				             			
				                		// Returning 0 would make the TreeSet drop one of two equal
				                		// orders. Example: ascending, with equal A then B:
				                		// compare(B, A) gives -1, so the result is [B, A].
				                		// Descending gives [A, B].
				                		if (value == 0)	// equal, never report equal so both are kept
				                    			direction = (ascendingFactor*-1);
				                		else
				                    			direction = (ascendingFactor*value);
				                
				                		return (direction);
			             		}
			
			          private final void initAscendingFactor()
			          	{
			          	ascendingFactor = (ascending) ? 1 : -1;
			          	}
									}; // end of anonymous class

            // order the list of order headers 
            Set     orderHeaders = new TreeSet(comparator);
            
            // adding orders the values
            orderHeaders.addAll(mOrderHeaderList);

            // clear the list of order headers and then add in the sort order 
            mOrderHeaderList.clear();
            // This reorders, in place, the same list object the constructor received, so any other
            // holder of that list sees the new order.
            mOrderHeaderList.addAll(orderHeaders);
            }

        /** Make all table cells non-editable */
        public boolean isCellEditable
            (
            int row,
            int col
            )
            {
            // Editing is refused for every cell; values come only from the order headers.
            return false;
            }

        /** return the name of the model column */
        public String getColumnName
            (
            int col
            )
            {
            // col is a model index, so the header text follows the column when it is moved in the
            // view.
            return mColumnNames[col];
            }

        /** return the order at the row */
        public OrderHeader getOrderHeader
            (
            int row
            )
            {
            // Rows index the list in its current sorted order, so a row number is only valid until
            // the next sort.
            return ((OrderHeader)mOrderHeaderList.get(row));
            }
            
        /** return the selected exam Id */
        public String getExamId
            (
            int row
            )
            {
            OrderHeader	header = getOrderHeader(row);
            // This returns the same value as the EXAM_ID cell, so selection matching agrees with
            // what is shown.
            return (mIheMode ? header.getPacsKey() : header.getAccession());
            }

        /**
          * Return the Object (value) at the index row,col.
          * If there is no available value, return null.
          */
        public Object getValueAt
            (
            int row,
            int col
            )
            {
            // Stays null for a column outside the switch, which shows as an empty cell.
            Object orderAttribute = null;

            // populate the row with the attributes of this order
            OrderHeader orderHeader = (OrderHeader)mOrderHeaderList.get(row);

            switch (col)
                {
                case STUDY_DATETIME_INDEX:
                	
                	// formatted study date and time
                    orderAttribute = ReportViewer.formatOrderHeaderStudyDateTime(orderHeader, null);
                    break;

				case EXAM_ID_INDEX:
					// IHE mode uses the PacsKey, otherwise the Accession
					orderAttribute = mIheMode ? orderHeader.getPacsKey() : orderHeader.getAccession();
					break;
					
                case MODALITY_INDEX:
                    orderAttribute = orderHeader.getModality();
                    break;
                    
                case STATUS_INDEX:
                    // The provider is asked on every render; nothing is cached here.
                    orderAttribute = mOrderStatusProvider.getStatus(orderHeader);
                    break;
                    
                case REPORTING_MD_INDEX:
                	orderAttribute = orderHeader.getReportingMd();
                	break;
                	
                case REFERRING_PHY_INDX:
                	orderAttribute = orderHeader.getReferringPhysician();
                	break;
                	
                case DESCRIPTION_INDEX:
                	orderAttribute = orderHeader.getDescription();
                	break;
                	
                default:
                	break;
                }

            return orderAttribute;
            }
            
            /**
              * Constructor.
              */
            public OrderListTableModel
                (
                List                order,
                String[]                colNames,
                boolean					iheMode
                )
                {
                // constructor for the default model initializes data -- [row][col]
                super(order.size(), colNames.length);

                // set order data list
                mOrderHeaderList = order;

                // set column names
                mColumnNames    = colNames;
                
                // save mode
                mIheMode = iheMode;
                }
        }


    /* -- inner class -- */
    /** Mouse clicked and pressed events */
    class MouseHandler extends MouseAdapter
        {
        /**
          * Invoked when the mouse button has been clicked
          * (pressed and released) on a component.
          */
        public void mouseClicked
            (
            MouseEvent evt
            )
            {
            // get the selected row
            int row = mTableView.rowAtPoint(evt.getPoint());

            // get the exam id
            mExamId = mTableModel.getExamId(row);

            // update the report viewer
            mReportViewer.getReportsPane().update(mExamId);
            }

        /**
          * Invoked when a mouse button has been pressed
          * on a component.
          */
        public void mousePressed
            (
            MouseEvent evt
            )
            {
            // get the selected row
            int row = mTableView.rowAtPoint(evt.getPoint());

            // get the exam id
            mExamId = mTableModel.getExamId(row);

            // update the report viewer
            mReportViewer.getReportsPane().update(mExamId);
            }
        }

    /* -- inner class -- */
    /** Mouse dragging (pressed and moved) events */
    class MouseMotionHandler extends MouseMotionAdapter
        {
        /**
          * Invoked when a mouse button is pressed on a component
          * and then dragged. note Mouse drag events will continue
          * to be delivered to the component where the drag
          * originated until the mouse button is released
          * (regardless of whether the mouse position is
          * within the bounds of the component)
          */
        public void mouseDragged
            (
            MouseEvent evt
            )
            {
            // get the selected row
            int row = mTableView.rowAtPoint(evt.getPoint());

            // ignore positions outside the rows
            if (row >= 0 && row < mTableView.getRowCount())
            	{
	            // get the exam id
	            mExamId = mTableModel.getExamId(row);
	
	            // updated the report viewer
	            mReportViewer.getReportsPane().update(mExamId);
            	}
            }
        }
        
        /* -- inner class -- */
        /** Keyboard controls */
        class KeyboardHandler extends KeyAdapter
        	{
        	/* switch on the arrow keys and update the ReportsPane() accordingly */
        	public void keyPressed
        		(
        		KeyEvent	key
        		)
        		{
        		// totalRows is read before any move; with an empty table it is 0.
        		int	selectedRow, totalRows = mTableView.getRowCount();
        		
        		if (key.getKeyCode() == KeyEvent.VK_UP)
        			{
        			// Key listeners run before the table's own arrow binding, so this is still the
        			// old row. Row 0 has nothing above it.
        			if ((selectedRow = mTableView.getSelectedRow()) > 0)
        				{
        				mExamId = mTableModel.getExamId(selectedRow-1);
        				mReportViewer.getReportsPane().update(mExamId);
        				}
        			}
        		else if (key.getKeyCode() == KeyEvent.VK_DOWN)
        			{
        			// With no selection (-1), row 0 is sent. On an empty table -1 equals
        			// totalRows-1, so nothing happens; the last row has nothing below it.
        			if ((selectedRow = mTableView.getSelectedRow()) != totalRows-1)
        				{
        				mExamId = mTableModel.getExamId(selectedRow+1);
        				mReportViewer.getReportsPane().update(mExamId);
        				}
        			}
        		}
        	}
        	
        /* -- inner class -- */
        /** Column model updates and actions */
        class TableColumnModelHandler implements TableColumnModelListener
        	{
        	/** Fired when any column's margin changes. */
        	public void columnMarginChanged(ChangeEvent event)
        		{
        		// This fires for each step while a border is dragged, saving every time.
        		saveColumnInformation();
        		}

        	/** Fired when a column is added. */
        	public void columnAdded(TableColumnModelEvent event) {}

        	/** Fired when a column is removed. */
        	public void columnRemoved(TableColumnModelEvent event) {}

        	/** Fired when a column is repostioned from one location to another. */
        	public void columnMoved(TableColumnModelEvent event)
        		{
        		// Moves also fire repeatedly during a drag; each one saves the full column list.
        		saveColumnInformation();
        		}

        	/** Fired when a column's selection state changes. */
        	public void columnSelectionChanged(ListSelectionEvent event) {}
        	}

		}
