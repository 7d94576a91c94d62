/*
 * Maps a report viewer header to and from XML: a Patient, an OrderHeaderList and an optional
 * boolean iheMode flag. On output, serializeAttributes writes iheMode only once it has been set,
 * and the body writes a Patient element followed by an OrderHeaderList element. On input, the
 * inner Unmarshaller walks states 0 to 9 in that same order. It reads iheMode first, then hands
 * the Patient and OrderHeaderList contents to spawned PatientImpl and OrderHeaderListImpl handlers
 * and stores their results in the fields the getters return. Class objects for these types are
 * resolved lazily through loadClass and cached in static fields.
 */
package GartaTro.impl;

import GartaTro.OrderHeaderList;
import GartaTro.Patient;
import GartaTro.ReportViewerHeader;

import XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import XmlSchema.generated.impl.runtime.UnmarshallableObject;
import XmlSchema.generated.impl.runtime.UnmarshallingContext;
import XmlSchema.generated.impl.runtime.UnmarshallingEventHandler;
import XmlSchema.generated.impl.runtime.Util;
import XmlSchema.generated.impl.runtime.ValidatableObject;
import XmlSchema.generated.impl.runtime.XMLSerializable;
import XmlSchema.generated.impl.runtime.XMLSerializer;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.WhiteSpaceProcessor;
import com.sun.xml.bind.validator.SchemaDeserializer;

