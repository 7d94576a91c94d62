/*
 * Binds an order record of six string properties to and from XML, all in the empty namespace.
 * Three properties are attributes (requestedProcedureId, accession, pacsKey) and three are child
 * elements in a fixed order (report, history, impression). On output, serializeAttributes writes
 * the attributes and serializeElementBody writes the child elements through an XMLSerializer. On
 * input, createUnmarshaller returns the inner Unmarshaller, a state machine that fills the same
 * protected fields the getters and setters expose. createRawValidator builds a validator from a
 * schema fragment held in a static field that every instance shares.
 */
package GartaTro.impl;

/**
 * Implements the Order interface along with the runtime's unmarshalling, serialization and
 * validation interfaces. The getters and setters only read and write the fields below, with no
 * checks, so null is accepted for every property.
 */
public class OrderImpl implements GartaTro.Order, com.sun.xml.bind.JAXBObject, XmlSchema.generated.impl.runtime.UnmarshallableObject, XmlSchema.generated.impl.runtime.XMLSerializable, XmlSchema.generated.impl.runtime.ValidatableObject {

    /**
     * Backing fields for the six properties; the Unmarshaller assigns them directly through the
     * enclosing instance, so parsed values never pass through the setters.
     */
    protected java.lang.String _History;
    protected java.lang.String _Accession;
    protected java.lang.String _RequestedProcedureId;
    protected java.lang.String _Report;
    protected java.lang.String _PacsKey;
    protected java.lang.String _Impression;
    /**
     * Points to JAXBVersion by class reference.
     */
    public final static java.lang.Class version = (GartaTro.impl.JAXBVersion.class);
    /**
     * Parsed grammar, created on the first createRawValidator call and reused after that by every
     * instance.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (GartaTro.Order.class);
    }

    public java.lang.String getHistory() {
        return _History;
    }

    public void setHistory(java.lang.String value) {
        _History = value;
    }

    public java.lang.String getAccession() {
        return _Accession;
    }

    public void setAccession(java.lang.String value) {
        _Accession = value;
    }

    public java.lang.String getRequestedProcedureId() {
        return _RequestedProcedureId;
    }

    public void setRequestedProcedureId(java.lang.String value) {
        _RequestedProcedureId = value;
    }

    public java.lang.String getReport() {
        return _Report;
    }

    public void setReport(java.lang.String value) {
        _Report = value;
    }

    public java.lang.String getPacsKey() {
        return _PacsKey;
    }

    public void setPacsKey(java.lang.String value) {
        _PacsKey = value;
    }

    public java.lang.String getImpression() {
        return _Impression;
    }

    public void setImpression(java.lang.String value) {
        _Impression = value;
    }

    /**
     * Each call returns a new handler bound to this instance, so values parsed from XML are stored
     * on this object.
     */
    public XmlSchema.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
        return new OrderImpl.Unmarshaller(context);
    }

    /**
     * Emits report, history and impression in that order, each with no attributes or namespace
     * declarations. Unlike serializeAttributes there is no null check, so all three elements are
     * started whatever their fields hold.
     */
    public void serializeElementBody(XmlSchema.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        // Each element uses the same call sequence: start, end namespace declarations, end
        // attributes, text, end element.
        context.startElement("", "report");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            // A conversion failure goes to Util.handlePrintConversionException; unless that
            // handler throws, endElement still runs and the element is closed.
            context.text(_Report);
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "history");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_History);
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "impression");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Impression);
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * Writes each attribute only when its field is non-null, in the order requestedProcedureId,
     * accession, pacsKey. A null field produces no attribute, and reading that output back leaves
     * the field unassigned.
     */
    public void serializeAttributes(XmlSchema.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        if (_RequestedProcedureId!= null) {
            context.startAttribute("", "requestedProcedureId");
            try {
                context.text(_RequestedProcedureId);
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_Accession!= null) {
            context.startAttribute("", "accession");
            try {
                context.text(_Accession);
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
        if (_PacsKey!= null) {
            context.startAttribute("", "pacsKey");
            try {
                context.text(_PacsKey);
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Emits the same three child elements as serializeElementBody, in the same order and with the
     * same error handling.
     */
    public void serializeAttributeBody(XmlSchema.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
        context.startElement("", "report");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Report);
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "history");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_History);
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        context.startElement("", "impression");
        context.endNamespaceDecls();
        context.endAttributes();
        try {
            context.text(_Impression);
        } catch (java.lang.Exception e) {
            XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
    }

    /**
     * Empty body: every name this class writes uses the empty namespace, so there is no namespace
     * URI to declare.
     */
    public void serializeURIs(XmlSchema.generated.impl.runtime.XMLSerializer context)
        throws org.xml.sax.SAXException
    {
    }

    public java.lang.Class getPrimaryInterface() {
        return (GartaTro.Order.class);
    }

    /**
     * Deserializes the schema only while the static field is still null. Each call then wraps the
     * cached grammar in a new REDocumentDeclaration, so all validators share one grammar object.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("" +
                "");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    /**
     * Event-driven reader for one order element, driven by the inherited int state. States 0, 3
     * and 6 look for the requestedProcedureId, accession and pacsKey attributes. States 1-2, 4-5
     * and 7-8 handle the text and end of each attribute when it arrives as separate events. States
     * 9-11, 12-14 and 15-17 handle the start, text and end of report, history and impression.
     * State 18 means the order is complete, and events are handed back to the parent.
     */
    public class Unmarshaller
        extends XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
            super(context, "-------------------");
        }

        /**
         * Lets a caller start parsing at a chosen state instead of the one the base constructor
         * leaves.
         */
        protected Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing OrderImpl whose fields this handler fills.
         */
        public java.lang.Object owner() {
            return OrderImpl.this;
        }

        /**
         * Handles a start tag. The loop lets attribute states 0, 3 and 6 consume a matching
         * attribute and then re-examine the same event in the next state. Example: a report start
         * tag arriving in state 0 with only accession pushed goes from 0 to 3 (no
         * requestedProcedureId), then 3 to 6 (accession stored by eatText1), then 6 to 9 (no
         * pacsKey). It then matches report in state 9 and moves to 10.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  9 :
                        // Names are compared with ==, so a match needs the caller to pass string
                        // instances identical to these literals.
                        if ((("report" == ___local)&&("" == ___uri))) {
                            // Each pushAttributes here is paired with a popAttributes when
                            // leaveElement sees the matching end tag.
                            context.pushAttributes(__atts, true);
                            state = 10;
                            return ;
                        }
                        break;
                    case  18 :
                        // The order has been fully read, so this start tag belongs to a following
                        // sibling and is handed back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    case  0 :
                        // If the attribute is present, its value is stored through eatText0. If it
                        // is absent, the field keeps its previous value and parsing still moves to
                        // state 3, so the attribute is optional.
                        attIdx = context.getAttribute("", "requestedProcedureId");
                        if (attIdx >= 0) {
                            eatText0(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    case  3 :
                        attIdx = context.getAttribute("", "accession");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        } else {
                            state = 6;
                            continue;
                        }
                    case  6 :
                        attIdx = context.getAttribute("", "pacsKey");
                        if (attIdx >= 0) {
                            eatText2(context.eatAttribute(attIdx));
                            state = 9;
                            continue;
                        } else {
                            state = 9;
                            continue;
                        }
                    case  12 :
                        if ((("history" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 13;
                            return ;
                        }
                        break;
                    case  15 :
                        if ((("impression" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, true);
                            state = 16;
                            return ;
                        }
                        break;
                }
                // A start tag that no state accepts, such as history arriving before report, is
                // passed to the base class handler.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        /**
         * Stores the text unchanged, with no conversion, and sends any exception to
         * handleParseConversionException. eatText0 to eatText5 follow the same pattern for
         * requestedProcedureId, accession, pacsKey, history, report and impression respectively.
         */
        private final void eatText0(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _RequestedProcedureId = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private final void eatText1(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Accession = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private final void eatText2(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _PacsKey = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        /**
         * Handles an end tag. States 11, 14 and 17 close report, history and impression and pop
         * their attributes; closing impression moves to 18. States 0, 3 and 6 consume pushed
         * attributes as enterElement does. An order with no child elements therefore still records
         * its attributes before its end tag is passed to the base class handler.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  17 :
                        if ((("impression" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 18;
                            return ;
                        }
                        break;
                    case  18 :
                        // Once the order is complete, this end tag belongs to the enclosing
                        // element and is handed back to the parent handler.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    case  0 :
                        attIdx = context.getAttribute("", "requestedProcedureId");
                        if (attIdx >= 0) {
                            eatText0(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    case  3 :
                        attIdx = context.getAttribute("", "accession");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        } else {
                            state = 6;
                            continue;
                        }
                    case  6 :
                        attIdx = context.getAttribute("", "pacsKey");
                        if (attIdx >= 0) {
                            eatText2(context.eatAttribute(attIdx));
                            state = 9;
                            continue;
                        } else {
                            state = 9;
                            continue;
                        }
                    case  11 :
                        // The name check keeps a non-matching end tag from popping attributes; it
                        // falls through to the base class handler instead.
                        if ((("report" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  14 :
                        if ((("history" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Handles attributes reported as separate events. In states 0, 3 and 6, a matching name
         * moves to the state that waits for its text (1, 4 or 7). Any other name skips to the next
         * attribute state and is retried there. An unknown attribute therefore passes 0, 3 and 6,
         * reaches state 9, and goes to the base class handler.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            while (true) {
                switch (state) {
                    case  0 :
                        if ((("requestedProcedureId" == ___local)&&("" == ___uri))) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  6 :
                        if ((("pacsKey" == ___local)&&("" == ___uri))) {
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    case  18 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    case  3 :
                        if ((("accession" == ___local)&&("" == ___uri))) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * States 2, 5 and 8 end the requestedProcedureId, accession and pacsKey attributes and
         * move to the next attribute state. States 0, 3 and 6 consume pushed attributes before the
         * event is retried.
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  5 :
                        if ((("accession" == ___local)&&("" == ___uri))) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  8 :
                        if ((("pacsKey" == ___local)&&("" == ___uri))) {
                            state = 9;
                            return ;
                        }
                        break;
                    case  18 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    case  2 :
                        if ((("requestedProcedureId" == ___local)&&("" == ___uri))) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  0 :
                        attIdx = context.getAttribute("", "requestedProcedureId");
                        if (attIdx >= 0) {
                            eatText0(context.eatAttribute(attIdx));
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    case  3 :
                        attIdx = context.getAttribute("", "accession");
                        if (attIdx >= 0) {
                            eatText1(context.eatAttribute(attIdx));
                            state = 6;
                            continue;
                        } else {
                            state = 6;
                            continue;
                        }
                    case  6 :
                        attIdx = context.getAttribute("", "pacsKey");
                        if (attIdx >= 0) {
                            eatText2(context.eatAttribute(attIdx));
                            state = 9;
                            continue;
                        } else {
                            state = 9;
                            continue;
                        }
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Routes character data by state. States 1, 4 and 7 store attribute values, and states 10,
         * 13 and 16 store the report, history and impression text. Each then moves to the state
         * that waits for the matching end event.
         */
        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            int attIdx;
            try {
                while (true) {
                    switch (state) {
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                        case  7 :
                            eatText2(value);
                            state = 8;
                            return ;
                        case  0 :
                            attIdx = context.getAttribute("", "requestedProcedureId");
                            if (attIdx >= 0) {
                                eatText0(context.eatAttribute(attIdx));
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        // After the order is complete, text belongs to the parent and is handed
                        // back to it.
                        case  18 :
                            revertToParentFromText(value);
                            return ;
                        // eatText3 writes history. The eatText numbers do not follow element
                        // order: eatText4 is report and eatText5 is impression.
                        case  13 :
                            eatText3(value);
                            state = 14;
                            return ;
                        case  16 :
                            eatText5(value);
                            state = 17;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "accession");
                            if (attIdx >= 0) {
                                eatText1(context.eatAttribute(attIdx));
                                state = 6;
                                continue;
                            } else {
                                state = 6;
                                continue;
                            }
                        case  6 :
                            attIdx = context.getAttribute("", "pacsKey");
                            if (attIdx >= 0) {
                                eatText2(context.eatAttribute(attIdx));
                                state = 9;
                                continue;
                            } else {
                                state = 9;
                                continue;
                            }
                        case  10 :
                            eatText4(value);
                            state = 11;
                            return ;
                        case  1 :
                            eatText0(value);
                            state = 2;
                            return ;
                    }
                    // Text arriving in any other state, such as state 12 between report and
                    // history, leaves the loop and is dropped without reaching the base class.
                    break;
                }
            } catch (java.lang.RuntimeException e) {
                // Runtime exceptions raised while storing text or changing state are passed, with
                // the text that caused them, to handleUnexpectedTextException.
                handleUnexpectedTextException(value, e);
            }
        }

        private final void eatText3(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _History = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private final void eatText4(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Report = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private final void eatText5(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _Impression = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
