/*
 * Binds one XML element to a Java object that has an optional Status, ReportViewerHeader and
 * OrderList child plus two optional integer attributes, SchemaVersionMinor and SchemaVersionMajor,
 * and converts it both ways with the JAXB runtime. Writing goes through serializeAttributes and
 * serializeElementBody. They emit each attribute only when its has_ flag is set, and they write
 * the children in the order Status, ReportViewerHeader, OrderList, skipping any that are null.
 * Reading is done by the inner Unmarshaller, a state machine whose SAX callbacks share one state
 * field, fill the enclosing object's fields directly, and hand each child element to a spawned
 * child handler. Class objects for the related types are resolved lazily through loadClass and
 * cached in static fields.
 */
package GartaTro.impl;

import GartaTro.OrderList;
import GartaTro.ReportViewer;
import GartaTro.ReportViewerHeader;
import GartaTro.Status;

import XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import XmlSchema.generated.impl.runtime.UnmarshallableObject;
import XmlSchema.generated.impl.runtime.UnmarshallingContext;
import XmlSchema.generated.impl.runtime.UnmarshallingEventHandler;
import XmlSchema.generated.impl.runtime.Util;
import XmlSchema.generated.impl.runtime.ValidatableObject;
import XmlSchema.generated.impl.runtime.XMLSerializable;
import XmlSchema.generated.impl.runtime.XMLSerializer;

