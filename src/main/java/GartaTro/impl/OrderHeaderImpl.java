/*
 * Holds the header values of an order (status, modality, study dates, physicians and several
 * identifiers) as a plain bean, and converts it to and from XML through a SAX-style runtime. On
 * output, three identifiers are written as attributes and the other values as child elements in a
 * fixed order. Optional values are left out when their field is null. The inner Unmarshaller walks
 * that same order as a numbered state machine and writes each parsed value straight into the
 * fields of the owning instance. The element order in the serialize methods and the state order in
 * the Unmarshaller must therefore stay in step. Validation builds a verifier from a schema
 * fragment that is deserialized once and then cached in a static field.
 */
package GartaTro.impl;

public class OrderHeaderImpl implements GartaTro.OrderHeader, com.sun.xml.bind.JAXBObject, XmlSchema.generated.impl.runtime.UnmarshallableObject, XmlSchema.generated.impl.runtime.XMLSerializable, XmlSchema.generated.impl.runtime.ValidatableObject {

    public final static java.lang.Class version = (GartaTro.impl.JAXBVersion.class);
    /**
     * Shared by every instance; it stays null until the first createRawValidator call fills it,
     * and is reused after that.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Status, Modality, Description, ReportingMd and ReferringPhysician are required child
     * elements: the serialize methods write them on every call. A null field here is handed to
     * context.text as null rather than being skipped.
     */
    protected java.lang.String _Status;
    /**
     * Always written as an element, after reportingMd and before the optional children.
     */
    protected java.lang.String _ReferringPhysician;
    /**
     * Optional element: written only when non-null, right after referringPhysician.
     */
    protected java.lang.String _Organization;
    /**
     * DictatedStudyDate and StudyDateTime are optional elements. They are converted with the msv
     * DateTimeType, so they carry a full dateTime in the XML and are written only when non-null.
     */
    protected java.util.Calendar _DictatedStudyDate;
    protected java.util.Calendar _StudyDateTime;
    /**
     * Optional last child element; omitted from output when null.
     */
    protected java.lang.String _StatusConfigKey;
    protected java.lang.String _Modality;
    protected java.lang.String _ReportingMd;
    /**
     * Required element converted with DatatypeConverter.printDate and parseDate, so only a date
     * travels through the XML, unlike the two dateTime fields.
     */
    protected java.util.Calendar _StudyDate;
    /**
     * Accession, RequestedProcedureId and PacsKey are the three values carried as attributes
     * rather than child elements. Each is optional and left out when null.
     */
    protected java.lang.String _Accession;
    protected java.lang.String _Description;
    protected java.lang.String _RequestedProcedureId;
    protected java.lang.String _PacsKey;

