/*
 * Lays out the top of an exported PDF report with iText tables: an optional title and logo, then a
 * header block of labelled fields in one or two columns. The constructor loads every known
 * HeaderField, applies the configured labels to them and works out how many rows the header needs,
 * so a renderer reflects the configuration as it stood when it was built. getFields then resolves
 * each configured field type to its HeaderField, asks it for a value from the given order header
 * and patient, and places a prominent value across the full width above the rows. Each row holds a
 * nested three-column table of label, colon and value, and an empty nested table fills a row when
 * a column runs out of fields.
 */
package DrariNix.Export;

import GartaTro.OrderHeader;
import GartaTro.Patient;

import StringUtilities.StringCheck;

import com.lowagie.text.Chunk;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HeaderRenderer
{
  /**
   * Two-column layouts use 9-point text and single-column layouts use 11-point text, chosen by
   * getLabelFont and getValueFont. The prominent value uses 14-point bold and the title uses
   * 16-point italic.
   */
  private static final int     TWO_COLUMNS_HEADER_FONT_SIZE  = 9;
  private static final Font    TWO_COLUMN_HEADER_LABEL_FONT  = FontFactory.getFont("unknown", TWO_COLUMNS_HEADER_FONT_SIZE, Font.BOLD);
  private static final Font    TWO_COLUMN_HEADER_VALUE_FONT  = FontFactory.getFont("unknown", TWO_COLUMNS_HEADER_FONT_SIZE, Font.NORMAL);
  private static final int     ONE_COLUMN_HEADER_FONT_SIZE   = 11;
  private static final Font    ONE_COLUMN_HEADER_LABEL_FONT  = FontFactory.getFont("unknown", ONE_COLUMN_HEADER_FONT_SIZE, Font.BOLD);
  private static final Font    ONE_COLUMN_HEADER_VALUE_FONT  = FontFactory.getFont("unknown", ONE_COLUMN_HEADER_FONT_SIZE, Font.NORMAL);
  private static final int     PROMINENT_HEADER_FONT_SIZE    = 14;
  private static final Font    PROMINENT_HEADER_VALUE_FONT   = FontFactory.getFont("unknown", PROMINENT_HEADER_FONT_SIZE, Font.BOLD);
  private static final int     TITLE_FONT_SIZE               = 16;
  private static final Font    TITLE_HEADER_LABEL_FONT       = FontFactory.getFont("unknown", TITLE_FONT_SIZE, Font.ITALIC);
  
  private final ExportConfiguration mExportConfiguration;
  /**
   * Built in the constructor from HeaderField.getAllHeaderFields, and looked up by HeaderFieldType
   * each time a field is needed.
   */
  private       Map                 mHeaderFields;
  /**
   * The row count is the larger of the two column lengths, fixed in initConfiguration and reused
   * by every getFields call.
   */
  private       int                 mRowCount;
  
  private final void initConfiguration()
  {
    final Iterator aConfiguredLabelIterator = this.mExportConfiguration.getHeaderFieldLabels().entrySet().iterator();
    
    while (aConfiguredLabelIterator.hasNext())
    {
      final Map.Entry                       anEntry = (Map.Entry) aConfiguredLabelIterator.next();
      final ExportConfiguration.HeaderFieldType aType = (ExportConfiguration.HeaderFieldType) anEntry.getKey();
      final String                          aLabel = (String) anEntry.getValue();

      // Every type with a configured label must have an entry in mHeaderFields, since
      // getHeaderField returns the map entry as is and setLabel is called on it directly.
      getHeaderField(aType).setLabel(aLabel);
    }
    
    final List aFirstColumnFields  = this.mExportConfiguration.getHeaderFields(ExportConfiguration.HeaderColumnType.FIRST_COLUMN);
    final List aSecondColumnFields = this.mExportConfiguration.getHeaderFields(ExportConfiguration.HeaderColumnType.SECOND_COLUMN);
    
    // Example: five fields in the first column and three in the second give five rows, and rows 3
    // and 4 of the second column are drawn empty.
    this.mRowCount = (aFirstColumnFields.size() > aSecondColumnFields.size())
                     ? aFirstColumnFields.size()
                     : aSecondColumnFields.size();
  }

  public PdfPTable getFields(final OrderHeader theOrderHeader,
                             final Patient     thePatient)
  {
    final List    aColumn1Fields      = getHeaderFields(ExportConfiguration.HeaderColumnType.FIRST_COLUMN);
    final List    aColumn2Fields      = getHeaderFields(ExportConfiguration.HeaderColumnType.SECOND_COLUMN);
    // The layout has one column only when no second-column fields are configured; otherwise it has
    // two columns, even if the first column is empty.
    final boolean aOneColumnModeFlag  = (aColumn2Fields.size() == 0);
    final boolean aTwoColumnModeFlag  = !(aOneColumnModeFlag);
    final float[] aColumnWidths       = getColumnWidths(aTwoColumnModeFlag);
    
    final PdfPTable aHeaderFieldTable = new PdfPTable(aColumnWidths);
    
    aHeaderFieldTable.setSpacingBefore(12.0f);
    // The prominent cell is added first and spans every column, so it sits above the field rows.
    aHeaderFieldTable.addCell(createProminentFieldCell(theOrderHeader, thePatient, aColumnWidths.length));
    
    // Each pass adds one cell per table column, so the rows stay aligned in two-column mode even
    // when one list is shorter.
    for (int i = 0; i < this.mRowCount; i++)
    {
      // The field rows receive the table's column count so that the nested row picks the widths
      // and fonts for one or two columns.
      final PdfPCell aColumn1FieldsCell      = new PdfPCell(createFieldCell(i, aColumn1Fields, theOrderHeader, thePatient, aColumnWidths.length));
      
      aColumn1FieldsCell.setLeading(2.0f, 1.0f);
      aColumn1FieldsCell.setBorder(Rectangle.NO_BORDER);
      aColumn1FieldsCell.setPadding(0f);
      aColumn1FieldsCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
      
      aHeaderFieldTable.addCell(aColumn1FieldsCell);
      
      if (aTwoColumnModeFlag)
      {
        final PdfPCell aColumn2FieldsCell = new PdfPCell(createFieldCell(i, aColumn2Fields, theOrderHeader, thePatient, aColumnWidths.length));
        
        aColumn2FieldsCell.setLeading(2.0f, 1.0f);
        aColumn2FieldsCell.setBorder(Rectangle.NO_BORDER);
        aColumn2FieldsCell.setPadding(0f);
        // Only the second column gets right padding, which keeps its value text off the right edge
        // of the page.
        aColumn2FieldsCell.setPaddingRight(2.0f);
        aColumn2FieldsCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
        
        aHeaderFieldTable.addCell(aColumn2FieldsCell);
      }
    }
    
    aHeaderFieldTable.setHorizontalAlignment(Element.ALIGN_LEFT);
    aHeaderFieldTable.setSpacingAfter(8.0f);
    aHeaderFieldTable.setWidthPercentage(100.00f);

    return aHeaderFieldTable;
  }

  /**
   * An empty one-column table is returned when there is neither a title nor an image, so callers
   * always receive a table. With both present, the title cell fills the left column and the logo
   * cell the right.
   */
  public PdfPTable getLogoAndTitle(final com.lowagie.text.Image theImage)
  {
    final boolean hasTitle = hasTitle();
    
    if ((hasTitle == false) &&
        (theImage == null))
      return new PdfPTable(1);
    
    // A single column is used when only one of the two is present, so that item takes the full
    // width.
    final int aColumnCount = ((hasTitle == false) || (theImage == null))
                             ? 1
                             : 2;
    
    final PdfPTable aTable = new PdfPTable(aColumnCount);
    
    // Cells are added title first, then logo, which places the title on the left in the two-column
    // case.
    if (hasTitle)
      aTable.addCell(createTitleCell());
    if (theImage != null)
      aTable.addCell(createLogoCell(theImage));
    
    aTable.setSpacingAfter(5);
    
    aTable.setHorizontalAlignment(Element.ALIGN_LEFT);
    
    aTable.setWidthPercentage(100.00f);

    return aTable;
  }
  
  private final PdfPCell createLogoCell(final com.lowagie.text.Image theImage)
  {
    final PdfPCell aLogoCell = new PdfPCell(theImage);
    
    aLogoCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
    aLogoCell.setBorder(Rectangle.NO_BORDER);
    // The right padding keeps the right-aligned logo 30 points in from the table edge.
    aLogoCell.setPaddingRight(30.00f);
    
    return aLogoCell;
  }

  private final PdfPCell createTitleCell()
  {
    final PdfPCell aTitleCell = createPdfCell(this.mExportConfiguration.getReportTitle(), TITLE_HEADER_LABEL_FONT);
    
    aTitleCell.setHorizontalAlignment(Element.ALIGN_LEFT);
    aTitleCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    aTitleCell.setBorder(Rectangle.NO_BORDER);
    aTitleCell.setPaddingLeft(0.0f);
    
    return aTitleCell;
  }
  
  private final boolean hasTitle()
  {
    // A blank title as judged by StringCheck.isStringBlank counts as no title, so no title cell or
    // column is created for it.
    return (StringCheck.isStringBlank(this.mExportConfiguration.getReportTitle()) == false);
  }
  
  private final float[] getColumnWidths(final boolean theTwoColumnFlag)
  {
    // Both columns get equal relative widths, so each half of the header receives the same space.
    final float[] aColumnWidth = (theTwoColumnFlag)
                                 ? new float[] { 0.5f, 0.5f } // Two columns
                                 : new float[] { 1f };        // Just one
    
    return aColumnWidth;
  }
  
  /**
   * Turns the configured field types for one column into HeaderField objects in configuration
   * order, so the labels already set by initConfiguration are used.
   */
  private final List getHeaderFields(final ExportConfiguration.HeaderColumnType theColumnType)
  {
    final List aHeaderFieldList = new ArrayList();
    
    final Iterator anHeaderFieldTypeIterator = this.mExportConfiguration.getHeaderFields(theColumnType).iterator();
    
    while (anHeaderFieldTypeIterator.hasNext())
    {
      final ExportConfiguration.HeaderFieldType aHeaderFieldType = (ExportConfiguration.HeaderFieldType) anHeaderFieldTypeIterator.next();
      
      aHeaderFieldList.add(getHeaderField(aHeaderFieldType));
    }
    
    return aHeaderFieldList;
  }
  
  private final HeaderField getHeaderField(final ExportConfiguration.HeaderFieldType theHeaderFieldType)
  {
    return (HeaderField) this.mHeaderFields.get(theHeaderFieldType);
  }

  /**
   * Returns a nested table rather than a cell; the caller wraps it in a PdfPCell so that each row
   * keeps its own label, colon and value layout.
   */
  private final PdfPTable createFieldCell(final int    theRowIndex,
                                          final List   theFields,
                                          final OrderHeader theOrderHeader,
                                          final Patient     thePatient,
                                          final int    theTableColumnCount)
  {
    // Label, separator and value columns; an empty row is returned past the end of the field list
    final float[] aRowColumnWidths = new float[] { 0.40f, 0.05f, 0.60f } ;
    
    // A single column table leaves more room for the value
    if (theTableColumnCount == 1)
    {
      aRowColumnWidths[0] = 0.20f;
      aRowColumnWidths[1] = 0.03f;
      aRowColumnWidths[2] = 0.77f;
    }
    
    // The widths are relative: in two-column mode, 0.40, 0.05 and 0.60 split each half in roughly
    // 38, 5 and 57 percent.
    final PdfPTable aRowCell = new PdfPTable(aRowColumnWidths);
    
    // Returning the table before any cells are added gives a blank row for indexes past the end of
    // this column's list.
    if (theRowIndex >= theFields.size())
      return aRowCell;
    
    final HeaderField aHeaderField = (HeaderField) theFields.get(theRowIndex);
    
    aRowCell.addCell(createPdfCell(aHeaderField.getLabel(), getLabelFont(theTableColumnCount)));
    // The padding array is left, top, right, bottom, so the colon gets 3 points on each side and
    // none above or below.
    aRowCell.addCell(createPdfCell(":" , getLabelFont(theTableColumnCount), new float[] { 3, 0, 3, 0 }));
    aRowCell.addCell(createPdfCell(aHeaderField.getValue(theOrderHeader, thePatient), getValueFont(theTableColumnCount)));

    return aRowCell;
  }
  
  private final PdfPCell createProminentFieldCell(final OrderHeader theOrderHeader,
                                                  final Patient     thePatient,
                                                  final int    theTableColumnCount)
  {
    final PdfPTable aProminentCellTable = new PdfPTable(1);
    
    // With no prominent field configured, the inner table stays empty but the full-width cell and
    // its bottom padding are still added. When a field is configured, only its value is shown,
    // without its label.
    if (this.mExportConfiguration.getProminentHeaderField() != null)
      aProminentCellTable.addCell(createPdfCell(getHeaderField(this.mExportConfiguration.getProminentHeaderField()).getValue(theOrderHeader, thePatient), PROMINENT_HEADER_VALUE_FONT));
      
    final PdfPCell aProminentCell = new PdfPCell(aProminentCellTable);
    
    // The span equals the table's column count, so the cell covers the full width in both layouts.
    aProminentCell.setColspan(theTableColumnCount);
    aProminentCell.setBorder(Rectangle.NO_BORDER);
    aProminentCell.setPaddingBottom(10.0f);

    return aProminentCell;
  }

  private static final PdfPCell createPdfCell(final String theText,
                                              final Font   theFont)
  {
    // Uses zero padding on all four sides.
    return createPdfCell(theText, theFont, new float[] { 0, 0, 0, 0 });
  }

  private static final PdfPCell createPdfCell(final String theText,
                                              final Font   theFont,
                                              final float[]       theCellPadding)
  {
    final Phrase phrase = new Phrase();

    // The text goes in as one Chunk in the given font, so a cell shows a single font throughout.
    phrase.add(new Chunk(theText, theFont));

    final PdfPCell aCell = new PdfPCell(phrase);

    aCell.setLeading(2.0f, 1.0f);
    // The padding array is read by position: left, top, right, bottom.
    aCell.setPaddingLeft(theCellPadding[0]);
    aCell.setPaddingTop(theCellPadding[1]);
    aCell.setPaddingRight(theCellPadding[2]);
    aCell.setPaddingBottom(theCellPadding[3]);
    aCell.setVerticalAlignment(Element.ALIGN_MIDDLE);
    aCell.setBorder(Rectangle.NO_BORDER);
    
    return aCell;
  }

  private static final Font getLabelFont(final int theTableColumnCount)
  {
    // Any column count other than 1 selects the smaller two-column fonts.
    return (theTableColumnCount == 1) ? ONE_COLUMN_HEADER_LABEL_FONT : TWO_COLUMN_HEADER_LABEL_FONT;
  }

  private static final Font getValueFont(final int theTableColumnCount)
  {
    return (theTableColumnCount == 1) ? ONE_COLUMN_HEADER_VALUE_FONT : TWO_COLUMN_HEADER_VALUE_FONT;
  }
  
  private final void initHeaderFields()
  {
    this.mHeaderFields = HeaderField.getAllHeaderFields();
  }

  /**
   * The field map must be loaded before initConfiguration runs, because applying labels looks
   * fields up in mHeaderFields.
   */
  public HeaderRenderer(final ExportConfiguration theExportConfiguration)
  {
    initHeaderFields();
    
    this.mExportConfiguration = theExportConfiguration;
    
    initConfiguration();
  }
}