import javax.xml.bind.DatatypeConverter;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ReportViewerHeaderImpl implements ReportViewerHeader, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {

    /**
     * Set once in the static initializer to the class that loadClass resolves; nothing else in
     * this class reads it.
     */
    public static final Class version;
    /**
     * Grammar shared by every instance; it is filled on the first createRawValidator call and
     * reused after that.
     */
    private static Grammar schemaFragment;
    protected OrderHeaderList _OrderHeaderList;
    protected Patient _Patient;
    /**
     * Becomes true once iheMode has a value, either from setIheMode or from a parsed attribute. No
     * code here clears it, so serializeAttributes can tell an explicit false apart from an absent
     * attribute.
     */
    protected boolean has_IheMode;
    protected boolean _IheMode;
    /**
     * Lazily filled caches of Class objects; once a field is non-null, later lookups reuse it
     * instead of calling loadClass again.
     */
    static Class jaxbVersionClass;
    static Class reportViewerHeaderClass;
    static Class patientImplClass;
    static Class orderHeaderListImplClass;

    static {
        // Checks the cache before calling loadClass. With array false, loadClass returns the
        // component type of the named array class, and that type becomes version.
        Class c = jaxbVersionClass;
        if (c == null) {
            c = loadClass("[LGartaTro.impl.JAXBVersion;", false);
            jaxbVersionClass = c;
        }
        version = c;
    }

    /**
     * Same lazy lookup as getPrimaryInterface, sharing the reportViewerHeaderClass cache; no code
     * here calls it.
     */
    private static final Class PRIMARY_INTERFACE_CLASS() {
        Class c = reportViewerHeaderClass;
        if (c == null) {
            c = loadClass("[LGartaTro.ReportViewerHeader;", false);
            reportViewerHeaderClass = c;
        }
        return c;
    }

    public OrderHeaderList getOrderHeaderList() {
        return _OrderHeaderList;
    }

    public void setOrderHeaderList(OrderHeaderList value) {
        _OrderHeaderList = value;
    }

    public Patient getPatient() {
        return _Patient;
    }

    public void setPatient(Patient value) {
        _Patient = value;
    }

    /**
     * Returns false when iheMode was never set, because the field defaults to false; only
     * has_IheMode tells whether a value was given.
     */
    public boolean isIheMode() {
        return _IheMode;
    }

    /**
     * Besides storing the value, this marks the attribute as present, so even setIheMode(false)
     * makes serializeAttributes write iheMode="false".
     */
    public void setIheMode(boolean value) {
        _IheMode = value;
        has_IheMode = true;
    }

    /**
     * Each call returns a fresh handler bound to this instance, so unmarshalled values go straight
     * into this object's fields.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ReportViewerHeaderImpl.Unmarshaller(context);
    }

    /**
     * Writes the two child elements in the order the Unmarshaller expects them, Patient then
     * OrderHeaderList. For each one, the child supplies namespace declarations, then attributes,
     * then its body, and endNamespaceDecls and endAttributes close each phase before the next
     * starts. Both fields are cast to JAXBObject, so each must hold an object that implements that
     * interface.
     */
    public void serializeElementBody(XMLSerializer context)
            throws SAXException {
        context.startElement("", "Patient");
        context.childAsURIs(((JAXBObject) _Patient));
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Patient));
        context.endAttributes();
        context.childAsElementBody(((JAXBObject) _Patient));
        context.endElement();
        context.startElement("", "OrderHeaderList");
        context.childAsURIs(((JAXBObject) _OrderHeaderList));
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _OrderHeaderList));
        context.endAttributes();
        context.childAsElementBody(((JAXBObject) _OrderHeaderList));
        context.endElement();
    }

    /**
     * Emits only the optional iheMode attribute, and only when has_IheMode is set; after
     * setIheMode(true), for example, it writes iheMode="true" through
     * DatatypeConverter.printBoolean.
     */
    public void serializeAttributes(XMLSerializer context)
            throws SAXException {
        if (has_IheMode) {
            context.startAttribute("", "iheMode");
            try {
                context.text(DatatypeConverter.printBoolean(_IheMode));
            } catch (Exception e) {
                // A conversion error goes to Util.handlePrintConversionException instead of being
                // thrown here; if that handler returns normally, endAttribute still closes the
                // attribute.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endAttribute();
        }
    }

    /**
     * Writes exactly the same Patient and OrderHeaderList element sequence as
     * serializeElementBody.
     */
    public void serializeAttributeBody(XMLSerializer context)
            throws SAXException {
        context.startElement("", "Patient");
        context.childAsURIs(((JAXBObject) _Patient));
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _Patient));
        context.endAttributes();
        context.childAsElementBody(((JAXBObject) _Patient));
        context.endElement();
        context.startElement("", "OrderHeaderList");
        context.childAsURIs(((JAXBObject) _OrderHeaderList));
        context.endNamespaceDecls();
        context.childAsAttributes(((JAXBObject) _OrderHeaderList));
        context.endAttributes();
        context.childAsElementBody(((JAXBObject) _OrderHeaderList));
        context.endElement();
    }

    /**
     * This type adds no namespace declarations of its own; child namespaces are written through
     * childAsURIs in the body methods.
     */
    public void serializeURIs(XMLSerializer context)
            throws SAXException {
    }

    /**
     * Resolves the ReportViewerHeader interface class through loadClass on first use and caches it
     * in reportViewerHeaderClass, the same cache PRIMARY_INTERFACE_CLASS uses.
     */
    public Class getPrimaryInterface() {
        Class c = reportViewerHeaderClass;
        if (c == null) {
            c = loadClass("[LGartaTro.ReportViewerHeader;", false);
            reportViewerHeaderClass = c;
        }
        return c;
    }

    /**
     * Deserializes the schema fragment once into the static schemaFragment. Each call then wraps
     * it in a new REDocumentDeclaration, so validators are separate objects sharing one grammar.
     */
    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // Resolves an array class name; returns its component type unless array is true.
    static Class loadClass(String className, boolean array) {
        try {
            Class c = Class.forName(className);
            if (!array) {
                return c.getComponentType();
            }
            return c;
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as NoClassDefFoundError, with the ClassNotFoundException
            // kept as its cause, so callers handle no checked exception.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Event-driven parser for one ReportViewerHeader. The state field tracks position: 0 before
     * attributes are read, 1 and 2 inside iheMode, 3 waiting for Patient, 4 inside Patient, 5
     * after its child returns, 6 waiting for OrderHeaderList, 7 inside it, 8 after its child
     * returns, and 9 done. Each event method loops, so a state change followed by continue
     * re-dispatches the same event in the new state.
     */
    public class Unmarshaller
            extends AbstractUnmarshallingEventHandlerImpl {

        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------");
        }

        /**
         * Lets a caller resume from a chosen state; startState 3, for example, skips the iheMode
         * check and waits directly for Patient.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        /**
         * Returns the enclosing instance, the object this parse fills in.
         */
        public Object owner() {
            return ReportViewerHeaderImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException {
            int __ai_;
            // Cases that set state and continue re-run the switch for the same element. Cases that
            // break fall through to super.enterElement, which receives any element not expected in
            // the current state.
            while (true) {
                switch (state) {
                    // Before any child element is handled, the iheMode attribute is taken from the
                    // context's attribute set if present. Either way the state moves to 3 and the
                    // element is examined again there, so a first Patient element goes 0 to 3 to
                    // 4.
                    case 0:
                        if ((__ai_ = context.getAttribute("", "iheMode")) >= 0) {
                            eatText(context.eatAttribute(__ai_));
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    // Parsing of this object is finished, so the element belongs to the parent and
                    // control returns to it.
                    case 9:
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    // Inside Patient, a pending id attribute is consumed first and the element
                    // event is re-sent to the context's current handler. Otherwise a name element
                    // starts a PatientImpl child at start state 5, and that child becomes
                    // _Patient.
                    case 4:
                        if ((__ai_ = context.getAttribute("", "id")) >= 0) {
                            context.consumeAttribute(__ai_);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            // Names are compared with ==, so they match only when the parser
                            // passes the same String instances as these literals, such as interned
                            // names.
                            if (("name" == ___local)&&("" == ___uri)) {
                                int rawChildStartState_ = 5;
                                Class type_ = patientImplClass;
                                if (type_ == null) {
                                    type_ = loadClass("[LGartaTro.impl.PatientImpl;", false);
                                    patientImplClass = type_;
                                }
                                _Patient = ((PatientImpl) spawnChildFromEnterElement((type_), rawChildStartState_, ___uri, ___local, ___qname, __atts));
                                return;
                            }
                        }
                        break;
                    // Pushes the Patient element's attributes so that state 4 can look up id among
                    // them; the matching pop happens in leaveElement state 5.
                    case 3:
                        if (("Patient" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return;
                        }
                        break;
                    // Mirrors state 3 for OrderHeaderList, pushing its attributes for state 7; the
                    // pop happens in leaveElement state 8.
                    case 6:
                        if (("OrderHeaderList" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return;
                        }
                        break;
                    // Inside OrderHeaderList, the numberOfOrderHeaders and then studyDateLabel
                    // attributes are consumed before any child element. After that, any element,
                    // OrderHeader or not, spawns an OrderHeaderListImpl child at start state 8,
                    // which is assigned to _OrderHeaderList.
                    case 7:
                        if ((__ai_ = context.getAttribute("", "numberOfOrderHeaders")) >= 0) {
                            context.consumeAttribute(__ai_);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return;
                        } else {
                            if ((__ai_ = context.getAttribute("", "studyDateLabel")) >= 0) {
                                context.consumeAttribute(__ai_);
                                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                                return;
                            } else {
                                if (("OrderHeader" == ___local)&&("" == ___uri)) {
                                    int rawChildStartState_ = 8;
                                    Class type_ = orderHeaderListImplClass;
                                    if (type_ == null) {
                                        type_ = loadClass("[LGartaTro.impl.OrderHeaderListImpl;", false);
                                        orderHeaderListImplClass = type_;
                                    }
                                    _OrderHeaderList = ((OrderHeaderListImpl) spawnChildFromEnterElement((type_), rawChildStartState_, ___uri, ___local, ___qname, __atts));
                                    return;
                                } else {
                                    // Same spawn as the OrderHeader branch, so an unexpected
                                    // element inside OrderHeaderList goes to the child handler
                                    // rather than to super.enterElement.
                                    int rawChildStartState_ = 8;
                                    Class type_ = orderHeaderListImplClass;
                                    if (type_ == null) {
                                        type_ = loadClass("[LGartaTro.impl.OrderHeaderListImpl;", false);
                                        orderHeaderListImplClass = type_;
                                    }
                                    _OrderHeaderList = ((OrderHeaderListImpl) spawnChildFromEnterElement((type_), rawChildStartState_, ___uri, ___local, ___qname, __atts));
                                    return;
                                }
                            }
                        }
                    default:
                        break;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        /**
         * Parses an iheMode value after collapsing whitespace, so " true " becomes "true" and sets
         * _IheMode to true.
         */
        private final void eatText(String value)
                throws SAXException {
            try {
                _IheMode = DatatypeConverter.parseBoolean(WhiteSpaceProcessor.collapse(value));
                // The flag is set only after parsing returns, so a failed conversion leaves
                // has_IheMode unchanged.
                has_IheMode = true;
            } catch (Exception e) {
                // Conversion failures are reported through the base class's
                // handleParseConversionException rather than thrown from here.
                handleParseConversionException(e);
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int __ai_;
            // End tags drive the moves from 5 to 6 and from 8 to 9. States 0, 4 and 7 repeat the
            // attribute handling of enterElement, so pending attributes are consumed before the
            // end tag is processed.
            while (true) {
                switch (state) {
                    case 0:
                        if ((__ai_ = context.getAttribute("", "iheMode")) >= 0) {
                            eatText(context.eatAttribute(__ai_));
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    case 9:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;
                    case 4:
                        if ((__ai_ = context.getAttribute("", "id")) >= 0) {
                            context.consumeAttribute(__ai_);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case 5:
                        // The Patient child returns control in state 5. The end of Patient pops
                        // the attributes pushed in enterElement state 3, and the parser then waits
                        // for OrderHeaderList.
                        if (("Patient" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return;
                        }
                        break;
                    case 8:
                        // Ending OrderHeaderList pops its attributes and reaches state 9, after
                        // which further events go back to the parent.
                        if (("OrderHeaderList" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 9;
                            return;
                        }
                        break;
                    // With no pending attributes left, an end tag here still creates the
                    // OrderHeaderListImpl child, so an empty OrderHeaderList element still gives
                    // _OrderHeaderList a spawned child.
                    case 7:
                        if ((__ai_ = context.getAttribute("", "numberOfOrderHeaders")) >= 0) {
                            context.consumeAttribute(__ai_);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return;
                        } else {
                            if ((__ai_ = context.getAttribute("", "studyDateLabel")) >= 0) {
                                context.consumeAttribute(__ai_);
                                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                                return;
                            } else {
                                int rawChildStartState_ = 8;
                                Class type_ = orderHeaderListImplClass;
                                if (type_ == null) {
                                    type_ = loadClass("[LGartaTro.impl.OrderHeaderListImpl;", false);
                                    orderHeaderListImplClass = type_;
                                }
                                _OrderHeaderList = ((OrderHeaderListImpl) spawnChildFromLeaveElement((type_), rawChildStartState_, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            while (true) {
                switch (state) {
                    case 0:
                        // In state 0 only iheMode is accepted; it moves to state 1 so that
                        // handleText parses its value. Any other attribute moves to state 3 and is
                        // examined again there.
                        if (("iheMode" == ___local)&&("" == ___uri)) {
                            state = 1;
                            return;
                        } else {
                            state = 3;
                            continue;
                        }
                    case 9:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return;
                    // An id attribute inside Patient starts the PatientImpl child at state 5, and
                    // the attribute event is passed along with the spawn.
                    case 4:
                        if (("id" == ___local)&&("" == ___uri)) {
                            int rawChildStartState_ = 5;
                            Class type_ = patientImplClass;
                            if (type_ == null) {
                                type_ = loadClass("[LGartaTro.impl.PatientImpl;", false);
                                patientImplClass = type_;
                            }
                            _Patient = ((PatientImpl) spawnChildFromEnterAttribute((type_), rawChildStartState_, ___uri, ___local, ___qname));
                            return;
                        }
                        break;
                    // numberOfOrderHeaders, studyDateLabel and any other attribute all spawn the
                    // same OrderHeaderListImpl child at state 8; the three branches differ only in
                    // the names they test.
                    case 7:
                        if (("numberOfOrderHeaders" == ___local)&&("" == ___uri)) {
                            int rawChildStartState_ = 8;
                            Class type_ = orderHeaderListImplClass;
                            if (type_ == null) {
                                type_ = loadClass("[LGartaTro.impl.OrderHeaderListImpl;", false);
                                orderHeaderListImplClass = type_;
                            }
                            _OrderHeaderList = ((OrderHeaderListImpl) spawnChildFromEnterAttribute((type_), rawChildStartState_, ___uri, ___local, ___qname));
                            return;
                        } else {
                            if (("studyDateLabel" == ___local)&&("" == ___uri)) {
                                int rawChildStartState_ = 8;
                                Class type_ = orderHeaderListImplClass;
                                if (type_ == null) {
                                    type_ = loadClass("[LGartaTro.impl.OrderHeaderListImpl;", false);
                                    orderHeaderListImplClass = type_;
                                }
                                _OrderHeaderList = ((OrderHeaderListImpl) spawnChildFromEnterAttribute((type_), rawChildStartState_, ___uri, ___local, ___qname));
                                return;
                            } else {
                                int rawChildStartState_ = 8;
                                Class type_ = orderHeaderListImplClass;
                                if (type_ == null) {
                                    type_ = loadClass("[LGartaTro.impl.OrderHeaderListImpl;", false);
                                    orderHeaderListImplClass = type_;
                                }
                                _OrderHeaderList = ((OrderHeaderListImpl) spawnChildFromEnterAttribute((type_), rawChildStartState_, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    default:
                        break;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException {
            int __ai_;
            while (true) {
                switch (state) {
                    case 0:
                        if ((__ai_ = context.getAttribute("", "iheMode")) >= 0) {
                            eatText(context.eatAttribute(__ai_));
                            state = 3;
                            continue;
                        } else {
                            state = 3;
                            continue;
                        }
                    case 9:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return;
                    // State 2 is reached after handleText has parsed the iheMode value; closing
                    // that attribute moves to state 3 to wait for Patient.
                    case 2:
                        if (("iheMode" == ___local)&&("" == ___uri)) {
                            state = 3;
                            return;
                        }
                        break;
                    case 4:
                        if ((__ai_ = context.getAttribute("", "id")) >= 0) {
                            context.consumeAttribute(__ai_);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        }
                        break;
                    case 7:
                        if ((__ai_ = context.getAttribute("", "numberOfOrderHeaders")) >= 0) {
                            context.consumeAttribute(__ai_);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return;
                        } else {
                            if ((__ai_ = context.getAttribute("", "studyDateLabel")) >= 0) {
                                context.consumeAttribute(__ai_);
                                context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                                return;
                            } else {
                                int rawChildStartState_ = 8;
                                Class type_ = orderHeaderListImplClass;
                                if (type_ == null) {
                                    type_ = loadClass("[LGartaTro.impl.OrderHeaderListImpl;", false);
                                    orderHeaderListImplClass = type_;
                                }
                                _OrderHeaderList = ((OrderHeaderListImpl) spawnChildFromLeaveAttribute((type_), rawChildStartState_, ___uri, ___local, ___qname));
                                return;
                            }
                        }
                    default:
                        break;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        public void handleText(String value)
                throws SAXException {
            int __ai_;
            try {
                while (true) {
                    switch (state) {
                        case 0:
                            if ((__ai_ = context.getAttribute("", "iheMode")) >= 0) {
                                eatText(context.eatAttribute(__ai_));
                                state = 3;
                                continue;
                            } else {
                                state = 3;
                                continue;
                            }
                        case 9:
                            revertToParentFromText(value);
                            return;
                        // Text inside the iheMode attribute is parsed by eatText, and state 2 then
                        // expects the attribute to close.
                        case 1:
                            eatText(value);
                            state = 2;
                            return;
                        case 4:
                            if ((__ai_ = context.getAttribute("", "id")) >= 0) {
                                context.consumeAttribute(__ai_);
                                context.getCurrentHandler().text(value);
                                return;
                            }
                            // Text inside Patient with no pending id attribute is dropped without
                            // reaching the base class.
                            return;
                        case 7:
                            if ((__ai_ = context.getAttribute("", "numberOfOrderHeaders")) >= 0) {
                                context.consumeAttribute(__ai_);
                                context.getCurrentHandler().text(value);
                                return;
                            } else {
                                if ((__ai_ = context.getAttribute("", "studyDateLabel")) >= 0) {
                                    context.consumeAttribute(__ai_);
                                    context.getCurrentHandler().text(value);
                                    return;
                                } else {
                                    int rawChildStartState_ = 8;
                                    Class type_ = orderHeaderListImplClass;
                                    if (type_ == null) {
                                        type_ = loadClass("[LGartaTro.impl.OrderHeaderListImpl;", false);
                                        orderHeaderListImplClass = type_;
                                    }
                                    _OrderHeaderList = ((OrderHeaderListImpl) spawnChildFromText((type_), rawChildStartState_, value));
                                    return;
                                }
                            }
                        // Text in any state without a case is ignored instead of being passed to
                        // super.
                        default:
                            return;
                    }
                }
            } catch (RuntimeException e) {
                // A RuntimeException raised while handling text, including one from a spawned
                // child, is reported through handleUnexpectedTextException together with the text
                // that caused it.
                handleUnexpectedTextException(value, e);
            }
        }
    }
}
