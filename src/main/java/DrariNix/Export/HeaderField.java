/*
 * Builds labelled header values for an exported report, each taken from an order header or a
 * patient, with one subclass per ExportConfiguration.HeaderFieldType. Every subclass fixes its
 * type and a default label in its no-argument constructor, and its getValue reads one property,
 * sometimes formatting it or replacing a missing value with "Not available". getAllHeaderFields
 * creates a fresh set of instances in a map keyed by type, so a caller such as a renderer can look
 * fields up by configured type and change their labels without touching another caller's map. The
 * type never changes after construction, while the label can be replaced at any time.
 */
package DrariNix.Export;

import DrariNix.Gui.ReportViewer;
import DrariNix.Util.ReportViewerUtil;

import GartaTro.OrderHeader;
import GartaTro.Patient;

import java.util.HashMap;
import java.util.Map;

public abstract class HeaderField
{
  /**
   * Final, and used as the map key in getAllHeaderFields, so a field always sits under the type it
   * was built with.
   */
  private final ExportConfiguration.HeaderFieldType mType;
  /**
   * Starts as the constructor's label and can be overwritten later, for example with a label from
   * the export configuration.
   */
  private       String                      mLabel;
  
  public ExportConfiguration.HeaderFieldType getType()
  {
    return this.mType;
  }
  
  public String getLabel()
  {
    return this.mLabel;
  }
  
  public void setLabel(final String theLabel)
  {
    this.mLabel = theLabel;
  }
  
  /**
   * Each subclass reads only one of the two arguments, so a caller must supply a non-null object
   * for whichever one the chosen field uses.
   */
  public abstract String getValue(final OrderHeader theOrderHeader,
                                  final Patient     thePatient);

  /**
   * Returns a raw map from HeaderFieldType to a new HeaderField instance; the twelve subclasses
   * below use twelve different types, so the map holds twelve entries. Labels changed on one
   * returned map leave maps from other calls untouched.
   */
  public static Map getAllHeaderFields()
  {
    final Map aHeaderFieldMap = new HashMap();
    
    addDefaultHeaderField(new PatientNameField(),           aHeaderFieldMap);
    addDefaultHeaderField(new PatientDateOfBirthField(),    aHeaderFieldMap);
    addDefaultHeaderField(new PatientIdField(),             aHeaderFieldMap);
    addDefaultHeaderField(new ReferringPhysicianField(),    aHeaderFieldMap);
    addDefaultHeaderField(new OrganizationField(),          aHeaderFieldMap);
    addDefaultHeaderField(new StudyDateField(),             aHeaderFieldMap);
    addDefaultHeaderField(new AccessionNumberField(),       aHeaderFieldMap);
    addDefaultHeaderField(new RequestedProcedureIdField(),  aHeaderFieldMap);
    addDefaultHeaderField(new StudyDescriptionField(),      aHeaderFieldMap);
    addDefaultHeaderField(new ModalityField(),              aHeaderFieldMap);
    addDefaultHeaderField(new ReportingMDField(),           aHeaderFieldMap);
    addDefaultHeaderField(new DictatedStudyDateField(),     aHeaderFieldMap);

    return aHeaderFieldMap;
  }
  
  private static final void addDefaultHeaderField(final HeaderField theHeaderField,
                                                  final Map        theHeaderFieldMap)
  {
    // The key comes from the field itself, so the map can only hold a field under its own type; a
    // second field with the same type would replace the first.
    theHeaderFieldMap.put(theHeaderField.getType(), theHeaderField);
  }
  
  /**
   * Subclasses pass a fixed type constant here, which keeps the type and the subclass matched one
   * to one.
   */
  public HeaderField(final ExportConfiguration.HeaderFieldType theType,
                     final String                      theLabel)
  {
    this.mType  = theType;
    this.mLabel = theLabel;
  }
  
