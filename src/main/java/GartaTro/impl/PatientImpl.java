/*
 * Maps a patient record (id, name, sex, birth date) to and from XML. Serialization writes the
 * optional id attribute through serializeAttributes and then the name, sex and birthDate child
 * elements, in that fixed order, through serializeElementBody. Unmarshalling goes through the
 * inner Unmarshaller, a state machine that receives SAX-style events and writes each parsed value
 * straight into the enclosing PatientImpl's fields. A shared, lazily built schema fragment backs
 * validation.
 */
package GartaTro.impl;

import GartaTro.Patient;

import java.util.Calendar;

public class PatientImpl implements Patient, com.sun.xml.bind.JAXBObject,
        XmlSchema.generated.impl.runtime.UnmarshallableObject,
        XmlSchema.generated.impl.runtime.XMLSerializable,
        XmlSchema.generated.impl.runtime.ValidatableObject {

    /**
     * Each of the four fields holds the value last set or parsed; nothing here checks it, and null
     * is allowed.
     */
    protected String sex;
    protected Calendar birthDate;
    protected String name;
    protected String id;
    public final static java.lang.Class version = (GartaTro.impl.JAXBVersion.class);
    /**
     * Shared by every instance and built on the first createRawValidator call.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (GartaTro.Patient.class);
    }

    public java.lang.String getSex() {
        return sex;
    }

    public void setSex(java.lang.String value) {
        sex = value;
    }

    public java.util.Calendar getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(java.util.Calendar value) {
        birthDate = value;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String value) {
        name = value;
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String value) {
        id = value;
    }

    public XmlSchema.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
        return new PatientImpl.Unmarshaller(context);
    }

    /**
     * Each child element follows the same sequence: startElement, endNamespaceDecls,
     * endAttributes, text, endElement. Changing the order of the three blocks changes the XML the
     * Unmarshaller accepts, which expects name, then sex, then birthDate.
     */
    public void serializeElementBody(XmlSchema.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        context.startElement("", "name");
        context.endNamespaceDecls();
        context.endAttributes();
        // A conversion failure is passed to Util.handlePrintConversionException instead of
        // escaping, so the endElement below still runs when that handler returns.
        try {
            context.text(((java.lang.String) this.name));
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "sex");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((java.lang.String) this.sex));
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "birthDate");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // The Calendar is formatted as a date by DatatypeConverter.printDate; any exception,
            // including one from a null birthDate, goes to the handler below.
            context.text(javax.xml.bind.DatatypeConverter.printDate(((java.util.Calendar) this.birthDate)));
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * Only id is written as an attribute, and only when non-null; name, sex and birthDate always
     * become elements.
     */
    public void serializeAttributes(XmlSchema.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        if (this.id != null) {
            context.startAttribute("", "id");
            try {
                context.text(((java.lang.String) this.id));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Writes the same three elements in the same order as serializeElementBody.
     */
    public void serializeAttributeBody(XmlSchema.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
        context.startElement("", "name");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((java.lang.String) this.name));
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "sex");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(((java.lang.String) this.sex));
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "birthDate");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(javax.xml.bind.DatatypeConverter.printDate(((java.util.Calendar) this.birthDate)));
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * Declares no namespace URIs; every element and attribute this class writes uses the empty
     * namespace URI.
     */
    public void serializeURIs(XmlSchema.generated.impl.runtime.XMLSerializer context) throws org.xml.sax.SAXException {
    }

    public java.lang.Class getPrimaryInterface() {
        return (GartaTro.Patient.class);
    }

    /**
     * The schema fragment is deserialized once and cached in the static field, while each call
     * wraps it in a new REDocumentDeclaration.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    // States: 0-2 id attribute, 3-5 name, 6-8 sex, 9-11 birthDate, 12 done.
    public class Unmarshaller
            extends XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl {


        /**
         * The string passed to super is handed unchanged to the base handler.
         */
        public Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
            super(context, "-------------");
        }

        /**
         * Lets a caller begin partway through the sequence, for example at state 3 to skip id
         * handling.
         */
        protected Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * The enclosing PatientImpl, whose fields the eat methods fill.
         */
        public java.lang.Object owner() {
            return ((java.lang.Object) PatientImpl.this);
        }

        /**
         * Element and namespace names are compared with ==, so a match depends on the incoming
         * strings being the same instances as these literals. Trace for <name> arriving with
         * id="7" pending in state 0: id is eaten, the state becomes 3, the loop re-dispatches, and
         * name matches, moving the state to 4.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts) throws org.xml.sax.SAXException {
            int attIdx;
            XmlSchema.generated.impl.runtime.UnmarshallingContext context = super.context;
            while (true) {
                switch (super.state) {
                    // Once birthDate has closed, this handler is finished and the event goes back
                    // to the parent handler.
                    case (12):
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    case (3):
                        if (("name" == ___local)&&("" == ___uri)) {
                            // Pushed attributes are popped again in leaveElement when the matching
                            // end tag moves the state on (5 to 6, 8 to 9, 11 to 12).
                            context.pushAttributes(__atts, true);
                            super.state = 4;
                            return;
                        }
                        break;
                    case (6):
                        if (("sex" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            super.state = 7;
                            return;
                        }
                        break;
                    case (9):
                        if (("birthDate" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            super.state = 10;
                            return;
                        }
                        break;
                    // State 0 handles the id attribute on whatever event comes first. It takes id
                    // from the current attributes if present, then sets state 3 either way and
                    // re-runs the switch so the same event is still handled.
                    case (0):
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            eatId(context.eatAttribute(attIdx));
                            super.state = 3;
                            continue;
                        } else {
                            super.state = 3;
                            continue;
                        }
                    // An element that is out of order, or arrives in a state not listed above, is
                    // passed to the base class.
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * The value is stored as given; any exception is reported through
         * handleParseConversionException.
         */
        private final void eatId(java.lang.String value)
                throws org.xml.sax.SAXException {
            try {
                PatientImpl.this.id = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Each end tag must match the element opened in the preceding state; a mismatch falls
         * through to the base class.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname) throws org.xml.sax.SAXException {
            int attIdx;
            XmlSchema.generated.impl.runtime.UnmarshallingContext context = super.context;
            while (true) {
                switch (super.state) {
                    case (12):
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case (11):
                        if (("birthDate" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            super.state = 12;
                            return;
                        }
                        break;
                    case (5):
                        if (("name" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            super.state = 6;
                            return;
                        }
                        break;
                    case (8):
                        if (("sex" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            super.state = 9;
                            return;
                        }
                        break;
                    case (0):
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            eatId(context.eatAttribute(attIdx));
                            super.state = 3;
                            continue;
                        } else {
                            super.state = 3;
                            continue;
                        }
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Used when id arrives as its own attribute event: state 1 then waits for its text. Any
         * other attribute in state 0 sets state 3 and is passed to the base class.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname) throws org.xml.sax.SAXException {
            XmlSchema.generated.impl.runtime.UnmarshallingContext context = super.context;
            switch (super.state) {
                case (12):
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                case (0):
                    if (("id" == ___local)&&("" == ___uri)) {
                        super.state = 1;
                        return;
                    } else {
                        super.state = 3;
                        break;
                    }
                default:
                    break;
            }
            super.enterAttribute(___uri, ___local, ___qname);
            return;
        }

        /**
         * State 2 is reached only after handleText stores the id value; leaving the id attribute
         * moves on to state 3 and the name element.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname) throws org.xml.sax.SAXException {
            int attIdx;
            XmlSchema.generated.impl.runtime.UnmarshallingContext context = super.context;
            while (true) {
                switch (super.state) {
                    case (12):
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    case (2):
                        if (("id" == ___local)&&("" == ___uri)) {
                            super.state = 3;
                            return;
                        }
                        break;
                    case (0):
                        attIdx = context.getAttribute("", "id");
                        if (attIdx >= 0) {
                            eatId(context.eatAttribute(attIdx));
                            super.state = 3;
                            continue;
                        } else {
                            super.state = 3;
                            continue;
                        }
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        /**
         * Text is routed by state: 1 fills id, 4 name, 7 sex, 10 birthDate, and each moves one
         * state on. In state 0 the pending id attribute is handled first, and the loop then runs
         * again in state 3.
         */
        public void handleText(java.lang.String value)
                throws org.xml.sax.SAXException {
            XmlSchema.generated.impl.runtime.UnmarshallingContext context = super.context;
            int attIdx;
            try {
                while (true) {
                    switch (super.state) {
                        case (12):
                            revertToParentFromText(value);
                            return;
                        case (1):
                            eatId(value);
                            super.state = 2;
                            return;
                        case (10):
                            eatBirthDate(value);
                            super.state = 11;
                            return;
                        case (7):
                            eatSex(value);
                            super.state = 8;
                            return;
                        case (4):
                            eatName(value);
                            super.state = 5;
                            return;
                        case (0):
                            attIdx = context.getAttribute("", "id");
                            if (attIdx >= 0) {
                                eatId(context.eatAttribute(attIdx));
                                super.state = 3;
                                continue;
                            } else {
                                super.state = 3;
                                continue;
                            }
                    }
                    // In states without a case, such as 3 or 5, the text is dropped without error.
                    return;
                }
            }
            catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

        private final void eatSex(java.lang.String value)
                throws org.xml.sax.SAXException {
            try {
                PatientImpl.this.sex = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private final void eatName(java.lang.String value)
                throws org.xml.sax.SAXException {
            try {
                PatientImpl.this.name = ((java.lang.String) value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Whitespace is collapsed before parsing, so "  2000-01-15 " is parsed as "2000-01-15". A
         * value parseDate rejects goes to handleParseConversionException, and birthDate then keeps
         * its earlier value.
         */
        private final void eatBirthDate(java.lang.String value)
                throws org.xml.sax.SAXException {
            try {
                PatientImpl.this.birthDate = ((java.util.Calendar) javax.xml.bind.DatatypeConverter.parseDate(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value)));
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
