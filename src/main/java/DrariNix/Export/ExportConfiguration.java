/*
 * Holds the layout and header settings for a report export: page margins, switches for logo,
 * header, header repetition and line separator, a title, one prominent header field, and
 * per-column lists of header fields with their labels. The constructor fills every setting from
 * the public DEFAULT_ constants, so a new instance is usable without any setter call.
 * HeaderColumnType and HeaderFieldType are commons-lang named enumerations whose constants
 * register themselves in a static list. Their getInstance methods turn a name back into a constant
 * and throw the matching checked exception for names that list does not hold.
 */
package DrariNix.Export;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExportConfiguration {
	private float mLeftMargin ;
	private float mRightMargin ;
	private float mTopMargin ;
	private float mBottomMargin ;
	private float mFooterMargin ;

	private boolean mIncludeLogo ;
	private boolean mIncludeHeader ;
	private boolean mIncludeLineSeparator ;
	private boolean mRepeatHeader ;
	
	/**
	 * Map that contains header column types (first or second column in the header) as keys and lists of header fields types as values.
	 */
	private Map mColumnToHeaderFieldListMap ;	
	/**
	 * Held apart from the column lists; its default, STUDY_DESCRIPTION, is in neither default
	 * column.
	 */
	private HeaderFieldType mProminentHeaderField ;
	
	private String mReportTitle ;
	
	/**
	 * Keys are HeaderFieldType constants and values are label strings. It starts empty and is
	 * filled only through setHeaderFieldLabels, so a field never passed there has no entry.
	 */
	private Map mHeaderFieldToLabelMap ;
	
	public static final float DEFAULT_LEFT_MARGIN = 0.5F ;
	public static final float DEFAULT_RIGHT_MARGIN = 0.25F ;
	public static final float DEFAULT_TOP_MARGIN = 0.5F ;
	public static final float DEFAULT_BOTTOM_MARGIN = 0.5F ;
	public static final float DEFAULT_FOOTER_MARGIN = 0.25F ;
	
	public static final boolean DEFAULT_INCLUDE_LOGO = true ;
	public static final boolean DEFAULT_INCLUDE_HEADER = true ;
	public static final boolean DEFAULT_INCLUDE_LINE_SEPARATOR = false ;
	public static final boolean DEFAULT_REPEAT_HEADER = true ;
	
	public static final String DEFAULT_REPORT_TITLE = "" ;
	
	public static final HeaderFieldType DEFAULT_PROMINENT_FIELD = HeaderFieldType.STUDY_DESCRIPTION ;
	/**
	 * The constructor wraps this with Arrays.asList, so the stored default is a fixed-size list
	 * backed by this array rather than a copy of it.
	 */
	public static final HeaderFieldType [] DEFAULT_COLUMN_1_FIELDS = {
		HeaderFieldType.ACCESSION,
		HeaderFieldType.MODALITY,
		HeaderFieldType.REQUESTED_PROCEDURE_ID,
		HeaderFieldType.PATIENT_NAME,
		HeaderFieldType.PATIENT_DATE_OF_BIRTH,
		HeaderFieldType.REFERING_PHYSICIAN,
		HeaderFieldType.STUDY_DATE} ;
	/**
	 * The second column shows no fields until setHeaderFields is called for SECOND_COLUMN.
	 */
	public static final HeaderFieldType [] DEFAULT_COLUMN_2_FIELDS = {} ;

	public float getBottomMargin() {
		return mBottomMargin;
	}
	public void setBottomMargin(final float pBottomMargin) {
		mBottomMargin = pBottomMargin;
	}
	public float getFooterMargin() {
		return mFooterMargin;
	}
	public void setFooterMargin(final float pFooterMargin) {
		mFooterMargin = pFooterMargin;
	}
	public float getLeftMargin() {
		return mLeftMargin;
	}
	public void setLeftMargin(final float pLeftMargin) {
		mLeftMargin = pLeftMargin;
	}
	public float getRightMargin() {
		return mRightMargin;
	}
	public void setRightMargin(final float pRightMargin) {
		mRightMargin = pRightMargin;
	}
	public float getTopMargin() {
		return mTopMargin;
	}
	public void setTopMargin(final float pTopMargin) {
		mTopMargin = pTopMargin;
	}
	public boolean includeLogo() {
		return mIncludeLogo;
	}
	public void setIncludeLogo(final boolean pIncludeLogo) {
		mIncludeLogo = pIncludeLogo;
	}
	public String getReportTitle() {
		return mReportTitle;
	}
	public void setReportTitle(final String pReportTitle) {
		mReportTitle = pReportTitle;
	}
	
	public boolean includeHeader() {
		return mIncludeHeader;
	}
	public void setIncludeHeader(final boolean pIncludeHeader) {
		mIncludeHeader = pIncludeHeader;
	}
	public boolean repeatHeader() {
		return mRepeatHeader;
	}
	public void setRepeatHeader(final boolean pRepeatHeader) {
		mRepeatHeader = pRepeatHeader;
	}
	public void setIncludeLineSeparator(boolean pvalue){
		mIncludeLineSeparator = pvalue;
	}
	public boolean includeLineSeparator(){
		return mIncludeLineSeparator ;		
	}	
	
	public HeaderFieldType getProminentHeaderField() {
		return mProminentHeaderField;
	}
	public void setProminentHeaderField(final HeaderFieldType pProminentHeaderField) {
		mProminentHeaderField = pProminentHeaderField;
	}
	
	/**
	 * Stores a new ArrayList copy, so later changes the caller makes to pList do not reach this
	 * configuration; a previous list for the same column is replaced, not merged.
	 */
	public void setHeaderFields(List pList, HeaderColumnType pColumn) {
		mColumnToHeaderFieldListMap.put(pColumn, new ArrayList(pList)) ;
	}
	
	/**
	 * Both columns are filled by the constructor; a key with no entry yields null, and
	 * Collections.unmodifiableList then throws NullPointerException.
	 */
	public List getHeaderFields(HeaderColumnType pColumn) {		
		return Collections.unmodifiableList((List)mColumnToHeaderFieldListMap.get(pColumn));
	}
	
	/**
	 * Adds the given labels to the header field labels.
	 * @param pMapOfHeaderFieldTypeToLabels key=HeaderFieldType, value= String corresponding to the current label of the header field
	 */
	public void setHeaderFieldLabels(Map pMapOfHeaderFieldTypeToLabels) {
		// Existing labels are kept: a field already present gets the new label, and fields absent
		// from the argument keep their old one.
		mHeaderFieldToLabelMap.putAll(pMapOfHeaderFieldTypeToLabels) ;	
	}
	
	public Map getHeaderFieldLabels() {
		// The read-only view is live, so labels added later through setHeaderFieldLabels appear in
		// a map obtained earlier.
		return Collections.unmodifiableMap(mHeaderFieldToLabelMap) ;
	}

	/**
	 * 
	 	@see java.lang.Object#toString()
	 */
	public String toString() {
		// With the defaults the margins part reads "=(0.5,0.25,0.5,0.5,0.25)"; the title,
		// prominent field and column lists are not included, and the result ends with ", ".
		StringBuffer myResult = new StringBuffer() ;

		myResult.append("ReportViewerExport configuration: ");
		myResult.append("margins (left, right, top bottom, footer) =(").
				append(mLeftMargin).append(",").append(mRightMargin).append(",").
				append(mTopMargin).append(",").append(mBottomMargin).append(",").
				append(mFooterMargin).append(")").
				append(", ");
		myResult.append("includes logo:").append(mIncludeLogo).append(", ");
		myResult.append("includes header:").append(mIncludeHeader).append(", ");
		myResult.append("repeat header: ").append(mRepeatHeader).append(", ") ;
		myResult.append("Line separator: ").append(mIncludeLineSeparator).append(", ") ;

		return myResult.toString() ;
	}

	private final void initFields() {
		mColumnToHeaderFieldListMap = new HashMap() ;
		
		mHeaderFieldToLabelMap = new HashMap() ;
		
	}
	
	public ExportConfiguration() {
		super();
		
		// Must run before the put calls below, which would throw NullPointerException on null
		// maps.
		initFields() ;

		mLeftMargin = DEFAULT_LEFT_MARGIN ;
		mRightMargin = DEFAULT_RIGHT_MARGIN ;

		mTopMargin = DEFAULT_TOP_MARGIN ;
		mBottomMargin = DEFAULT_BOTTOM_MARGIN ;

		mFooterMargin = DEFAULT_FOOTER_MARGIN ;

		mIncludeLogo = DEFAULT_INCLUDE_LOGO ;
		mIncludeHeader = DEFAULT_INCLUDE_HEADER ;
		mRepeatHeader = DEFAULT_REPEAT_HEADER ;
		mIncludeLineSeparator = DEFAULT_INCLUDE_LINE_SEPARATOR ;
		
		mProminentHeaderField = DEFAULT_PROMINENT_FIELD ;
		mReportTitle = DEFAULT_REPORT_TITLE ;
		
		// Stored without copying, unlike lists given to setHeaderFields; getHeaderFields returns
		// them read-only.
		mColumnToHeaderFieldListMap.put(HeaderColumnType.FIRST_COLUMN, Arrays.asList(DEFAULT_COLUMN_1_FIELDS));
		mColumnToHeaderFieldListMap.put(HeaderColumnType.SECOND_COLUMN, Arrays.asList(DEFAULT_COLUMN_2_FIELDS));
		
	}

	public static class InvalidHeaderColumnTypeException extends Exception {
		public InvalidHeaderColumnTypeException(String pExceptionMsg) {
			super(pExceptionMsg);
		}
	}
	/**
	 * Class that defines the column in which a header data may be displayed
	 */
	public static class HeaderColumnType extends org.apache.commons.lang.enums.Enum {

		/**
		 * getEnum returns null for a name no constant was built with, and the list never holds
		 * null, so an unknown name such as "2" throws; "0" gives FIRST_COLUMN and "1" gives
		 * SECOND_COLUMN.
		 */
		public static HeaderColumnType getInstance(final String pHeaderColumnTypeName) 
		throws InvalidHeaderColumnTypeException {

			HeaderColumnType myHeaderColumnType = (HeaderColumnType) getEnum(HeaderColumnType.class, pHeaderColumnTypeName);

			if (!mKnownHeaderColumnTypes.contains(myHeaderColumnType)) {
				throw new InvalidHeaderColumnTypeException("Invalid [" + pHeaderColumnTypeName + "] column ");
			}

			return myHeaderColumnType; 

		}
		
		public static final HeaderColumnType FIRST_COLUMN = new HeaderColumnType("0");
		public static final HeaderColumnType SECOND_COLUMN = new HeaderColumnType("1");
		
		/**
		 * Contains all the columns in which a header data may be displayed.
		 * Created lazily by the constructor, so it has no initializer of its own.
		 */
		private static List mKnownHeaderColumnTypes ;

		/**
		 * Static initializers run in text order, so these constants are built before the list
		 * field below is reached; an initializer on that field would run afterwards, replace the
		 * list, and make getInstance reject every name.
		 */
		private HeaderColumnType(String headerFieldTypeName) {
			super(headerFieldTypeName);

			if( mKnownHeaderColumnTypes == null){
				mKnownHeaderColumnTypes = new ArrayList() ;
			}
			mKnownHeaderColumnTypes.add(this) ;
		}

	}

	/**
	 * Type-safe enumeration of the header data fields.
	 * Every created instance is recorded in the list of known header field types.
	 */
	public static class HeaderFieldType 
	extends org.apache.commons.lang.enums.Enum {
		
		/** Contains all the known header fields, declared publically below */
		private static List mKnownHeaderFieldTypes ;
		/**
		 * Names must match a constructor argument exactly, such as "PatientDOB"; any other name
		 * makes getEnum return null and ends in InvalidHeaderFieldTypeException.
		 */
		public static HeaderFieldType getInstance(final String pHeaderFieldName) 
		throws InvalidHeaderFieldTypeException {

			HeaderFieldType myHeaderFieldType =  (HeaderFieldType) getEnum(HeaderFieldType.class,pHeaderFieldName);
			if (!mKnownHeaderFieldTypes.contains(myHeaderFieldType)) {
				throw new InvalidHeaderFieldTypeException("Unknown [" + pHeaderFieldName + "] header field type");			
			}
			return myHeaderFieldType ;
		}

		/**
		 * The list field is declared above the constants with no initializer, so the first
		 * constant built creates it and each later one appends itself.
		 */
		private HeaderFieldType(String headerFieldTypeName) {
			super(headerFieldTypeName);
			
			if( mKnownHeaderFieldTypes == null){
				mKnownHeaderFieldTypes = new ArrayList() ;			
			}
			mKnownHeaderFieldTypes.add(this) ;
		}
		
		/**
		 * Each string passed here is the name getInstance accepts for that constant.
		 */
		public static final HeaderFieldType PATIENT_NAME = new HeaderFieldType("Patient");
		public static final HeaderFieldType PATIENT_DATE_OF_BIRTH = new HeaderFieldType("PatientDOB");
		public static final HeaderFieldType PATIENT_ID = new HeaderFieldType("PatientID");
		public static final HeaderFieldType REFERING_PHYSICIAN = new HeaderFieldType("ReferingPhysician");
		public static final HeaderFieldType ORGANIZATION = new HeaderFieldType("Organization");
		public static final HeaderFieldType STUDY_DATE = new HeaderFieldType("StudyDate");
		public static final HeaderFieldType ACCESSION = new HeaderFieldType("Accession");
		public static final HeaderFieldType REQUESTED_PROCEDURE_ID = new HeaderFieldType("RequestedProcedureID");
		public static final HeaderFieldType STUDY_DESCRIPTION = new HeaderFieldType("StudyDescription");
		public static final HeaderFieldType MODALITY = new HeaderFieldType("Modality");
		
		public static final HeaderFieldType REPORTING_MD = new HeaderFieldType("ReportingMD");
		public static final HeaderFieldType DICTATED_STUDY_DATE = new HeaderFieldType("DictatedStudyDate");
		

	}
	public static class InvalidHeaderFieldTypeException extends Exception {
		public InvalidHeaderFieldTypeException(String pExceptionMsg) {
			super(pExceptionMsg);
		}
	}

}
