/*
 * Renders a patient's order reports into a letter-size PDF with iText. The current exam's report
 * comes first. When print-all is on, every other order follows on new pages, sorted by
 * OrderDateComparator. addReport writes the report, impressions and history HTML through
 * HTMLWorker, then lays the key images out in a grid on a fresh page. A private page-event handler
 * draws the header and a "Page n of" footer at each page start, and writes each report's page
 * total into a shared template when the next report begins or the document closes. Exceptions
 * raised inside page events are stored and rethrown by checkForException after each step of
 * export.
 */
package DrariNix.Export;

import DrariNix.Util.OrderDateComparator;

import GartaTro.Order;
import GartaTro.OrderHeader;
import GartaTro.Patient;

import LandeNor.DebugManager;

import StringUtilities.StringCheck;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Graphic;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.html.simpleparser.HTMLWorker;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReportExporter
{
	/**
	 * 	The resolution to be used by iText algorithms (in DPI).
	 */
	private static final float ITEXT_IMAGE_DPI_RENDERING = 72.0f;

	/**
	 * Used by addFooter to print the export time as year/month/day hours:minutes.
	 */
	public static final SimpleDateFormat PRINTED_ON_DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	/**
	 * Section titles ("Report", "Impressions", "Clinical History") are drawn 14 pt, bold and
	 * underlined.
	 */
	private static final Font REPORT_SECTION_TITLE_FONT = FontFactory.getFont("unknown", 14.0f, Font.BOLD | Font.UNDERLINE);
	/**
	 * Only used for the blank spacing paragraph that addReportSectionTitle inserts before later
	 * sections.
	 */
	private static Font DEFAULT_FONT = FontFactory.getFont("unknown");

	/**
	 * The footer text and the page-total template use the same size, so the total lines up right
	 * after the measured footer width.
	 */
	private static final int FOOTER_FONT_SIZE = 10;
	
	private Patient mPatient;
	/**
	 * Orders keyed by exam id; export looks up mCurrentExamId here and, in print-all mode, walks
	 * all values.
	 */
	private Map mOrders;
	/**
	 * Keyed by PACS key in IHE mode and by accession otherwise (see addHeader); also handed to
	 * OrderDateComparator.
	 */
	private Map mOrderHeaders;
	private ReportImageProvider mReportImageProvider;
	private Date mExportDate;
	/**
	 * Stays null when loading fails, so the header is then rendered without a logo.
	 */
	private Image mLogo;

	/**
	 * Stays null if font creation fails; completeReportPageTotalTemplate then skips writing page
	 * totals.
	 */
	private BaseFont mFooterFont;

	private String mCurrentExamId;

	private boolean mIheMode;
	private boolean mPrintAll;
	private boolean mIncludeKeyImages;
	private boolean mIncludeImpressions;
	private boolean mIncludeHistory;
	
	private final ExportConfiguration mExportConfiguration;

	/**
	 * Any exception while fetching or decoding the logo is only logged, so construction still
	 * succeeds with mLogo left null.
	 */
	private final void initHeaderLogo()
	{
		try
		{
			mLogo = Image.getInstance(mReportImageProvider.getPrintableLogoUrl());
			
			if (mLogo != null)
			{
				scaleLogoAccordingToDPI();
			}
		}
		catch (Exception e)
		{
			String errMsg = new StringBuffer().append("Could not retrive printable logo from URL: [")
											  .append(mReportImageProvider.getPrintableLogoUrl())
											  .append("]. No logo will be included on exported reports.").toString();
			DebugManager.getDefault().printError(errMsg);
		}
	}

	private final void scaleLogoAccordingToDPI()
	{
		DebugManager.getDefault().printTrace(new StringBuffer().append("Logo resolution = ").append(mLogo.width())
																						    .append(" x ")
																						    .append(mLogo.height())
																						    .toString());
		DebugManager.getDefault().printTrace(new StringBuffer().append("Logo DPI = ").append(mLogo.getDpiX())
																					 .append(" x ")
																					 .append(mLogo.getDpiY())
																					 .toString());

		// Only downscales when both axes exceed 72 DPI. At 300 x 300 DPI, for example, 72/300*100
		// gives 24%, so a 600-pixel-wide logo prints at 144 pt (2 inches), its physical size.
		// Lower-DPI logos stay at one pixel per point.
		if (mLogo.getDpiX() > ITEXT_IMAGE_DPI_RENDERING && mLogo.getDpiY() > ITEXT_IMAGE_DPI_RENDERING)
		{
			float percentOfXToScale = (ITEXT_IMAGE_DPI_RENDERING / mLogo.getDpiX()) * 100;
			float percentOfYToScale = (ITEXT_IMAGE_DPI_RENDERING / mLogo.getDpiY()) * 100;

			DebugManager.getDefault().printTrace(new StringBuffer().append("Scaling logo by (")
																   .append(percentOfXToScale)
																   .append("%, ")
																   .append(percentOfYToScale)
																   .append("%) to fit DPI")
																   .toString());
			if (percentOfXToScale > 0.0f && percentOfYToScale > 0.0f)
			{
				mLogo.scalePercent(percentOfXToScale, percentOfYToScale);
			}
		}
	}

	/**
	 * Helvetica in CP1252, not embedded; used for both the footer text and the page totals.
	 */
	private final void initFooterFont()
	{
		try
		{
			mFooterFont = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.CP1252, false);
		}
		catch (Exception e)
		{
			DebugManager.getDefault().printException("Could not initialize footer font. Reports will be exported with no footer!", e);
		}
	}

	/**
	 * For example, a 0.5 inch margin becomes 36 points.
	 */
	private final float inchesToPoints(float inches)
	{
		return ITEXT_IMAGE_DPI_RENDERING * inches;
	}
	
	/**
	 * These flags all start as true in initDefaults and are only read during export, so they must
	 * be set before calling it.
	 */
	public void setPrintAll(boolean all)
	{
		mPrintAll = all;
	}
	
	public void setIncludeKeyImages(boolean include)
	{
		mIncludeKeyImages = include;
	}
	
	public void setIncludeImpressions(boolean include)
	{
		mIncludeImpressions = include;
	}

	public void setIncludeHistory(boolean include)
	{
		mIncludeHistory = include;
	}

	/**
	 * Stamps the footer with the current time.
	 */
	public void export(File exportedFile) throws IOException, DocumentException
	{
		export(exportedFile, new Date());
	}

	public void export(File exportedFile, Date exportDate) throws IOException, DocumentException
	{
		DebugManager.getDefault().printTrace(new StringBuffer().append("Exporting report to ").append(exportedFile.getAbsolutePath()).toString());
		
		mExportDate = exportDate;
		Document document = new Document(PageSize.LETTER,
										 inchesToPoints(mExportConfiguration.getLeftMargin()),
										 inchesToPoints(mExportConfiguration.getRightMargin()),
										 inchesToPoints(mExportConfiguration.getTopMargin()),
										 inchesToPoints(mExportConfiguration.getBottomMargin()));
		// The page event must be registered before document.open so the very first page also gets
		// its header and footer.
		PdfWriter pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(exportedFile));
		ReportPageHandler reportPageHandler = new ReportPageHandler();
		pdfWriter.setPageEvent(reportPageHandler);

		Order order = (Order)mOrders.get(mCurrentExamId);

		// No template exists yet, so this only sets the order whose header the first page will
		// show.
		reportPageHandler.setCurrentOrder(order);
		document.open();
		// Page events cannot throw DocumentException, so header failures are stored by the handler
		// and surfaced here after each step that may start pages.
		reportPageHandler.checkForException();

		addReport(document, order);
		reportPageHandler.checkForException();

		if (mPrintAll)
		{
			// The list still contains the current order; the identity check below skips it.
			List priors = new ArrayList(mOrders.values());
			Collections.sort(priors, new OrderDateComparator(mIheMode, false, mOrderHeaders));

			for (Iterator i = priors.iterator(); i.hasNext();)
			{
				Order priorOrder = (Order)i.next();
				
				if (priorOrder != order)
				{
					// Must precede newPage. It closes the previous report's page total and resets
					// numbering to 1, so the next page's header, template and footer belong to
					// priorOrder.
					reportPageHandler.setCurrentOrder(priorOrder);
					document.newPage();
					addReport(document, priorOrder);
					reportPageHandler.checkForException();
				}
			}
		}

		// Closing fires onCloseDocument, which fills in the last report's page total.
		document.close();
	}

	/**
	 * One HTMLWorker parses every section. Blank text is replaced by a placeholder sentence, and
	 * all text goes through HtmlWorkerFixer.fixHtml before parsing.
	 */
	private final void addReport(Document document, Order order) throws IOException, DocumentException
	{
		HTMLWorker reportHTMLWriter = new HTMLWorker(document);

		addReportSectionTitle(document, "Report", false);
		String reportText;
		if (StringCheck.isStringBlank(order.getReport()))
		{
			reportText = HtmlWorkerFixer.fixHtml("There is no report for this order.");
		}
		else
		{
			reportText = HtmlWorkerFixer.fixHtml(order.getReport());
		}
		reportHTMLWriter.parse(new StringReader(reportText));
		
		if (mIncludeImpressions)
		{
			addReportSectionTitle(document, "Impressions", true);
			String impressionsText;
			if (StringCheck.isStringBlank(order.getImpression()))
			{
				impressionsText = HtmlWorkerFixer.fixHtml("There are no impressions for this order.");
			}
			else
			{
				impressionsText = HtmlWorkerFixer.fixHtml(order.getImpression());
			}
			reportHTMLWriter.parse(new StringReader(impressionsText));
		}

		if (mIncludeHistory)
		{
			addReportSectionTitle(document, "Clinical History", true);
			String historyText;
			if (StringCheck.isStringBlank(order.getHistory()))
			{
				historyText = HtmlWorkerFixer.fixHtml("There is no clinical history for this order.");
			}
			else
			{
				historyText = HtmlWorkerFixer.fixHtml(order.getHistory());
			}
			reportHTMLWriter.parse(new StringReader(historyText));
		}

		// Always called; addKeyImages itself checks mIncludeKeyImages.
		addKeyImages(document, order.getAccession());
	}

	private final void addReportSectionTitle(Document document, String title, boolean addSpacingBefore) throws DocumentException
	{
		if (addSpacingBefore)
		{
			document.add(new Paragraph("\n", DEFAULT_FONT));
		}
		document.add(new Paragraph(title, REPORT_SECTION_TITLE_FONT));
	}

	private final void addKeyImages(Document document, String accession) throws IOException, DocumentException
	{
		// The count is queried from the provider even when key images are disabled.
		final int imageCount = mReportImageProvider.getKeyImageCount(accession);

		if (mIncludeKeyImages && imageCount != 0)
		{
			document.newPage();

			// Near-square grid: 5 images give rows = ceil(2.236) = 3 and columns = ceil(5/3) = 2;
			// 7 images give 3 x 3.
			final int maxRows = (int)Math.ceil(Math.sqrt(imageCount));
			final int maxColumns = (int)Math.ceil(imageCount / (double)maxRows);

			final float safeArea = 120.0f;				// Approximately 1.66" kept free below the top of the document area.
			final float spacingArea = 6.0f;				// Approximately .083" spacing between key images.

			float startY = document.top() - safeArea;
			// Letter width is 612 pt, so with 2 columns maxX = 612 - 36 - 6 = 570 and each cell
			// (normalizedMaxX) is 285 pt wide.
			final float maxX = (document.getPageSize().width() - 2 * 18.0f /* .25" margins from paper edges */) - (maxColumns - 1) * spacingArea;	// Subtract what we can from the overall area, and use this to calculate max image size.
			final float maxY = startY - document.bottom() - (maxRows - 1) * spacingArea;
			final float normalizedMaxX = maxX / maxColumns;
			final float normalizedMaxY = maxY / maxRows;
			// The provider is asked for pixels at 300 per inch of cell: 285 / 72 * 300 = 1187
			// pixels wide.
			final int maxImageWidth = (int)(normalizedMaxX / ITEXT_IMAGE_DPI_RENDERING * 300.0f);
			final int maxImageHeight = (int)(normalizedMaxY / ITEXT_IMAGE_DPI_RENDERING * 300.0f);

			float startX = 18.0f;			// X starts .25" on paper (not the same as document coordinates)
			
			// The first image is fetched here only to measure its scaled width for xGap, which is
			// then used as the horizontal offset of every image in its cell.
			Image keyImage = Image.getInstance(mReportImageProvider.getKeyImage(accession, 0, maxImageWidth, maxImageHeight), null);
			keyImage.scaleToFit(normalizedMaxX, normalizedMaxY);

			// For example, a 285 pt cell with a 250 pt wide image gives a gap of 17.5 pt on each
			// side.
			float xGap = (normalizedMaxX - keyImage.scaledWidth()) / 2.0f;
			
			for (int i = 0; i < imageCount; i++)
			{
				keyImage = Image.getInstance(mReportImageProvider.getKeyImage(accession, i, maxImageWidth, maxImageHeight), null);
				keyImage.setAlignment(Image.MIDDLE);
				keyImage.scaleToFit(normalizedMaxX, normalizedMaxY);
				// Absolute positions use the bottom-left corner, so subtracting the scaled height
				// aligns each image's top with the row top.
				keyImage.setAbsolutePosition(startX + xGap, startY - keyImage.scaledHeight());
				document.add(keyImage);
				
				startX += normalizedMaxX + spacingArea;
				// With 2 columns: startX goes 18, then 309 (not past 570), then 600, which wraps.
				// The row drops by the last image's scaled height plus spacing.
				if (startX > maxX)
				{
					startX = 18.0f;
					startY -= (keyImage.scaledHeight() + spacingArea);
				}
			}
		}
	}

	private final void addHeader(Document document, Order order) throws DocumentException
	{
		// Header lookup uses the same key choice as the headers map: PACS key in IHE mode,
		// accession otherwise.
		final String orderKey = mIheMode ? order.getPacsKey() : order.getAccession();
		OrderHeader orderHeader = (OrderHeader)mOrderHeaders.get(orderKey);

		HeaderRenderer headerRenderer = new HeaderRenderer(mExportConfiguration);
		
		// The logo is passed only when the configuration asks for it, and may still be null if
		// loading failed.
		document.add(headerRenderer.getLogoAndTitle(mExportConfiguration.includeLogo() ? mLogo : null));
		document.add(headerRenderer.getFields(orderHeader, mPatient));
		
		if (mExportConfiguration.includeLineSeparator())
		{
			// Empty paragraphs act as vertical spacers: 5 pt before the line and 8 pt after the
			// header.
			document.add(createParagraph(5));
			document.add(createHorizontalLine());
		}
		
		document.add(createParagraph(8));
	}
	
	private static final Element createParagraph(float spacingAfter)
	{
		Paragraph paragraph = new Paragraph();
		paragraph.setSpacingAfter(spacingAfter);
		return paragraph;
	}

	private static final Element createHorizontalLine()
	{
		Graphic line = new Graphic();
		line.setHorizontalLine(1.0f, 100.0f, Color.black);
		return line;
	}

	/**
	 * The footer string ends with "of " and is centered by its own width only. The page total is a
	 * template placed right after it: on a 612 pt page with 200 pt of text, text starts at 206 and
	 * the total at 406.
	 */
	private final void addFooter(PdfWriter writer, Document document, Date exportDate, PdfTemplate totalPageTemplate, int pageNum)
	{
		StringBuffer footerBuffer = new StringBuffer().append("Report exported on ")
													  .append(PRINTED_ON_DATE_FORMAT.format(exportDate))
													  .append(" -- Page ")
													  .append(pageNum)
													  .append(" of ");

		String footerText = footerBuffer.toString();
		float fullFooterWidth = mFooterFont.getWidthPoint(footerText, FOOTER_FONT_SIZE);
		float footerStartX = (document.getPageSize().width() - fullFooterWidth) / 2.0f;
		
		PdfContentByte pageContent = writer.getDirectContent();
		
		// Baseline height above the page bottom, taken from the configured footer margin in
		// inches.
		float footerMargin = inchesToPoints(mExportConfiguration.getFooterMargin());
		
		pageContent.beginText();
		pageContent.setFontAndSize(mFooterFont, FOOTER_FONT_SIZE);

		pageContent.setTextMatrix(footerStartX, footerMargin);
		pageContent.showText(footerText);
		
		pageContent.endText();

		// The page total is drawn into the template later, once the report's page count is known.
		pageContent.addTemplate(totalPageTemplate, footerStartX + fullFooterWidth, footerMargin);
	}

	private final void initDefaults()
	{
		mLogo = null;
		mFooterFont = null;

		mPrintAll = true;
		mIncludeKeyImages = true;
		mIncludeImpressions = true;
		mIncludeHistory = true;
	}
	
	/**
	 * Loads the logo and the footer font immediately, so the provider's logo URL is read at
	 * construction, not at export.
	 */
	public ReportExporter(Patient patient,
						  Map orders,
						  Map orderHeaders,
						  ReportImageProvider reportImageProvider,
						  String currentExamId, 
						  boolean iheMode,
						  ExportConfiguration exportConfiguration)
	{
		initDefaults();

		mPatient = patient;
		mOrders = orders;
		mOrderHeaders = orderHeaders;
		mCurrentExamId = currentExamId;
		mReportImageProvider = reportImageProvider;
		mIheMode = iheMode;
		mExportConfiguration = exportConfiguration;

		initHeaderLogo();
		initFooterFont();
	}
	
	/**
	 * Tracks the page number within the current report and one page-total template per report,
	 * shared by all of that report's footers.
	 */
	private class ReportPageHandler extends PdfPageEventHelper
	{
		private Order mCurrentOrder;
		/**
		 * One-based number of the next page in the current report; post-incremented per footer, so
		 * after 3 pages it is 4.
		 */
		private int mCurrentOrderPageNumber;
		
		private PdfTemplate mReportPageTotalTemplate;

		private DocumentException mDocumentException;
		
		public void setCurrentOrder(Order order)
		{
			// Finishes the previous report: 4 - 1 = 3 pages written. This is a no-op before the
			// first page, because no template exists then.
			completeReportPageTotalTemplate(mCurrentOrderPageNumber - 1);
			mCurrentOrder = order;
		}

		public void onStartPage(PdfWriter writer, Document document)
		{
			try
			{
				if (shouldAddHeader(writer))
				{
					addHeader(document, mCurrentOrder);
				}

				if (mReportPageTotalTemplate == null)
				{
					// Create the template for the current report. This class keeps track of it so that the
					// 'total page count' is written into the most recently created template.
					mReportPageTotalTemplate = writer.getDirectContent().createTemplate(50, 50);		// The dimensions will be 50x50 units -- should be plenty enough room for any page total count!
				}

				// The footer is added even when the header step is skipped; the number passed is
				// this page's number within the report.
				addFooter(writer, document, mExportDate, mReportPageTotalTemplate, mCurrentOrderPageNumber++);
			}
			catch (DocumentException de)
			{
				mDocumentException = de;
			}
		}

		/**
		 * Headers appear on the PDF's first page whenever enabled. Later pages, including the
		 * first page of each prior report, get one only if repeatHeader is set.
		 */
		private final boolean shouldAddHeader(PdfWriter writer)
		{
			if (!mExportConfiguration.includeHeader())
			{
				return false;
			}

			if (writer.getPageNumber() == 1)
			{
				return true;
			}

			return mExportConfiguration.repeatHeader();
		}

		public void onCloseDocument(PdfWriter writer, Document document)
		{
			completeReportPageTotalTemplate(mCurrentOrderPageNumber - 2); // -2 here -- one because of zero/one-based and one for the post-increment done when the last footer was added.
		}

		/**
		 * Writes numPages into the template that every footer of the finished report references,
		 * so all of them show the same total.
		 */
		private final void completeReportPageTotalTemplate(int numPages)
		{
			// May be called more than once; does nothing until a template has been created (and a footer font is available).
			if (mReportPageTotalTemplate != null && mFooterFont != null)
			{
				mReportPageTotalTemplate.beginText();
				mReportPageTotalTemplate.setFontAndSize(mFooterFont, FOOTER_FONT_SIZE);

				mReportPageTotalTemplate.showText(String.valueOf(numPages));

				mReportPageTotalTemplate.endText();
				
				// Null out the current template so that we will be forced to create a new one (in the correct position, of course) when onStartPage() is hit again.
				mReportPageTotalTemplate = null;
				mCurrentOrderPageNumber = 1;
			}
		}
		
		/**
		 * The stored exception is never cleared, so once set, every later check throws it again.
		 */
		public void checkForException() throws DocumentException
		{
			if (mDocumentException != null)
			{
				throw mDocumentException;
			}
		}
		
		private final void initDefaults()
		{
			mCurrentOrder = null;
			mCurrentOrderPageNumber = 1;
			mReportPageTotalTemplate = null;
			mDocumentException = null;
		}
		
		/**
		 * Only the enclosing exporter creates handlers, one per export call.
		 */
		private ReportPageHandler()
		{
			initDefaults();
		}
	}
}