import com.sun.xml.bind.JAXBObject;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ReportViewerImpl implements ReportViewer, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{


    /**
     * Set once in the static initializer to the JAXBVersion class.
     */
    final public static Class version;
    protected ReportViewerHeader _ReportViewerHeader;
    protected Status _Status;
    protected OrderList _OrderList;
    /**
     * True only after a value was set or parsed. A plain 0 in _SchemaVersionMinor cannot tell an
     * absent attribute from an explicit zero, so serialization checks this flag instead.
     */
    protected boolean has_SchemaVersionMinor;
    protected int _SchemaVersionMinor;
    /**
     * Same role as has_SchemaVersionMinor, for _SchemaVersionMajor.
     */
    protected boolean has_SchemaVersionMajor;
    protected int _SchemaVersionMajor;
    /**
     * Lazily filled by createRawValidator on its first call, then reused by every later validator
     * built from it.
     */
    private static com.sun.msv.grammar.Grammar schemaFragment;
    /**
     * These Class caches start null and are filled on first use by the ternary or if-null checks
     * that call loadClass.
     */
    static java.lang.Class jaxbVersionClass;
    static java.lang.Class reportViewerClass;
    static java.lang.Class reportViewerHeaderImplClass;
    static java.lang.Class statusImplClass;
    static java.lang.Class orderListImplClass;

    static {
        java.lang.Class theClass;
        // The array descriptor makes Class.forName return JAXBVersion[], and passing false to
        // loadClass unwraps it to JAXBVersion itself.
        if (ReportViewerImpl.jaxbVersionClass == null) theClass = (ReportViewerImpl.jaxbVersionClass = ReportViewerImpl.loadClass("[LGartaTro.impl.JAXBVersion;", false));
        else theClass = ReportViewerImpl.jaxbVersionClass;
        version = theClass;
    }

    /**
     * Resolves and caches ReportViewer in the same way as getPrimaryInterface, sharing the
     * reportViewerClass cache with it.
     */
    private static final java.lang.Class PRIMARY_INTERFACE_CLASS() {
        java.lang.Class theClass;
        if (ReportViewerImpl.reportViewerClass == null) theClass = (ReportViewerImpl.reportViewerClass = ReportViewerImpl.loadClass("[LGartaTro.ReportViewer;", false));
        else theClass = ReportViewerImpl.reportViewerClass;
        return theClass;

    }


    public ReportViewerHeader getReportViewerHeader() {
        return _ReportViewerHeader;
    }

    public void setReportViewerHeader(ReportViewerHeader value) {
        // The cast adds no check beyond the parameter type. A null value is accepted and makes
        // serializeElementBody skip the Status-like element for this child.
        _ReportViewerHeader = ((ReportViewerHeader) value);
    }

    public Status getStatus() {
        return _Status;
    }

    public void setStatus(Status value) {
        _Status = ((Status) value);
    }

    public OrderList getOrderList() {
        return _OrderList;
    }

    public void setOrderList(OrderList value) {
        _OrderList = ((OrderList) value);
    }

    public int getSchemaVersionMinor() {
        return _SchemaVersionMinor;
    }

    public void setSchemaVersionMinor(int value) {
        // Setting the value also marks it present, so serializeAttributes will write it. Nothing
        // in this class clears the flag again.
        _SchemaVersionMinor = value;
        has_SchemaVersionMinor = true;
    }

    public int getSchemaVersionMajor() {
        return _SchemaVersionMajor;
    }

    public void setSchemaVersionMajor(int value) {
        // As with the minor version, the flag is what makes the attribute appear in the output.
        _SchemaVersionMajor = value;
        has_SchemaVersionMajor = true;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        // Each call returns a fresh handler bound to this instance, which it fills while parsing.
        return new Unmarshaller(context);
    }

    /**
     * Children are written in the order Status, ReportViewerHeader, OrderList, the same order the
     * Unmarshaller accepts them in. A null child produces no element at all.
     */
    public void serializeElementBody(final XMLSerializer serializer)
        throws SAXException
    {
        if (_Status!= null) {
            // For each child the calls must run in this sequence: open the tag, write its
            // namespace URIs, close the namespace declarations, write its attributes, close the
            // attributes, then write its body and end the tag. Writing an attribute after
            // endAttributes or a URI after endNamespaceDecls would break that sequence.
            serializer.startElement("", "Status");
            serializer.childAsURIs(((JAXBObject) _Status));
            serializer.endNamespaceDecls();
            serializer.childAsAttributes(((JAXBObject) _Status));
            serializer.endAttributes();
            serializer.childAsElementBody(((JAXBObject) _Status));
            serializer.endElement();
        }
        if (_ReportViewerHeader!= null) {
            serializer.startElement("", "ReportViewerHeader");
            serializer.childAsURIs(((JAXBObject) _ReportViewerHeader));
            serializer.endNamespaceDecls();
            serializer.childAsAttributes(((JAXBObject) _ReportViewerHeader));
            serializer.endAttributes();
            serializer.childAsElementBody(((JAXBObject) _ReportViewerHeader));
            serializer.endElement();
        }
        if (_OrderList!= null) {
            serializer.startElement("", "OrderList");
            serializer.childAsURIs(((JAXBObject) _OrderList));
            serializer.endNamespaceDecls();
            serializer.childAsAttributes(((JAXBObject) _OrderList));
            serializer.endAttributes();
            serializer.childAsElementBody(((JAXBObject) _OrderList));
            serializer.endElement();
        }
    }

    public void serializeAttributes(final XMLSerializer serializer)
        throws SAXException
    {
        // The value is read before the flag test. It is only printed when has_SchemaVersionMinor
        // is true, for example setSchemaVersionMinor(2) yields SchemaVersionMinor="2".
        int data = _SchemaVersionMinor;
        if (has_SchemaVersionMinor) {
            serializer.startAttribute("", "SchemaVersionMinor");
            try {
                // printInt turns the int into its lexical XML form. Any exception here is passed
                // to Util.handlePrintConversionException rather than thrown, and endAttribute
                // still runs afterwards.
                serializer.text(javax.xml.bind.DatatypeConverter.printInt(data));
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
        // Same pattern as the minor version, written second, so the minor attribute precedes the
        // major one whenever both are present.
        int data0 = _SchemaVersionMajor;
        if (has_SchemaVersionMajor) {
            serializer.startAttribute("", "SchemaVersionMajor");
            try {
                serializer.text(javax.xml.bind.DatatypeConverter.printInt(data0));
            } catch (java.lang.Exception e) {
                Util.handlePrintConversionException(this, e, serializer);
            }
            serializer.endAttribute();
        }
    }

    /**
     * Emits the same three child elements, in the same order and with the same null checks, as
     * serializeElementBody.
     */
    public void serializeAttributeBody(final XMLSerializer serializer)
        throws SAXException
    {
        if (_Status!= null) {
            serializer.startElement("", "Status");
            serializer.childAsURIs(((JAXBObject) _Status));
            serializer.endNamespaceDecls();
            serializer.childAsAttributes(((JAXBObject) _Status));
            serializer.endAttributes();
            serializer.childAsElementBody(((JAXBObject) _Status));
            serializer.endElement();
        }
        if (_ReportViewerHeader!= null) {
            serializer.startElement("", "ReportViewerHeader");
            serializer.childAsURIs(((JAXBObject) _ReportViewerHeader));
            serializer.endNamespaceDecls();
            serializer.childAsAttributes(((JAXBObject) _ReportViewerHeader));
            serializer.endAttributes();
            serializer.childAsElementBody(((JAXBObject) _ReportViewerHeader));
            serializer.endElement();
        }
        if (_OrderList!= null) {
            serializer.startElement("", "OrderList");
            serializer.childAsURIs(((JAXBObject) _OrderList));
            serializer.endNamespaceDecls();
            serializer.childAsAttributes(((JAXBObject) _OrderList));
            serializer.endAttributes();
            serializer.childAsElementBody(((JAXBObject) _OrderList));
            serializer.endElement();
        }
    }

    /**
     * Adds no namespace URIs of its own, since every name here is written with the same empty
     * namespace argument the Unmarshaller matches on.
     */
    public void serializeURIs(final XMLSerializer serializer)
        throws SAXException
    {
    }

    /**
     * Resolves ReportViewer on the first call and caches it in reportViewerClass. Later calls
     * return the cached Class.
     */
    public java.lang.Class getPrimaryInterface() {
        java.lang.Class theClass;
        if (ReportViewerImpl.reportViewerClass == null) theClass = (ReportViewerImpl.reportViewerClass = ReportViewerImpl.loadClass("[LGartaTro.ReportViewer;", false));
        else theClass = ReportViewerImpl.reportViewerClass;
        return theClass;

    }

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The grammar is deserialized only while the static cache is null. Every call still wraps
        // it in a new REDocumentDeclaration, so validators share the grammar but not their
        // verifier state.
        if (ReportViewerImpl.schemaFragment == null) ReportViewerImpl.schemaFragment = ((com.sun.msv.grammar.Grammar) com.sun.xml.bind.validator.SchemaDeserializer.deserialize(""));
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(ReportViewerImpl.schemaFragment);
    }

    // Resolves the named class; for an array descriptor with type == false, its component type is returned.
    static java.lang.Class loadClass(final java.lang.String name, final boolean type) {
        try {
            // For a descriptor such as "[LGartaTro.ReportViewer;", forName yields the array class
            // ReportViewer[], and getComponentType then gives ReportViewer.
            Class clazz = java.lang.Class.forName(name);
            return type ? clazz : clazz.getComponentType();
        } catch (java.lang.ClassNotFoundException e) {
            // A missing class is rethrown as an Error with the original exception as its cause, so
            // callers do not declare a checked exception.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }

    }

    /**
     * Parser state runs through fixed states. States 0 to 5 read the two version attributes.
     * States 6 to 8 handle Status, 9 to 11 handle ReportViewerHeader, and 12 to 14 handle
     * OrderList. State 15 hands control back to the parent.
     */
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super(context, "----------------");
        }

        /**
         * Lets a caller resume the machine at a given state instead of the one set by the base
         * constructor.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            // The object being filled is the enclosing ReportViewerImpl, so the parsed values land
            // straight in its fields.
            return ReportViewerImpl.this;
        }

        public void enterElement(final java.lang.String ___uri, final java.lang.String ___local, final java.lang.String ___qname, final Attributes __atts)
            throws SAXException
        {
            int attIdx;
            // Skipping states use continue to re-run the switch on the same event. For example,
            // with the attribute SchemaVersionMinor="1" and a first child OrderList, the state
            // goes 0, then 3, then 6, 9 and 12, and finally 13 once OrderList matches.
            do {
                switch (state) {
                    case  0 :
                        // Attributes of this element are taken from the context when the first
                        // event arrives. The value is parsed by eatText0 and removed from the
                        // pending set with eatAttribute.
                        attIdx = context.getAttribute("", "SchemaVersionMinor");
                        if (attIdx >= 0) {
                            final java.lang.String value = context.eatAttribute(attIdx);
                            eatText0(value);
                            state = 3;
                        } else {
                            state = 3;
                        }
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "SchemaVersionMajor");
                        if (attIdx >= 0) {
                            final java.lang.String value = context.eatAttribute(attIdx);
                            eatText1(value);
                            state = 6;
                        } else {
                            state = 6;
                        }
                        continue;
                    case  6 :
                        // Names are compared with ==, which matches only if the parser passes the
                        // same String instances as these literals, for example interned names.
                        if ((("Status" == ___local)&&("" == ___uri))) {
                            // The pushed attributes stay on the context until leaveElement pops
                            // them in state 8. States 9/11 and 12/14 follow the same push and pop
                            // pattern.
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return ;
                        }
                        state = 9;
                        continue;
                    case  7 :
                        // Inside Status only a statusCode element starts the child. A StatusImpl
                        // handler takes over and returns control in state 8. Any other element
                        // falls through to the base class handler.
                        if ((("statusCode" == ___local)&&("" == ___uri))) {
                            _Status = ((StatusImpl) spawnChildFromEnterElement((((ReportViewerImpl.statusImplClass == null)?(ReportViewerImpl.statusImplClass = ReportViewerImpl.loadClass("[LGartaTro.impl.StatusImpl;", false)):ReportViewerImpl.statusImplClass)), 8, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  9 :
                        if ((("ReportViewerHeader" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 10;
                            return ;
                        }
                        state = 12;
                        continue;
                    case  10 :
                        attIdx = context.getAttribute("", "iheMode");
                        // When an iheMode attribute is still pending, it is consumed and the
                        // element event is re-sent to the context's current handler instead of
                        // being matched here.
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if ((("Patient" == ___local)&&("" == ___uri))) {
                            // A Patient element starts the ReportViewerHeaderImpl child, which
                            // returns control in state 11.
                            _ReportViewerHeader = ((ReportViewerHeaderImpl) spawnChildFromEnterElement((((ReportViewerImpl.reportViewerHeaderImplClass == null)?(ReportViewerImpl.reportViewerHeaderImplClass = ReportViewerImpl.loadClass("[LGartaTro.impl.ReportViewerHeaderImpl;", false)):ReportViewerImpl.reportViewerHeaderImplClass)), 11, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        break;
                    case  12 :
                        if ((("OrderList" == ___local)&&("" == ___uri))) {
                            context.pushAttributes(__atts, false);
                            state = 13;
                            return ;
                        }
                        state = 15;
                        continue;
                    case  13 :
                        attIdx = context.getAttribute("", "numberOfOrders");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                            return ;
                        }
                        if ((("Order" == ___local)&&("" == ___uri))) {
                            _OrderList = ((OrderListImpl) spawnChildFromEnterElement((((ReportViewerImpl.orderListImplClass == null)?(ReportViewerImpl.orderListImplClass = ReportViewerImpl.loadClass("[LGartaTro.impl.OrderListImpl;", false)):ReportViewerImpl.orderListImplClass)), 14, ___uri, ___local, ___qname, __atts));
                            return ;
                        }
                        // Any other first content inside OrderList also spawns an OrderListImpl,
                        // so the OrderList child is created whether or not an Order element comes
                        // first.
                        _OrderList = ((OrderListImpl) spawnChildFromEnterElement((((ReportViewerImpl.orderListImplClass == null)?(ReportViewerImpl.orderListImplClass = ReportViewerImpl.loadClass("[LGartaTro.impl.OrderListImpl;", false)):ReportViewerImpl.orderListImplClass)), 14, ___uri, ___local, ___qname, __atts));
                        return ;
                    case  15 :
                        // After OrderList, or once all three optional children have been skipped,
                        // any further element belongs to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                }
                // Reached only through break, when the current state cannot accept this element.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            } while (true);
        }

        private final void eatText0(java.lang.String value)
            throws SAXException
        {
            try {
                // Whitespace is collapsed before parsing, so " 12 " becomes 12. If parsing throws,
                // neither the value nor has_SchemaVersionMinor changes, and the error goes to
                // handleParseConversionException.
                _SchemaVersionMinor = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                ReportViewerImpl.this.has_SchemaVersionMinor = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        private final void eatText1(java.lang.String value)
            throws SAXException
        {
            try {
                // Same as eatText0 but for the major version. For example, "3" sets
                // _SchemaVersionMajor to 3 and marks it present.
                _SchemaVersionMajor = javax.xml.bind.DatatypeConverter.parseInt(com.sun.xml.bind.WhiteSpaceProcessor.collapse(value));
                ReportViewerImpl.this.has_SchemaVersionMajor = true;
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

        public void leaveElement(final java.lang.String ___uri, final java.lang.String ___local, final java.lang.String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "SchemaVersionMinor");
                        if (attIdx >= 0) {
                            final java.lang.String value = context.eatAttribute(attIdx);
                            eatText0(value);
                            state = 3;
                        } else {
                            state = 3;
                        }
                        continue;
                    case  3 :
                        attIdx = context.getAttribute("", "SchemaVersionMajor");
                        if (attIdx >= 0) {
                            final java.lang.String value = context.eatAttribute(attIdx);
                            eatText1(value);
                            state = 6;
                        } else {
                            state = 6;
                        }
                        continue;
                    case  6 :
                        // An end tag seen in state 6 means Status was absent, so the machine moves
                        // on through the optional children toward state 15.
                        state = 9;
                        continue;
                    case  8 :
                        if ((("Status" == ___local)&&("" == ___uri))) {
                            // Pops the attributes pushed when Status was entered, which keeps the
                            // context's attribute stack balanced.
                            context.popAttributes();
                            state = 9;
                            return ;
                        }
                        break;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        attIdx = context.getAttribute("", "iheMode");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  11 :
                        if ((("ReportViewerHeader" == ___local)&&("" == ___uri))) {
                            context.popAttributes();
                            state = 12;
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  13 :
                        attIdx = context.getAttribute("", "numberOfOrders");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                            return ;
                        }
                        // An OrderList that closes with no content, such as <OrderList/>, still
                        // gets an OrderListImpl, so _OrderList is non-null after parsing it.
                        _OrderList = ((OrderListImpl) spawnChildFromLeaveElement((((ReportViewerImpl.orderListImplClass == null)?(ReportViewerImpl.orderListImplClass = ReportViewerImpl.loadClass("[LGartaTro.impl.OrderListImpl;", false)):ReportViewerImpl.orderListImplClass)), 14, ___uri, ___local, ___qname));
                        return ;
                    case  14 :
                        if ((("OrderList" == ___local)&&("" == ___uri))) {
                            // Closing OrderList ends the children. State 15 then passes the
                            // parent's own end tag back to the parent.
                            context.popAttributes();
                            state = 15;
                            return ;
                        }
                        break;
                    case  15 :
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        public void enterAttribute(final java.lang.String ___uri, final java.lang.String ___local, final java.lang.String ___qname)
            throws SAXException
        {
            do {
                switch (state) {
                    case  0 :
                        // A SchemaVersionMinor attribute moves to state 1, where handleText parses
                        // its value. leaveAttribute then leaves state 2 for state 3.
                        if ((("SchemaVersionMinor" == ___local)&&("" == ___uri))) {
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue;
                    case  3 :
                        if ((("SchemaVersionMajor" == ___local)&&("" == ___uri))) {
                            state = 4;
                            return ;
                        }
                        state = 6;
                        continue;
                    case  6 :
                        state = 9;
                        continue;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        if ((("iheMode" == ___local)&&("" == ___uri))) {
                            // An iheMode attribute on ReportViewerHeader starts the header child
                            // right away, and that child returns control in state 11.
                            _ReportViewerHeader = ((ReportViewerHeaderImpl) spawnChildFromEnterAttribute((((ReportViewerImpl.reportViewerHeaderImplClass == null)?(ReportViewerImpl.reportViewerHeaderImplClass = ReportViewerImpl.loadClass("[LGartaTro.impl.ReportViewerHeaderImpl;", false)):ReportViewerImpl.reportViewerHeaderImplClass)), 11, ___uri, ___local, ___qname));
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  13 :
                        if ((("numberOfOrders" == ___local)&&("" == ___uri))) {
                            _OrderList = ((OrderListImpl) spawnChildFromEnterAttribute((((ReportViewerImpl.orderListImplClass == null)?(ReportViewerImpl.orderListImplClass = ReportViewerImpl.loadClass("[LGartaTro.impl.OrderListImpl;", false)):ReportViewerImpl.orderListImplClass)), 14, ___uri, ___local, ___qname));
                            return ;
                        }
                        // Any attribute on OrderList, named numberOfOrders or not, starts the
                        // OrderListImpl child, which returns control in state 14.
                        _OrderList = ((OrderListImpl) spawnChildFromEnterAttribute((((ReportViewerImpl.orderListImplClass == null)?(ReportViewerImpl.orderListImplClass = ReportViewerImpl.loadClass("[LGartaTro.impl.OrderListImpl;", false)):ReportViewerImpl.orderListImplClass)), 14, ___uri, ___local, ___qname));
                        return ;
                    case  15 :
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        public void leaveAttribute(final java.lang.String ___uri, final java.lang.String ___local, final java.lang.String ___qname)
            throws SAXException
        {
            int attIdx;
            do {
                switch (state) {
                    case  0 :
                        attIdx = context.getAttribute("", "SchemaVersionMinor");
                        if (attIdx >= 0) {
                            final java.lang.String value = context.eatAttribute(attIdx);
                            eatText0(value);
                            state = 3;
                        } else {
                            state = 3;
                        }
                        continue;
                    case  2 :
                        // Closes the minor version attribute after handleText parsed it in state
                        // 1. Major uses states 4 and 5 the same way.
                        if ((("SchemaVersionMinor" == ___local)&&("" == ___uri))) {
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        attIdx = context.getAttribute("", "SchemaVersionMajor");
                        if (attIdx >= 0) {
                            final java.lang.String value = context.eatAttribute(attIdx);
                            eatText1(value);
                            state = 6;
                        } else {
                            state = 6;
                        }
                        continue;
                    case  5 :
                        if ((("SchemaVersionMajor" == ___local)&&("" == ___uri))) {
                            state = 6;
                            return ;
                        }
                        break;
                    case  6 :
                        state = 9;
                        continue;
                    case  9 :
                        state = 12;
                        continue;
                    case  10 :
                        attIdx = context.getAttribute("", "iheMode");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        break;
                    case  12 :
                        state = 15;
                        continue;
                    case  13 :
                        attIdx = context.getAttribute("", "numberOfOrders");
                        if (attIdx >= 0) {
                            context.consumeAttribute(attIdx);
                            context.getCurrentHandler().leaveAttribute(___uri, ___local, ___qname);
                            return ;
                        }
                        // As in leaveElement, an OrderList with nothing else pending still gets
                        // its child object created.
                        _OrderList = ((OrderListImpl) spawnChildFromLeaveAttribute((((ReportViewerImpl.orderListImplClass == null)?(ReportViewerImpl.orderListImplClass = ReportViewerImpl.loadClass("[LGartaTro.impl.OrderListImpl;", false)):ReportViewerImpl.orderListImplClass)), 14, ___uri, ___local, ___qname));
                        return ;
                    case  15 :
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            } while (true);
        }

        public void handleText(final java.lang.String value)
            throws SAXException
        {
            try {
                int attIdx;
                do {
                    switch (state) {
                        case  0 :
                            attIdx = context.getAttribute("", "SchemaVersionMinor");
                            if (attIdx >= 0) {
                                // A local name v keeps the pending attribute's value apart from
                                // the text value passed in.
                                final java.lang.String v = context.eatAttribute(attIdx);
                                eatText0(v);
                                state = 3;
                            } else {
                                state = 3;
                            }
                            continue;
                        case  1 :
                            eatText0(value);
                            state = 2;
                            return ;
                        case  3 :
                            attIdx = context.getAttribute("", "SchemaVersionMajor");
                            if (attIdx >= 0) {
                                final java.lang.String v = context.eatAttribute(attIdx);
                                eatText1(v);
                                state = 6;
                            } else {
                                state = 6;
                            }
                            continue;
                        case  4 :
                            eatText1(value);
                            state = 5;
                            return ;
                        case  6 :
                            state = 9;
                            // Inside this switch, break only leaves the switch, so the while loop
                            // re-runs it with the new state, just as continue does elsewhere.
                            break;
                        case  9 :
                            state = 12;
                            break;
                        case  10 :
                            attIdx = context.getAttribute("", "iheMode");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text inside ReportViewerHeader before its child starts is dropped
                            // when no iheMode attribute is pending.
                            return ;
                        case  12 :
                            state = 15;
                            break;
                        case  13 :
                            attIdx = context.getAttribute("", "numberOfOrders");
                            if (attIdx >= 0) {
                                context.consumeAttribute(attIdx);
                                context.getCurrentHandler().text(value);
                                return ;
                            }
                            // Text as the first content of OrderList also creates the
                            // OrderListImpl child and passes the text to it.
                            _OrderList = ((OrderListImpl) spawnChildFromText((((ReportViewerImpl.orderListImplClass == null)?(ReportViewerImpl.orderListImplClass = ReportViewerImpl.loadClass("[LGartaTro.impl.OrderListImpl;", false)):ReportViewerImpl.orderListImplClass)), 14, value));
                            return ;
                        case  15 :
                            revertToParentFromText(value);
                            return ;
                        default:
                            // Text in any state not listed, such as 7, 8, 11 or 14, is ignored
                            // here.
                            return ;
                    }
                } while (true);
            } catch (java.lang.RuntimeException e) {
                // A RuntimeException raised while handling text is passed, along with the text, to
                // the base class's unexpected-text handler instead of propagating.
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