  public static class PatientNameField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      return thePatient.getName();
    }
    
    public PatientNameField()
    {
      // The no-argument constructor of each subclass delegates to the labelled one with a default
      // label, so both constructors yield the same type.
      this("Patient");
    }
    
    public PatientNameField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.PATIENT_NAME, theLabel);
    }
  }
  
  public static class PatientDateOfBirthField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      // Birth date formatting is left to ReportViewer, so this export shows the same date text as
      // the viewer.
      return ReportViewer.formatPatientBirthDate(thePatient);
    }
    
    public PatientDateOfBirthField()
    {
      this("Patient DOB");
    }
    
    public PatientDateOfBirthField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.PATIENT_DATE_OF_BIRTH, theLabel);
    }
  }
  
  public static class PatientIdField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      return thePatient.getId();
    }
    
    public PatientIdField()
    {
      this("Patient ID");
    }
    
    public PatientIdField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.PATIENT_ID, theLabel);
    }
  }
  
  public static class ReferringPhysicianField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      return theOrderHeader.getReferringPhysician();
    }
    
    public ReferringPhysicianField()
    {
      this("Referring Physician");
    }
    
    public ReferringPhysicianField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.REFERING_PHYSICIAN, theLabel);
    }
  }
  
  public static class OrganizationField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      // A null organization is shown as the text "Not available" instead of being passed on as
      // null.
      return (theOrderHeader.getOrganization() != null)
             ? theOrderHeader.getOrganization()
             : "Not available";
    }
    
    public OrganizationField()
    {
      this("Organization");
    }
    
    public OrganizationField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.ORGANIZATION, theLabel);
    }
  }
  
  public static class StudyDateField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      // Formatting of the study date and time is delegated to ReportViewer, with "UNKNOWN" passed
      // as the second argument.
      return ReportViewer.formatOrderHeaderStudyDateTime(theOrderHeader, "UNKNOWN");
    }
    
    public StudyDateField()
    {
      this("Date of Study");
    }
    
    public StudyDateField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.STUDY_DATE, theLabel);
    }
  }
  
  public static class AccessionNumberField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      return theOrderHeader.getAccession();
    }
    
    public AccessionNumberField()
    {
      this("Accession Number");
    }
    
    public AccessionNumberField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.ACCESSION, theLabel);
    }
  }
  
  public static class RequestedProcedureIdField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      return theOrderHeader.getRequestedProcedureId();
    }
    
    public RequestedProcedureIdField()
    {
      this("Requested Proc. ID");
    }
    
    public RequestedProcedureIdField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.REQUESTED_PROCEDURE_ID, theLabel);
    }
  }
  
  public static class StudyDescriptionField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      return theOrderHeader.getDescription();
    }
    
    public StudyDescriptionField()
    {
      this("Study Description");
    }
    
    public StudyDescriptionField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.STUDY_DESCRIPTION, theLabel);
    }
  }
  
  public static class ModalityField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      return theOrderHeader.getModality();
    }
    
    public ModalityField()
    {
      this("Modality");
    }
    
    public ModalityField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.MODALITY, theLabel);
    }
  }
  
  public static class ReportingMDField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      return theOrderHeader.getReportingMd();
    }
    
    public ReportingMDField()
    {
      this("Reporting MD");
    }
    
    public ReportingMDField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.REPORTING_MD, theLabel);
    }
  }
  
  public static class DictatedStudyDateField extends HeaderField
  {
    public String getValue(final OrderHeader theOrderHeader,
                           final Patient     thePatient)
    {
      // A null dictated study date yields "Not available"; otherwise the value of getTime() is
      // formatted with the shared default date-time format from ReportViewerUtil.
      return (theOrderHeader.getDictatedStudyDate() == null)
             ? "Not available"
             : ReportViewerUtil.DEFAULT_DATETIME_FORMAT.format(theOrderHeader.getDictatedStudyDate().getTime());
    }
    
    public DictatedStudyDateField()
    {
      this("Dictated Study Date");
    }
    
    public DictatedStudyDateField(final String theLabel)
    {
      super(ExportConfiguration.HeaderFieldType.DICTATED_STUDY_DATE, theLabel);
    }
  }
}
