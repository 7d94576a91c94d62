package DrariNix.Util;

import GartaTro.Order;
import GartaTro.OrderHeader;

import java.util.Comparator;
import java.util.Map;

/**
 * OrderDateComparator
 * 
 * Compare two orders based on their dates and/or study date times
 */
public class OrderDateComparator implements Comparator
{
	/**
	 * Raw map keyed by PACS key in IHE mode and by accession number otherwise; its values are cast
	 * to OrderHeader.
	 */
	private Map mOrderHeaders;
	private boolean mIheMode;
	private int mAscendingFactor;

	/**
	 * compare
	 * Compare o1 and o2 based on either the accession number or the IHE PACS key and return comparison according
	 * to the date time of the two orders(first check the date, then the date time if the dates are equal)
     * @param o1 is the Order to be compared.
     * @param o2 is the Order to be compared.
	 * @return  a negative integer, zero, or a positive integer as the first argument is less than, equal to, or greater than the second.
	 */
	public int compare(Object o1, Object o2) {
		OrderHeader oh1 = getOrderHeader((Order)o1);
		OrderHeader oh2 = getOrderHeader((Order)o2);
		
		int dateTimeComparison = ReportViewerUtil.compareOrderDateTimes(oh1, oh2);
		// Negating reverses the whole ordering, including nulls, so a descending sort puts orders
		// without dates first. Date.compareTo returns only -1, 0 or 1, so the multiplication
		// cannot overflow.
		return mAscendingFactor * dateTimeComparison;
	}

	private final OrderHeader getOrderHeader(Order order) {
		// The key must match how the map passed to the constructor was built.
		String key = mIheMode ? order.getPacsKey() : order.getAccession();
		return (OrderHeader) mOrderHeaders.get(key);
	}
	
	
	/**
	 * OrderDateComparator
	 * Constructor of the class.
	 * @param iheMode indicates if report viewer is in IHE mode or not.
	 * @param sortAscending indicates if we are sorting by ascending or descending structure
	 * @param orderHeaders is the map of order headers to fetch dates and date times from (needed as Order has no date attributes)
	 */
	public OrderDateComparator(boolean iheMode, boolean sortAscending, Map orderHeaders)
	{
		mOrderHeaders = orderHeaders;
		mIheMode = iheMode;
		mAscendingFactor = (sortAscending ? 1 : -1); // multiply the comparison result by this factor to flip the order when sorting descending
	}

}