    /**
     * Gives the same interface class that getPrimaryInterface returns, as a private static form.
     */
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (GartaTro.OrderHeader.class);
    }

    public java.lang.String getStatus() {
        return _Status;
    }

    /**
     * Stores the reference as given, with no check. Null is accepted, and because status is a
     * required element it is still passed to the serializer.
     */
    public void setStatus(java.lang.String value) {
        _Status = ((java.lang.String) value);
    }

    public java.lang.String getReferringPhysician() {
        return _ReferringPhysician;
    }

    public void setReferringPhysician(java.lang.String value) {
        _ReferringPhysician = ((java.lang.String) value);
    }

    public java.lang.String getOrganization() {
        return _Organization;
    }

    public void setOrganization(java.lang.String value) {
        // Setting null removes the organization element from output, because both body serializers
        // skip a null optional child.
        _Organization = ((java.lang.String) value);
    }

    public java.util.Calendar getDictatedStudyDate() {
        return _DictatedStudyDate;
    }

    /**
     * Keeps the caller's Calendar object itself rather than a copy, so later changes the caller
     * makes to it appear in the next serialization.
     */
    public void setDictatedStudyDate(java.util.Calendar value) {
        _DictatedStudyDate = ((java.util.Calendar) value);
    }

    public java.util.Calendar getStudyDateTime() {
        return _StudyDateTime;
    }

    public void setStudyDateTime(java.util.Calendar value) {
        // Null here means no studyDateTime element is written, and the Unmarshaller accepts that
        // absence through its skip from state 18.
        _StudyDateTime = ((java.util.Calendar) value);
    }

    public java.lang.String getStatusConfigKey() {
        return _StatusConfigKey;
    }

    public void setStatusConfigKey(java.lang.String value) {
        _StatusConfigKey = ((java.lang.String) value);
    }

    public java.lang.String getModality() {
        return _Modality;
    }

    public void setModality(java.lang.String value) {
        _Modality = ((java.lang.String) value);
    }

    public java.lang.String getReportingMd() {
        return _ReportingMd;
    }

    public void setReportingMd(java.lang.String value) {
        _ReportingMd = ((java.lang.String) value);
    }

    public java.util.Calendar getStudyDate() {
        return _StudyDate;
    }

    public void setStudyDate(java.util.Calendar value) {
        // Only the date part of this Calendar reaches the XML, because printDate is used when
        // serializing it.
        _StudyDate = ((java.util.Calendar) value);
    }

    public java.lang.String getAccession() {
        return _Accession;
    }

    public void setAccession(java.lang.String value) {
        // A null accession drops the attribute from output rather than writing an empty one.
        _Accession = ((java.lang.String) value);
    }

    public java.lang.String getDescription() {
        return _Description;
    }

    public void setDescription(java.lang.String value) {
        _Description = ((java.lang.String) value);
    }

    public java.lang.String getRequestedProcedureId() {
        return _RequestedProcedureId;
    }

    public void setRequestedProcedureId(java.lang.String value) {
        _RequestedProcedureId = ((java.lang.String) value);
    }

    public java.lang.String getPacsKey() {
        return _PacsKey;
    }

    public void setPacsKey(java.lang.String value) {
        // Like the other two attribute setters, null suppresses the attribute on output.
        _PacsKey = ((java.lang.String) value);
    }

    /**
     * Each call returns a fresh state machine bound to this instance. The runtime feeds it the SAX
     * events for this object's element, and it writes the parsed values into this instance's
     * fields.
     */
    public XmlSchema.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
        return new OrderHeaderImpl.Unmarshaller(context);
    }

    /**
     * Writes the child elements in the order modality, status, studyDate, studyDateTime,
     * description, reportingMd, referringPhysician, organization, dictatedStudyDate,
     * statusConfigKey, which is the order the Unmarshaller's states expect. Attributes are not
     * written here; serializeAttributes handles them.
     */
    public void serializeElementBody(XmlSchema.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Every child follows the same sequence: startElement, endNamespaceDecls and endAttributes
        // with nothing in between, then the text, then endElement. This marks that the child has
        // no namespace declarations or attributes of its own before its text is written.
        context.startElement("", "modality");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _Modality));
            } catch (java.lang.Exception e) {
                // A conversion failure is passed to Util.handlePrintConversionException together
                // with this object. If that handler returns normally, the following endElement
                // still closes the element.
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        context.startElement("", "status");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _Status));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        context.startElement("", "studyDate");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                // printDate formats the Calendar as an xsd date, so any time of day held in
                // _StudyDate is not written.
                context.text(javax.xml.bind.DatatypeConverter.printDate(((java.util.Calendar) _StudyDate)));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        // studyDateTime is optional: a null field writes nothing at all, not an empty element.
        if (_StudyDateTime!= null) {
            context.startElement("", "studyDateTime");
            {
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    // DateTimeType.serializeJavaObject turns the Calendar into dateTime text; null
                    // is passed as its second argument.
                    context.text(((java.lang.String) com.sun.msv.datatype.xsd.DateTimeType.theInstance.serializeJavaObject(((java.util.Calendar) _StudyDateTime), null)));
                } catch (java.lang.Exception e) {
                    XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
            context.endElement();
        }
        context.startElement("", "description");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _Description));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        context.startElement("", "reportingMd");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _ReportingMd));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        context.startElement("", "referringPhysician");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _ReferringPhysician));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        // organization, dictatedStudyDate and statusConfigKey are the trailing optional children.
        // Each is written only when its field is non-null, matching the skip transitions from
        // states 30, 33 and 36 in the Unmarshaller.
        if (_Organization!= null) {
            context.startElement("", "organization");
            {
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) _Organization));
                } catch (java.lang.Exception e) {
                    XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
            context.endElement();
        }
        if (_DictatedStudyDate!= null) {
            context.startElement("", "dictatedStudyDate");
            {
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) com.sun.msv.datatype.xsd.DateTimeType.theInstance.serializeJavaObject(((java.util.Calendar) _DictatedStudyDate), null)));
                } catch (java.lang.Exception e) {
                    XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
            context.endElement();
        }
        if (_StatusConfigKey!= null) {
            context.startElement("", "statusConfigKey");
            {
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) _StatusConfigKey));
                } catch (java.lang.Exception e) {
                    XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
            context.endElement();
        }
    }

    /**
     * Writes the attributes in the order requestedProcedureId, accession, pacsKey, each only when
     * non-null. For example, with only pacsKey set, a single pacsKey attribute is written and
     * nothing else.
     */
    public void serializeAttributes(XmlSchema.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (_RequestedProcedureId!= null) {
            // An attribute is written with startAttribute, text and endAttribute. Unlike elements,
            // it needs no endNamespaceDecls or endAttributes calls.
            context.startAttribute("", "requestedProcedureId");
            try {
                context.text(((java.lang.String) _RequestedProcedureId));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Accession!= null) {
            context.startAttribute("", "accession");
            try {
                context.text(((java.lang.String) _Accession));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_PacsKey!= null) {
            context.startAttribute("", "pacsKey");
            try {
                context.text(((java.lang.String) _PacsKey));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Writes the same child-element sequence as serializeElementBody, field for field, with the
     * same null checks on the optional children and the same conversions for the three Calendar
     * fields.
     */
    public void serializeAttributeBody(XmlSchema.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "modality");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _Modality));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        context.startElement("", "status");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _Status));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        context.startElement("", "studyDate");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(javax.xml.bind.DatatypeConverter.printDate(((java.util.Calendar) _StudyDate)));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        if (_StudyDateTime!= null) {
            context.startElement("", "studyDateTime");
            {
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) com.sun.msv.datatype.xsd.DateTimeType.theInstance.serializeJavaObject(((java.util.Calendar) _StudyDateTime), null)));
                } catch (java.lang.Exception e) {
                    XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
            context.endElement();
        }
        context.startElement("", "description");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _Description));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        context.startElement("", "reportingMd");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _ReportingMd));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        context.startElement("", "referringPhysician");
        {
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(((java.lang.String) _ReferringPhysician));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
        }
        context.endElement();
        if (_Organization!= null) {
            context.startElement("", "organization");
            {
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) _Organization));
                } catch (java.lang.Exception e) {
                    XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
            context.endElement();
        }
        if (_DictatedStudyDate!= null) {
            context.startElement("", "dictatedStudyDate");
            {
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) com.sun.msv.datatype.xsd.DateTimeType.theInstance.serializeJavaObject(((java.util.Calendar) _DictatedStudyDate), null)));
                } catch (java.lang.Exception e) {
                    XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
            context.endElement();
        }
        if (_StatusConfigKey!= null) {
            context.startElement("", "statusConfigKey");
            {
                context.endNamespaceDecls();
                context.endAttributes();
                try {
                    context.text(((java.lang.String) _StatusConfigKey));
                } catch (java.lang.Exception e) {
                    XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
            }
            context.endElement();
        }
    }

    /**
     * Has nothing to declare, since every startElement and startAttribute call in this class uses
     * the empty namespace URI.
     */
    public void serializeURIs(XmlSchema.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    /**
     * Reports OrderHeader as the interface this implementation represents, the same class
     * PRIMARY_INTERFACE_CLASS returns.
     */
    public Class getPrimaryInterface() {
        return (GartaTro.OrderHeader.class);
    }

    /**
     * Builds a new REDocumentDeclaration on each call. The grammar behind it is deserialized only
     * once and then reused from the static schemaFragment by every instance.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            // Runs only while schemaFragment is still null, so every later call, from any
            // instance, skips the deserialization.
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // SAX-driven state machine that fills the fields of the enclosing OrderHeaderImpl
    public class Unmarshaller
        extends XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
            // Hands the context to the base handler; the methods below use it to look up, take,
            // push and pop attributes.
            super(context, "----------------------------------------");
        }

        /**
         * Lets a caller resume the machine at a given state instead of the one the plain
         * constructor leaves. A value that no switch case lists sends events straight to the
         * base-class handlers.
         */
        protected Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        /**
         * Returns the enclosing instance, which is the object every eat method writes into.
         */
        public java.lang.Object owner() {
            return OrderHeaderImpl.this;
        }

        /**
         * Handles a start tag by moving through the states. States 0, 3 and 6 take the
         * requestedProcedureId, accession and pacsKey attributes from the context if present.
         * States 9 through 36 each wait for one child element in schema order. A required child
         * that does not match breaks to super.enterElement, while the optional slots 18, 30, 33
         * and 36 move on to the next slot and retry the same tag.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            // The loop lets one event pass through several states. A case that only changes state
            // uses continue to rerun the switch with the same event, while a case that consumes
            // the event returns.
            do {
                switch (this.state) {
                    case  0 :
                        // Attributes already held by the context are read here when the first
                        // event is a child element. For example, with requestedProcedureId R and
                        // accession A on the outer tag and a modality start tag arriving: states
                        // 0, 3 and 6 store R and A, find no pacsKey, and state 9 then accepts
                        // modality.
                        attIdx = context.getAttribute("", "requestedProcedureId");
                        if (attIdx >= 0) {
                            // The value is fetched by its index from the context and written
                            // straight into _RequestedProcedureId.
                            eatRequestedProcedureId(context.eatAttribute(attIdx));
                        }
                        this.state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "accession");
                        if (attIdx >= 0) {
                            eatAccession(context.eatAttribute(attIdx));
                        }
                        this.state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "pacsKey");
                        if (attIdx >= 0) {
                            eatPacsKey(context.eatAttribute(attIdx));
                        }
                        this.state = 9;
                        continue;
                    case  9 :
                        if (("modality" == ___local)&&("" == ___uri)) {
                            // Pushes the child's own attributes so the context holds them while
                            // that child is open; leaveElement pops them in the matching end
                            // state, here 11.
                            context.pushAttributes(__atts, true);
                            // State 10 waits for the modality text, 11 for its end tag, and 12 for
                            // the next child; every required child uses the same three-step
                            // pattern.
                            state = 10;
                            return;
                        }
                        break;
                    case  12 :
                        if (("status" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return;
                        }
                        break;
                    case  15 :
                        if (("studyDate" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return;
                        }
                        break;
                    case  18 :
                        // studyDateTime is optional. When the start tag is for another element,
                        // the machine moves to state 21 and retries the same tag as description.
                        if (("studyDateTime" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 19;
                            return;
                        }
                        this.state = 21;
                        continue;
                    case  21 :
                        if (("description" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 22;
                            return;
                        }
                        break;
                    case  24 :
                        if (("reportingMd" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 25;
                            return;
                        }
                        break;
                    case  27 :
                        if (("referringPhysician" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 28;
                            return;
                        }
                        break;
                    case  30 :
                        // From here on every child is optional, so a tag that does not match skips
                        // ahead slot by slot. For example, a statusConfigKey tag arriving in state
                        // 30 passes 30 and 33 and matches in 36, setting state 37.
                        if (("organization" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 31;
                            return;
                        }
                        this.state = 33;
                        continue;
                    case  33 :
                        if (("dictatedStudyDate" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 34;
                            return;
                        }
                        this.state = 36;
                        continue;
                    case  36 :
                        if (("statusConfigKey" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 37;
                            return;
                        }
                        this.state = 39;
                        continue;
                    case  39 :
                        // State 39 means all children have been read. The start tag belongs to
                        // something after this object, so control returns to the parent handler
                        // with the same event.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                }
                // Reached through a break from a required slot that did not match, or from a state
                // no case lists. The base class decides how an unexpected element is reported.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            } while (true);
        }

        /**
         * Handles end tags. States 11, 14, 17, 20, 23, 26, 29, 32, 35 and 38 expect the close of
         * the child just read; each pops that child's attributes and moves to the next slot.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            do {
                switch (this.state) {
                    // States 0, 3 and 6 repeat the attribute reading from enterElement, so
                    // attributes are stored even when an end tag is the first event. State 9 is
                    // not listed here, so that end tag then goes to super.leaveElement, because
                    // modality is required.
                    case  0 :
                        attIdx = context.getAttribute("", "requestedProcedureId");
                        if (attIdx >= 0) {
                            eatRequestedProcedureId(context.eatAttribute(attIdx));
                        }
                        this.state = 3;
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "accession");
                        if (attIdx >= 0) {
                            eatAccession(context.eatAttribute(attIdx));
                        }
                        this.state = 6;
                        continue;
                    case  6 :
                        attIdx = context.getAttribute("", "pacsKey");
                        if (attIdx >= 0) {
                            eatPacsKey(context.eatAttribute(attIdx));
                        }
                        this.state = 9;
                        continue;
                    case  11 :
                        if (("modality" == ___local)&&("" == ___uri)) {
                            // Pops the attributes pushed when modality started, keeping the
                            // context's attribute stack balanced with enterElement.
                            context.popAttributes();
                            state = 12;
                            return;
                        }
                        break;
                    case  14 :
                        if (("status" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 15;
                            return;
                        }
                        break;
                    case  17 :
                        if (("studyDate" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 18;
                            return;
                        }
                        break;
                    // An end tag while waiting for the optional studyDateTime means it was absent.
                    // The machine skips to 21 and retests the tag there, where 21 is not listed
                    // and the base class handles it.
                    case  18 :
                        this.state = 21;
                        continue;
                    case  20 :
                        if (("studyDateTime" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 21;
                            return;
                        }
                        break;
                    case  23 :
                        if (("description" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 24;
                            return;
                        }
                        break;
                    case  26 :
                        if (("reportingMd" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 27;
                            return;
                        }
                        break;
                    case  29 :
                        if (("referringPhysician" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 30;
                            return;
                        }
                        break;
                    // When the outer element closes right after referringPhysician, one call moves
                    // through 30, 33 and 36, skipping each optional child, and state 39 hands the
                    // end tag to the parent.
                    case  30 :
                        this.state = 33;
                        continue;
                    case  32 :
                        if (("organization" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 33;
                            return;
                        }
                        break;
                    case  33 :
                        this.state = 36;
                        continue;
                    case  35 :
                        if (("dictatedStudyDate" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 36;
                            return;
                        }
                        break;
                    case  36 :
                        this.state = 39;
                        continue;
                    case  38 :
                        if (("statusConfigKey" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 39;
                            return;
                        }
                        break;
                    case  39 :
                        // The end tag belongs to the outer element, so the parent handler takes
                        // over from here.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * Handles attributes that arrive as separate events rather than through the context. A
         * matching name moves state 0, 3 or 6 to the text-waiting state 1, 4 or 7. A name that
         * does not match skips to the next attribute slot.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            do {
                switch (this.state) {
                    case  0 :
                        // For example, an accession attribute event in state 0 fails this test,
                        // moves to 3, matches there and sets state 4, leaving requestedProcedureId
                        // unset.
                        if (("requestedProcedureId" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        }
                        this.state = 3;
                        continue;
                    case  3 :
                        if (("accession" == ___local)&&("" == ___uri)) {
                            state = 4;
                            return;
                        }
                        this.state = 6;
                        continue;
                    case  6 :
                        if (("pacsKey" == ___local)&&("" == ___uri)) {
                            state = 7;
                            return;
                        }
                        // State 9 is not listed, so an attribute event arriving after the pacsKey
                        // slot reaches super.enterAttribute.
                        this.state = 9;
                        continue;
                    // In the optional slots, an attribute event skips ahead the same way an
                    // element event does, ending at 39 and the parent handler.
                    case  18 :
                        this.state = 21;
                        continue;
                    case  30 :
                        this.state = 33;
                        continue;
                    case  33 :
                        this.state = 36;
                        continue;
                    case  36 :
                        this.state = 39;
                        continue;
                    case  39 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * Closes an attribute event. States 2, 5 and 8 accept the end of requestedProcedureId,
         * accession or pacsKey after its text was stored, then move on to the next attribute slot.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            do {
                switch (this.state) {
                    case  0 :
                        // States 0, 3 and 6 first read any attributes still held by the context,
                        // as in enterElement.
                        attIdx = context.getAttribute("", "requestedProcedureId");
                        if (attIdx >= 0) {
                            eatRequestedProcedureId(context.eatAttribute(attIdx));
                        }
                        this.state = 3;
                        continue;
                    case  2 :
                        if (("requestedProcedureId" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "accession");
                        if (attIdx >= 0) {
                            eatAccession(context.eatAttribute(attIdx));
                        }
                        this.state = 6;
                        continue;
                    case  5 :
                        if (("accession" == ___local)&&("" == ___uri)) {
                            state = 6;
                            return;
                        }
                        break;
                    case  6 :
                        attIdx = context.getAttribute("", "pacsKey");
                        if (attIdx >= 0) {
                            eatPacsKey(context.eatAttribute(attIdx));
                        }
                        this.state = 9;
                        continue;
                    case  8 :
                        if (("pacsKey" == ___local)&&("" == ___uri)) {
                            state = 9;
                            return;
                        }
                        break;
                    case  18 :
                        this.state = 21;
                        continue;
                    case  30 :
                        this.state = 33;
                        continue;
                    case  33 :
                        this.state = 36;
                        continue;
                    case  36 :
                        this.state = 39;
                        continue;
                    case  39 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            } while (true);
        }

        /**
         * Routes text to the eat method for the value the machine is waiting for. States 1, 4 and
         * 7 hold attribute values, and states 10 through 37 hold element bodies. Each such state
         * stores the value, then moves to the state that waits for the matching end event.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            do {
                {
                    int attIdx;
                    try {
                        switch (this.state) {
                            case  0 :
                                // Before text can be placed, any attributes still held by the
                                // context are consumed, in the same order as enterElement.
                                attIdx = context.getAttribute("", "requestedProcedureId");
                                if (attIdx >= 0) {
                                    eatRequestedProcedureId(context.eatAttribute(attIdx));
                                }
                                this.state = 3;
                                continue;
                            case  1 :
                                // Text in state 1 is the requestedProcedureId attribute value;
                                // state 2 then waits for leaveAttribute.
                                eatRequestedProcedureId(value);
                                state = 2;
                                return;
                            case  3 :
                                attIdx = context.getAttribute("", "accession");
                                if (attIdx >= 0) {
                                    eatAccession(context.eatAttribute(attIdx));
                                }
                                this.state = 6;
                                continue;
                            case  4 :
                                eatAccession(value);
                                state = 5;
                                return;
                            case  6 :
                                attIdx = context.getAttribute("", "pacsKey");
                                if (attIdx >= 0) {
                                    eatPacsKey(context.eatAttribute(attIdx));
                                }
                                this.state = 9;
                                continue;
                            case  7 :
                                eatPacsKey(value);
                                state = 8;
                                return;
                            case  10 :
                                // String fields are stored exactly as received. Only the three
                                // date fields collapse whitespace, inside their eat methods.
                                eatModality(value);
                                state = 11;
                                return;
                            case  13 :
                                eatStatus(value);
                                state = 14;
                                return;
                            case  16 :
                                eatStudyDate(value);
                                state = 17;
                                return;
                            // Text in an optional slot means that child was absent. The machine
                            // skips ahead as it does for tags, and state 21 is not listed, so the
                            // text is then dropped.
                            case  18 :
                                this.state = 21;
                                continue;
                            case  19 :
                                eatStudyDateTime(value);
                                state = 20;
                                return;
                            case  22 :
                                eatDescription(value);
                                state = 23;
                                return;
                            case  25 :
                                eatReportingMd(value);
                                state = 26;
                                return;
                            case  28 :
                                eatReferringPhysician(value);
                                state = 29;
                                return;
                            case  30 :
                                this.state = 33;
                                continue;
                            case  31 :
                                eatOrganization(value);
                                state = 32;
                                return;
                            case  33 :
                                this.state = 36;
                                continue;
                            case  34 :
                                eatDictatedStudyDate(value);
                                state = 35;
                                return;
                            case  36 :
                                this.state = 39;
                                continue;
                            case  37 :
                                eatStatusConfigKey(value);
                                state = 38;
                                return;
                            case  39 :
                                // Text after the last child belongs to the parent, which receives
                                // it through revertToParentFromText.
                                revertToParentFromText(value);
                                return;
                        }
                        // Text in any state not listed, such as 9 while waiting for modality, is
                        // dropped without error and leaves the state unchanged.
                        return;
                    } catch (java.lang.RuntimeException e) {
                        // A RuntimeException raised while handling this text is passed to
                        // handleUnexpectedTextException, and the method returns without a further
                        // state change.
                        handleUnexpectedTextException(value, e);
                        return;
                    }
                }
            } while (true);
        }

        /**
         * Collapses whitespace before parsing, so leading, trailing or repeated inner spaces in
         * the element text do not reach parseDate. A parse failure goes to
         * handleParseConversionException and leaves _StudyDate at its previous value, because the
         * assignment never runs.
         */
        private void eatStudyDate(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._StudyDate = ((java.util.Calendar) javax.xml.bind.DatatypeConverter.parseDate(((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse(value))));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the attribute value exactly as received, with no whitespace collapsing, into the
         * outer instance's _PacsKey.
         */
        private void eatPacsKey(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._PacsKey = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same direct store as eatPacsKey; accession can arrive either through the context in
         * state 3 or as text in state 4.
         */
        private void eatAccession(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._Accession = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Fills _RequestedProcedureId from either path: context lookup in state 0, or attribute
         * text in state 1.
         */
        private void eatRequestedProcedureId(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._RequestedProcedureId = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the modality text unchanged; surrounding whitespace in the element body is kept.
         */
        private void eatModality(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._Modality = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Collapses whitespace, then has DateTimeType build the Calendar using the unmarshalling
         * context. On failure the field keeps its previous value and the error goes to
         * handleParseConversionException.
         */
        private void eatStudyDateTime(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._StudyDateTime = ((java.util.Calendar) com.sun.msv.datatype.xsd.DateTimeType.theInstance.createJavaObject(((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)), context));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Same conversion as eatStudyDateTime, into _DictatedStudyDate; reached only when the
         * optional dictatedStudyDate child is present.
         */
        private void eatDictatedStudyDate(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._DictatedStudyDate = ((java.util.Calendar) com.sun.msv.datatype.xsd.DateTimeType.theInstance.createJavaObject(((java.lang.String) com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)), context));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Reached only from state 31, after the optional organization start tag matched in state
         * 30.
         */
        private void eatOrganization(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._Organization = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Reached only from state 37, the last text-bearing state before the machine returns
         * control to its parent.
         */
        private void eatStatusConfigKey(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._StatusConfigKey = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the referringPhysician text unchanged, in state 28.
         */
        private void eatReferringPhysician(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._ReferringPhysician = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the description text unchanged, in state 22; this child is required, so its
         * absence is left to the base class.
         */
        private void eatDescription(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._Description = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the reportingMd text unchanged, in state 25.
         */
        private void eatReportingMd(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._ReportingMd = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Stores the status text unchanged, in state 13, right after modality has closed.
         */
        private void eatStatus(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                OrderHeaderImpl.this._Status = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
