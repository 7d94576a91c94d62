/*
 * Prepares a report for display and indexes its exams. The constructor mutates the passed report
 * data in place: it shifts the patient birth date and every order header's study dates to the
 * current time zone, then replaces the header list with one filtered by the supplied predicate. It
 * keys the kept headers by exam id, then replaces the order list with only the orders whose exam
 * id matches a kept header, and keys those too. The exam id is the PACS key in IHE mode and the
 * accession otherwise. Headers must be filtered and mapped before orders, because the order filter
 * uses the header map's key set.
 */
package DrariNix.Gui;

import DateUtilities.DateUtilities;

import GartaTro.Order;
import GartaTro.OrderHeader;
import GartaTro.OrderHeaderList;
import GartaTro.OrderList;
import GartaTro.Patient;
import GartaTro.ReportViewerHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

public class ReportViewerModel
{

    /**
     * @return Returns the mIheMode.
     */
    public boolean isIheMode()
    {
        return mIheMode;
    }

    /**
     * @return Returns the mReportData.
     */
    public GartaTro.ReportViewer getReportData()
    {
        return mReportData;
    }

    /**
     * @return Returns the mOrderMap.
     */
    public Map getOrderMap()
    {
        return mOrderMap;
    }

    /**
     * @return Returns the mOrderHeaderMap.
     */
    public Map getOrderHeaderMap()
    {
        return mOrderHeaderMap;
    }

    /**
     * Scans the filtered headers in list order and returns the first whose accession equals the
     * argument ignoring case, or null if none does. It compares accessions even in IHE mode, where
     * the header map's keys are PACS keys, so it can find a header that a map lookup by exam id
     * would miss.
     */
    OrderHeader findBestMatchingOrderHeader(String accessionNumber)
    {
        for (Iterator iter = mOrderHeaderMap.values().iterator(); iter.hasNext();)
        {
            OrderHeader header = (OrderHeader) iter.next();
            if (header.getAccession().equalsIgnoreCase(accessionNumber))
                return header;
        }
        return null;
    }

    private final boolean mIheMode;
    /**
     * Kept orders keyed by exam id; LinkedHashMap keeps them in the order of the filtered order
     * list.
     */
    private final Map mOrderMap;
    /**
     * Kept headers keyed by exam id, in the order of the filtered header list; its key set decides
     * which orders survive.
     */
    private final Map mOrderHeaderMap;
    private final GartaTro.ReportViewer mReportData;
    /**
     * Applied once, in the constructor, to the full order header list.
     */
    private final Predicate mOrderHeaderFilter;

    /**
     * Runs before filtering, so it converts every header, including those the predicate later
     * drops. The header objects are changed in place, and the filtered copy holds the same
     * objects, so kept headers carry the converted dates.
     */
    private final void changeToCurrentTimezone()
    {
        Patient patient = getReportData().getReportViewerHeader().getPatient();
        patient.setBirthDate(DateUtilities.changeToCurrentTimeZone(patient.getBirthDate()));

        for (Iterator iter = getReportData().getReportViewerHeader().getOrderHeaderList().getOrderHeaderList()
                .iterator(); iter.hasNext();)
        {
            OrderHeader header = (OrderHeader) iter.next();
            header.setStudyDate(DateUtilities.changeToCurrentTimeZone(header.getStudyDate()));
            header.setStudyDateTime(DateUtilities.changeToCurrentTimeZone(header.getStudyDateTime()));
            header.setDictatedStudyDate(DateUtilities.changeToCurrentTimeZone(header.getDictatedStudyDate()));
        }
    }

