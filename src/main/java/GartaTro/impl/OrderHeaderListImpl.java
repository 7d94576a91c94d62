/*
 * Binds an XML element holding an optional numberOfOrderHeaders integer attribute, an optional
 * studyDateLabel attribute and a sequence of OrderHeader child elements to and from Java fields.
 * Writing is split between serializeAttributes, which emits the two attributes when present, and
 * the body methods, which write one OrderHeader element per entry of the shared list. Reading runs
 * through the inner Unmarshaller, a state machine driven by SAX-style events that fills the same
 * fields of the enclosing instance and appends an OrderHeaderImpl child for each OrderHeader
 * element. Class objects for child and version types are resolved by name through loadClass and
 * cached in static fields.
 */
package GartaTro.impl;

import org.xml.sax.SAXException;

public class OrderHeaderListImpl implements GartaTro.OrderHeaderList, com.sun.xml.bind.JAXBObject, XmlSchema.generated.impl.runtime.UnmarshallableObject, XmlSchema.generated.impl.runtime.XMLSerializable, XmlSchema.generated.impl.runtime.ValidatableObject
{

    /**
     * Set once in the static initializer to the class resolved for the JAXB version marker.
     */
    public final static java.lang.Class version;
    /**
     * Cached parsed grammar, built on the first createRawValidator call and reused by every later
     * call on any instance.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * Records whether the integer attribute has a value, because an int field cannot be null;
     * serializeAttributes writes the attribute only when this is true.
     */
    protected boolean has_NumberOfOrderHeaders;
    /**
     * Holds 0 until a value is set or parsed, so read this together with has_NumberOfOrderHeaders.
     */
    protected int _NumberOfOrderHeaders;
    /**
     * Created in the constructor, so it is never null for an instance built with the public
     * constructor; unmarshalling appends children here.
     */
    protected com.sun.xml.bind.util.ListImpl _OrderHeaderList;
    /**
     * Null means the studyDateLabel attribute is left out when serializing.
     */
    protected java.lang.String _StudyDateLabel;
    
    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (GartaTro.OrderHeaderList.class);
    }
    
    public int getNumberOfOrderHeaders() {
        return _NumberOfOrderHeaders;
    }
    
    /**
     * Also raises the presence flag, so after any call, including setNumberOfOrderHeaders(0), the
     * attribute is written; no method here lowers the flag again.
     */
    public void setNumberOfOrderHeaders(int value) {
        _NumberOfOrderHeaders = value;
        has_NumberOfOrderHeaders = true;
    }
    
    /**
     * Returns the field itself, so callers add or remove OrderHeader entries directly and those
     * changes show up in the next serialization; entries must be JAXBObject instances or
     * serialization fails with a ClassCastException.
     */
    public java.util.List getOrderHeaderList() {
        return _OrderHeaderList;
    }
    
    public java.lang.String getStudyDateLabel() {
        return _StudyDateLabel;
    }
    
    public void setStudyDateLabel(java.lang.String value) {
        _StudyDateLabel = value;
    }
    
    /**
     * The returned handler is an inner instance tied to this object, so everything it parses lands
     * in this object's fields and list.
     */
    public XmlSchema.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
        return new OrderHeaderListImpl.Unmarshaller(context);
    }
    
    /**
     * Writes one OrderHeader element per list entry in list order, and nothing for an empty list.
     * For each entry the serializer is fed the child's namespace URIs, then its attributes, then
     * its body, with endNamespaceDecls and endAttributes between the phases; that order matches
     * how the start tag is built, so namespace declarations and attributes must be complete before
     * the body starts.
     */
    public void serializeElementBody(XmlSchema.generated.impl.runtime.XMLSerializer serializer)
        throws SAXException
    {
        {
            int idx_0 = 0;
            int len_0 = _OrderHeaderList.size();
            while (idx_0!= len_0) {
                serializer.startElement("", "OrderHeader");
                {
                    int idx_9 = idx_0;
                    serializer.childAsURIs(((com.sun.xml.bind.JAXBObject)_OrderHeaderList.get(idx_9)));
                }
                serializer.endNamespaceDecls();
                {
                    int idx_10 = idx_0;
                    serializer.childAsAttributes(((com.sun.xml.bind.JAXBObject)_OrderHeaderList.get(idx_10)));
                }
                serializer.endAttributes();
                // The index is advanced here, inside the last get call, so the three lookups above
                // still read the same entry; for a two-entry list idx_0 runs 0, 1, then reaches
                // len_0 and the loop stops.
                serializer.childAsElementBody(((com.sun.xml.bind.JAXBObject)_OrderHeaderList.get((idx_0++))));
                serializer.endElement();
            }
        }
    }
    
    /**
     * Emits numberOfOrderHeaders only when the presence flag is set and studyDateLabel only when
     * non-null; the OrderHeader list produces no attributes for this element.
     */
    public void serializeAttributes(XmlSchema.generated.impl.runtime.XMLSerializer serializer)
        throws SAXException
    {
        {
            int idx_0 = 0;
            int len_0 = _OrderHeaderList.size();
            
        }
        if (has_NumberOfOrderHeaders) {
            serializer.startAttribute("", "numberOfOrderHeaders");
            try {
                // printInt renders the value in XML Schema int lexical form, for example 12
                // becomes "12"; any failure is passed to the runtime's conversion-error handler
                // instead of being thrown from here.
                serializer.text(javax.xml.bind.DatatypeConverter.printInt(_NumberOfOrderHeaders));
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        if (_StudyDateLabel!= null) {
            serializer.startAttribute("", "studyDateLabel");
            try {
                serializer.text(_StudyDateLabel);
            } catch (java.lang.Exception e) {
                XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
    }
    
    /**
     * Writes the OrderHeader children in the same sequence as serializeElementBody, one element
     * per list entry.
     */
    public void serializeAttributeBody(XmlSchema.generated.impl.runtime.XMLSerializer serializer)
        throws SAXException
    {
        {
            int idx_0 = 0;
            int len_0 = _OrderHeaderList.size();
            while (idx_0!= len_0) {
                serializer.startElement("", "OrderHeader");
                {
                    int idx_9 = idx_0;
                    serializer.childAsURIs(((com.sun.xml.bind.JAXBObject)_OrderHeaderList.get(idx_9)));
                }
                serializer.endNamespaceDecls();
                {
                    int idx_10 = idx_0;
                    serializer.childAsAttributes(((com.sun.xml.bind.JAXBObject)_OrderHeaderList.get(idx_10)));
                }
                serializer.endAttributes();
                serializer.childAsElementBody(((com.sun.xml.bind.JAXBObject)_OrderHeaderList.get((idx_0++))));
                serializer.endElement();
            }
        }
    }
    
    public void serializeURIs(XmlSchema.generated.impl.runtime.XMLSerializer serializer)
        throws SAXException
    {
        {
            int idx_0 = 0;
            int len_0 = _OrderHeaderList.size();
            
        }
    }
    
    public java.lang.Class getPrimaryInterface() {
        return (GartaTro.OrderHeaderList.class);
    }
    
    /**
     * Builds the schema grammar lazily and only once, then wraps it in a new regular-expression
     * document declaration on every call, so each validator gets its own declaration over the
     * shared grammar.
     */
    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize((""));
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }
    
    // States 0-5 read the numberOfOrderHeaders and studyDateLabel attributes, 6-9 the OrderHeader children.
    public class Unmarshaller
        extends XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {
        
        /**
         * Gives the runtime the object being filled, which is the enclosing OrderHeaderListImpl.
         */
        public java.lang.Object owner() {
            return OrderHeaderListImpl.this;
        }
        
        public Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
            super(context, "----------");
        }
        
        /**
         * Lets a caller resume the machine at a given state rather than at 0; the delegating
         * constructor runs first, then the state is overwritten.
         */
        protected Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }
        
        /**
         * Each case either handles the event and returns, or changes state and uses continue to
         * re-run the switch with the same event, so optional attributes that are absent are
         * skipped without consuming anything. For example a first OrderHeader start tag with no
         * list attributes moves 0 to 3 to 6, then 6 matches the element and stops at 7.
         */
        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  0 :
                        // Attributes of the current element are looked up in the context rather
                        // than through enterAttribute, so both optional attributes get picked up
                        // here when the first event seen is a child start tag.
                        attIdx = context.getAttribute("", "numberOfOrderHeaders");
                        if (attIdx >= 0) {
                            eatNumberOfOrderHeaders(context.eatAttribute(attIdx));
                            state = 3;
                        } else {
                            state = 3;
                        }
                        continue;
                    case  6 :
                        // Names are compared with == rather than equals, which relies on the
                        // runtime passing interned strings for local names and URIs.
                        if (("OrderHeader" == ___local)&&("" == ___uri)) {
                            // Saves the OrderHeader element's attributes on the context stack so
                            // state 7 can find them; the matching popAttributes happens when the
                            // element closes in state 8.
                            context.pushAttributes(__atts, false);
                            state = 7;
                        } else {
                            state = 9;
                            continue;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "studyDateLabel");
                        if (attIdx >= 0) {
                            eatStudyDateLabel(context.eatAttribute(attIdx));
                            state = 6;
                        } else {
                            state = 6;
                        }
                        continue;
                    // State 9 is reached after each OrderHeader closes: another OrderHeader start
                    // tag begins a new entry, and anything else ends this list and hands the event
                    // back to the parent handler.
                    case  9 :
                        if (("OrderHeader" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                        } else {
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        }
                        break;
                    // Inside an OrderHeader start tag, a pending requestedProcedureId, accession
                    // or pacsKey attribute is consumed first, which leads enterAttribute in state
                    // 7 to spawn the child, and the same start event is then re-sent to whatever
                    // handler the context reports as current.
                    case  7 :
                        attIdx = context.getAttribute("", "requestedProcedureId");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                        } else {
                            attIdx = context.getAttribute("", "accession");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            } else {
                                attIdx = context.getAttribute("", "pacsKey");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                } else {
                                    // With none of those attributes pending, a modality element
                                    // starts the child directly; the child is created with return
                                    // state 8, so control comes back here when the child finishes.
                                    if (("modality" == ___local)&&("" == ___uri)) {
                                        com.sun.xml.bind.util.ListImpl l = _OrderHeaderList;
                                        // The child class is resolved on first use and kept in a
                                        // static field, so later OrderHeader elements skip the
                                        // class lookup.
                                        java.lang.Class c = orderHeaderImplClass;
                                        if (c == null) {
                                            c = (orderHeaderImplClass = loadClass(("[LGartaTro.impl.OrderHeaderImpl;"), false));
                                        }
                                        l.add(((GartaTro.impl.OrderHeaderImpl) spawnChildFromEnterElement(c, 8, ___uri, ___local, ___qname, __atts)));
                                    } else {
                                        super.enterElement(___uri, ___local, ___qname, __atts);
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        super.enterElement(___uri, ___local, ___qname, __atts);
                        break;
                }
                return;
            }
        }
        
        private final void eatNumberOfOrderHeaders(java.lang.String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed before parsing, so "  12 " yields 12. The flag is set
                // only after parseInt returns, so a value that fails to parse leaves the flag as
                // it was and the error goes to handleParseConversionException.
                _NumberOfOrderHeaders = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                has_NumberOfOrderHeaders = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }
        
        /**
         * The raw string is stored unchanged, with no whitespace processing.
         */
        private final void eatStudyDateLabel(java.lang.String value)
            throws SAXException
        {
            try {
                _StudyDateLabel = value;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }
        
        /**
         * End tags mirror enterElement: pending attributes are still drained, the OrderHeader
         * close moves 8 to 9, and a close seen in 6 or 9 means the list element itself is ending,
         * so control reverts to the parent.
         */
        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  7 :
                        attIdx = context.getAttribute("", "requestedProcedureId");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                        } else {
                            attIdx = context.getAttribute("", "accession");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            } else {
                                attIdx = context.getAttribute("", "pacsKey");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                } else {
                                    super.leaveElement(___uri, ___local, ___qname);
                                }
                            }
                        }
                        break;
                    case  8 :
                        if (("OrderHeader" == ___local)&&("" == ___uri)) {
                            // Pops the attributes pushed in enterElement for this OrderHeader,
                            // keeping the context's attribute stack balanced across several
                            // children.
                            context.popAttributes();
                            state = 9;
                        } else {
                            super.leaveElement(___uri, ___local, ___qname);
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "studyDateLabel");
                        if (attIdx >= 0) {
                            eatStudyDateLabel(context.eatAttribute(attIdx));
                            state = 6;
                        } else {
                            state = 6;
                        }
                        continue;
                    case  0 :
                        attIdx = context.getAttribute("", "numberOfOrderHeaders");
                        if (attIdx >= 0) {
                            eatNumberOfOrderHeaders(context.eatAttribute(attIdx));
                            state = 3;
                        } else {
                            state = 3;
                        }
                        continue;
                    // An end tag with no OrderHeader children seen moves straight to 9, so an
                    // empty list still returns control to the parent.
                    case  6 :
                        state = 9;
                        continue;
                    case  9 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        break;
                    default:
                        super.leaveElement(___uri, ___local, ___qname);
                        break;
                }
                return;
            }
        }
        
        /**
         * Attribute events arrive for the list's own attributes (states 0 and 3) and, in state 7,
         * for the first identifying attribute of an OrderHeader, which creates the child and
         * appends it to the list before the child handles the rest.
         */
        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  9 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        break;
                    case  0 :
                        // A match moves to 1 so the following text event is parsed as the
                        // attribute value; a non-match falls through to the studyDateLabel check
                        // and then to the child states.
                        if (("numberOfOrderHeaders" == ___local)&&("" == ___uri)) {
                            state = 1;
                        } else {
                            state = 3;
                            continue;
                        }
                        break;
                    case  3 :
                        if (("studyDateLabel" == ___local)&&("" == ___uri)) {
                            state = 4;
                        } else {
                            state = 6;
                            continue;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue;
                    case  7 :
                        // Each of the three identifying attributes triggers the same spawn, with
                        // return state 8, so the child is created by whichever one appears first.
                        if (("requestedProcedureId" == ___local)&&("" == ___uri)) {
                            com.sun.xml.bind.util.ListImpl l = _OrderHeaderList;
                            java.lang.Class c = orderHeaderImplClass;
                            if (c == null) {
                                c = (orderHeaderImplClass = loadClass(("[LGartaTro.impl.OrderHeaderImpl;"), false));
                            }
                            l.add(((GartaTro.impl.OrderHeaderImpl) spawnChildFromEnterAttribute(c, 8, ___uri, ___local, ___qname)));
                        } else {
                            if (("accession" == ___local)&&("" == ___uri)) {
                                com.sun.xml.bind.util.ListImpl l = _OrderHeaderList;
                                java.lang.Class c = orderHeaderImplClass;
                                if (c == null) {
                                    c = (orderHeaderImplClass = loadClass(("[LGartaTro.impl.OrderHeaderImpl;"), false));
                                }
                                l.add(((GartaTro.impl.OrderHeaderImpl) spawnChildFromEnterAttribute(c, 8, ___uri, ___local, ___qname)));
                            } else {
                                if (("pacsKey" == ___local)&&("" == ___uri)) {
                                    com.sun.xml.bind.util.ListImpl l = _OrderHeaderList;
                                    java.lang.Class c = orderHeaderImplClass;
                                    if (c == null) {
                                        c = (orderHeaderImplClass = loadClass(("[LGartaTro.impl.OrderHeaderImpl;"), false));
                                    }
                                    l.add(((GartaTro.impl.OrderHeaderImpl) spawnChildFromEnterAttribute(c, 8, ___uri, ___local, ___qname)));
                                } else {
                                    super.enterAttribute(___uri, ___local, ___qname);
                                }
                            }
                        }
                        break;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        break;
                }
                return;
            }
        }
        
        /**
         * Closing states 2 and 5 mark that an attribute value has been read, moving on to the next
         * optional attribute (3) or to the children (6).
         */
        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws SAXException
        {
            int attIdx;
            while (true) {
                switch (state) {
                    case  2 :
                        if (("numberOfOrderHeaders" == ___local)&&("" == ___uri)) {
                            state = 3;
                        } else {
                            super.leaveAttribute(___uri, ___local, ___qname);
                        }
                        break;
                    case  7 :
                        attIdx = context.getAttribute("", "requestedProcedureId");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                        } else {
                            attIdx = context.getAttribute("", "accession");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            } else {
                                attIdx = context.getAttribute("", "pacsKey");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                } else {
                                    super.leaveAttribute(___uri, ___local, ___qname);
                                }
                            }
                        }
                        break;
                    case  5 :
                        if (("studyDateLabel" == ___local)&&("" == ___uri)) {
                            state = 6;
                        } else {
                            super.leaveAttribute(___uri, ___local, ___qname);
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "studyDateLabel");
                        if (attIdx >= 0) {
                            eatStudyDateLabel(context.eatAttribute(attIdx));
                            state = 6;
                        } else {
                            state = 6;
                        }
                        continue;
                    case  0 :
                        attIdx = context.getAttribute("", "numberOfOrderHeaders");
                        if (attIdx >= 0) {
                            eatNumberOfOrderHeaders(context.eatAttribute(attIdx));
                            state = 3;
                        } else {
                            state = 3;
                        }
                        continue;
                    case  6 :
                        state = 9;
                        continue;
                    case  9 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        break;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        break;
                }
                return;
            }
        }
        
        /**
         * Text is routed by state: in 1 and 4 it is an attribute value for this element, in 7 it
         * is forwarded to the current handler after consuming a pending identifying attribute, and
         * in 9 it belongs to the parent. Any RuntimeException raised while routing, such as from a
         * child, is reported through handleUnexpectedTextException with the offending text.
         */
        public void handleText(java.lang.String value)
            throws SAXException
        {
            try {
                int attIdx;
                while (true) {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "numberOfOrderHeaders");
                            if (attIdx >= 0) {
                                eatNumberOfOrderHeaders(context.eatAttribute(attIdx));
                                state = 3;
                            } else {
                                state = 3;
                            }
                            continue;
                        case  7 :
                            attIdx = context.getAttribute("", "requestedProcedureId");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                            } else {
                                attIdx = context.getAttribute("", "accession");
                                if (attIdx >= 0) {
                                    context.consumeAttribute(attIdx);
                                    context.getCurrentHandler().text(value);
                                } else {
                                    attIdx = context.getAttribute("", "pacsKey");
                                    if (attIdx >= 0) {
                                        context.consumeAttribute(attIdx);
                                        context.getCurrentHandler().text(value);
                                    }
                                }
                            }
                            break;
                        case  1 :
                            // State 1 is only entered after enterAttribute matched
                            // numberOfOrderHeaders, so this text is that attribute's value; state
                            // 2 then waits for the attribute to close.
                            eatNumberOfOrderHeaders(value);
                            state = 2;
                            break;
                        case  3 :
                            attIdx = context.getAttribute("", "studyDateLabel");
                            if (attIdx >= 0) {
                                eatStudyDateLabel(context.eatAttribute(attIdx));
                                state = 6;
                            } else {
                                state = 6;
                            }
                            continue;
                        case  4 :
                            // Reached only after enterAttribute matched studyDateLabel; state 5
                            // then waits for that attribute to close.
                            eatStudyDateLabel(value);
                            state = 5;
                            break;
                        case  6 :
                            state = 9;
                            continue;
                        case  9 :
                            revertToParentFromText(value);
                            break;
                    }
                    return;
                }
            } catch (java.lang.RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }
        
    }
    
    /**
     * Wraps a fresh ArrayList, so each instance gets its own empty list of OrderHeader entries.
     */
    private final void initializeList() {
        _OrderHeaderList = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    }
    
    public OrderHeaderListImpl() {
        super();
        initializeList();
    }
    
    /**
     * Resolves a class by name; with primitive false the name is read as an array type and its
     * element type is returned, so "[LGartaTro.impl.OrderHeaderImpl;" yields the OrderHeaderImpl
     * class. A missing class becomes a NoClassDefFoundError carrying the original exception as its
     * cause.
     */
    static java.lang.Class loadClass(java.lang.String className, boolean primitive) {
        try {
            java.lang.Class clazz = java.lang.Class.forName(className);
            if (!primitive) {
                clazz = clazz.getComponentType();
            }
            return clazz;
        } catch (java.lang.ClassNotFoundException e) {
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(e);
        }
        
    }
    static java.lang.Class jaxbVersionClass;
    static java.lang.Class orderHeaderListClass;
    /**
     * Filled lazily by the Unmarshaller on the first OrderHeader it builds.
     */
    static java.lang.Class orderHeaderImplClass;
    
    static {
        // Runs once at class initialization: the version class is resolved through the array-name
        // form of loadClass and cached before being assigned to the final field.
        java.lang.Class localClassLiteralClazz = jaxbVersionClass;
        if (localClassLiteralClazz == null) {
            localClassLiteralClazz = (jaxbVersionClass = loadClass(("[LGartaTro.impl.JAXBVersion;"), false));
        }
        version = localClassLiteralClazz;
    }
    
}