    /**
     * Keeps the orders whose exam id is in examIds, in their original order; for example, header
     * keys {A, B} and orders A, C, B give A, B. The anonymous OrderList reports its count from the
     * list size, so setNumberOfOrders throws rather than let the two disagree.
     */
    private final void filterOrders(final Set examIds)
    {

        //generate filtered order list
        OrderList orderList = getReportData().getOrderList();
        final List filteredList = new ArrayList();
        for (Iterator iter = orderList.getOrderList().iterator(); iter.hasNext();)
        {
            Order order = (Order) iter.next();
            if (examIds.contains(getExamId(order)))
                filteredList.add(order);
        }

        //set order list to wrapped filtered list
        OrderList filteredOrderList = new OrderList()
        {
            public final int getNumberOfOrders()
            {
                return filteredList.size();
            }

            public final void setNumberOfOrders(int i)
            {
                throw new UnsupportedOperationException();
            }

            public final List getOrderList()
            {
                return filteredList;
            }
        };

        // Replaces the report's order list, so later getOrderList calls see only the kept orders.
        getReportData().setOrderList(filteredOrderList);
    }

    /**
     * Null entries are skipped. If two orders share an exam id, the later one replaces the earlier
     * value but keeps the first one's position, so orders A1, B, A2 map to A→A2, B.
     */
    private final Map createOrderMap(List orderList)
    {
        Map map = new LinkedHashMap();
        for (int i = 0; i < orderList.size(); ++i)
        {
            Order orderData = (Order) orderList.get(i);
            if (orderData == null)
                continue;

            map.put(getExamId(orderData), orderData);
        }
        return map;
    }

    private final Map createOrderHeaderMap(List orderHeaderList)
    {
        Map map = new LinkedHashMap();
        for (int i = 0; i < orderHeaderList.size(); ++i)
        {
            OrderHeader orderHeader = (OrderHeader) orderHeaderList.get(i);
            if (orderHeader == null)
                continue;

            map.put(getExamId(orderHeader), orderHeader);
        }
        return map;
    }

    private final String getExamId(Order order)
    {
        // This choice decides both the map keys and the filter test, so every lookup key must be
        // of the same kind.
        return mIheMode ? order.getPacsKey() : order.getAccession();
    }

    private final String getExamId(OrderHeader orderHeader)
    {
        return mIheMode ? orderHeader.getPacsKey() : orderHeader.getAccession();
    }

    private final void filterOrderHeaders()
    {

        //generate filtered order header list
        ReportViewerHeader header = getReportData().getReportViewerHeader();
        final OrderHeaderList orderHeaderList = header.getOrderHeaderList();
        // Copies the list because CollectionUtils.filter removes, in place, each element the
        // predicate rejects; the original list stays whole and is still reachable for the study
        // date label.
        final List filteredList = new ArrayList(orderHeaderList.getOrderHeaderList());

        CollectionUtils.filter(filteredList, mOrderHeaderFilter);

        //set order header list to wrapped filtered list
        OrderHeaderList filteredOrderHeaderList = new OrderHeaderList()
        {
            public final int getNumberOfOrderHeaders()
            {
                return filteredList.size();
            }

            public final void setNumberOfOrderHeaders(int i)
            {
                throw new UnsupportedOperationException();
            }

            public final List getOrderHeaderList()
            {
                return filteredList;
            }

            // The label is read from the unfiltered list, and its setter throws, so the label
            // cannot be changed through this wrapper.
            public final String getStudyDateLabel()
            {
                return orderHeaderList.getStudyDateLabel();
            }

            public final void setStudyDateLabel(String s)
            {
                throw new UnsupportedOperationException();
            }
        };

        header.setOrderHeaderList(filteredOrderHeaderList);
    }

    public ReportViewerModel(GartaTro.ReportViewer reportData, Predicate orderHeaderFilter)
    {
        mReportData = reportData;
        mOrderHeaderFilter = orderHeaderFilter;
        // Read before any getExamId call; both maps depend on it.
        mIheMode = mReportData.getReportViewerHeader().isIheMode();

        changeToCurrentTimezone();
        filterOrderHeaders();
        mOrderHeaderMap = createOrderHeaderMap(mReportData.getReportViewerHeader().getOrderHeaderList()
                .getOrderHeaderList());

        // Passing the header key set means an order with no visible header is dropped, even if its
        // data is complete.
        filterOrders(mOrderHeaderMap.keySet());
        mOrderMap = createOrderMap(mReportData.getOrderList().getOrderList());
    }

}
