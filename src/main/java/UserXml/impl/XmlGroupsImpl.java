/*
 * Holds an ordered list of strings and maps it to and from XML as a run of unqualified group
 * elements, each carrying one string as its text. Serialization walks the list in order and writes
 * one group element per item. Unmarshalling runs the inner Unmarshaller state machine, which
 * appends the text of each group element to the same list that getGroupList exposes. The list is
 * created by the constructor through initFields, so it is never null once an instance exists.
 */
package UserXml.impl;

public class XmlGroupsImpl implements UserXml.XmlGroups, com.sun.xml.bind.JAXBObject, XmlSchema.generated.impl.runtime.UnmarshallableObject, XmlSchema.generated.impl.runtime.XMLSerializable, XmlSchema.generated.impl.runtime.ValidatableObject {

    /**
     * Backing list shared by the getter, both serialization passes and the unmarshaller; items
     * must be Strings, because serialization casts each one.
     */
    protected com.sun.xml.bind.util.ListImpl _GroupList;

    private final void initFields() {
        _GroupList = new com.sun.xml.bind.util.ListImpl(new java.util.ArrayList());
    }

    public XmlGroupsImpl() {
        super();
        this.initFields();
    }

    /**
     * Returns the field itself rather than a copy, so anything a caller adds is what serialization
     * later writes.
     */
    public java.util.List getGroupList() {
        return _GroupList;
    }

    /**
     * Each call builds a fresh handler bound to this instance, so parsed text lands in this
     * object's list.
     */
    public XmlSchema.generated.impl.runtime.UnmarshallingEventHandler createUnmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
        return new Unmarshaller(context);
    }

    public void serializeElementBody(XmlSchema.generated.impl.runtime.XMLSerializer serializer)
        throws org.xml.sax.SAXException
    {
        {
            // For a list of "a" and "b" this writes <group>a</group><group>b</group>; an empty
            // list writes nothing. len is read once before the loop starts.
            int idx = 0;
            final int len = _GroupList.size();
            while (idx!= len) {
                {
                    // The empty namespace URI matches the unqualified name that the unmarshaller
                    // accepts.
                    serializer.startElement("", "group");
                    // the namespace and attribute passes only advance their own copy of the index
                    int nsIdx = idx;
                    try {
                        nsIdx++;
                    } catch (Exception e) {
                        XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, serializer);
                    }
                    serializer.endNamespaceDecls();
                    int attIdx = idx;
                    try {
                        attIdx++;
                    } catch (Exception e) {
                        XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, serializer);
                    }
                    serializer.endAttributes();
                    try {
                        // idx advances inside the get call before the cast and the write, so after
                        // a non-String item or a failed write the error handler runs and the loop
                        // still moves to the next index instead of repeating this one.
                        serializer.text(((java.lang.String) _GroupList.get(idx++)));
                    } catch (Exception e) {
                        XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, serializer);
                    }
                    serializer.endElement();
                }
            }
        }
    }

    /**
     * Emits no attributes; the list size is read and the result discarded.
     */
    public void serializeAttributes(XmlSchema.generated.impl.runtime.XMLSerializer serializer)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        _GroupList.size();
    }

    /**
     * Writes the same group elements as serializeElementBody, by the same steps.
     */
    public void serializeAttributeBody(XmlSchema.generated.impl.runtime.XMLSerializer serializer)
        throws org.xml.sax.SAXException
    {
        {
            int idx = 0;
            final int len = _GroupList.size();
            while (idx!= len) {
                {
                    serializer.startElement("", "group");
                    // the namespace and attribute passes only advance their own copy of the index
                    int nsIdx = idx;
                    try {
                        nsIdx++;
                    } catch (Exception e) {
                        XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, serializer);
                    }
                    serializer.endNamespaceDecls();
                    int attIdx = idx;
                    try {
                        attIdx++;
                    } catch (Exception e) {
                        XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, serializer);
                    }
                    serializer.endAttributes();
                    try {
                        serializer.text(((java.lang.String) _GroupList.get(idx++)));
                    } catch (Exception e) {
                        XmlSchema.generated.impl.runtime.Util.handlePrintConversionException(this, e, serializer);
                    }
                    serializer.endElement();
                }
            }
        }
    }

    /**
     * Declares no namespace URIs; the list size is read and discarded.
     */
    public void serializeURIs(XmlSchema.generated.impl.runtime.XMLSerializer serializer)
        throws org.xml.sax.SAXException
    {
        int idx = 0;
        _GroupList.size();
    }

    public java.lang.Class getPrimaryInterface() {
        return (PRIMARY_INTERFACE_CLASS());
    }

    private static com.sun.msv.grammar.Grammar schemaFragment = null;

    public com.sun.msv.verifier.DocumentDeclaration createRawValidator() {
        // The grammar is loaded on first use and kept in the static field for every instance, but
        // each call still wraps it in a new declaration object.
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public final static java.lang.Class version = (UserXml.impl.JAXBVersion.class);

    private final static java.lang.Class PRIMARY_INTERFACE_CLASS() {
        return (UserXml.XmlGroups.class);
    }

    /**
     * States: 0 start, 1 inside a group element, 2 after its text, 3 between group elements.
     */
    public class Unmarshaller
        extends XmlSchema.generated.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        /**
         * The enclosing object, whose list receives the unmarshalled strings.
         */
        public java.lang.Object owner() {
            return XmlGroupsImpl.this;
        }

        public Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        /**
         * Runs the public constructor first and then overwrites the state, so a handler can resume
         * partway through the sequence.
         */
        protected Unmarshaller(XmlSchema.generated.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public void enterElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname, org.xml.sax.Attributes __atts)
            throws org.xml.sax.SAXException
        {
            // In state 0 a group element moves to state 1 and its attributes are pushed so that
            // leaveElement can pop them; any other element moves to state 3 and is retried there.
            // State 3 leaves the switch for the group check below, so further group siblings are
            // accepted and any other element goes back to the parent handler. States 1 and 2 fall
            // through to the superclass.
            outer: while (true) {
                switch (state) {
                    case  0 :
                        // == compares references, so a match needs the name and URI to arrive as
                        // the same interned instances as these literals.
                        if (("group" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        state = 3;
                        continue outer;
                    case  3 :
                        break outer;
                }
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
            if (("group" == ___local)&&("" == ___uri)) {
                context.pushAttributes(__atts, true);
                state = 1;
                return ;
            }
            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
            return ;
        }

        public void leaveElement(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            // Only state 2 closing a group pops the attributes and returns to state 3, ready for
            // the next sibling. An end tag in state 3 ends the list and goes to the parent.
            // Example: <group>x</group> moves 0 to 1 on the start tag, 1 to 2 on the text and 2 to
            // 3 on the end tag.
            outer: while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue outer;
                    case  2 :
                        if (("group" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    case  3 :
                        break outer;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
            revertToParentFromLeaveElement(___uri, ___local, ___qname);
            return ;
        }

        public void enterAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            // No attribute is accepted here: state 0 moves to state 3, which hands the attribute
            // back to the parent, and the other states defer to the superclass.
            outer: while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue outer;
                    case  3 :
                        break outer;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return ;
            }
            revertToParentFromEnterAttribute(___uri, ___local, ___qname);
            return ;
        }

        public void leaveAttribute(java.lang.String ___uri, java.lang.String ___local, java.lang.String ___qname)
            throws org.xml.sax.SAXException
        {
            // Mirrors enterAttribute: state 0 moves to state 3, state 3 returns to the parent, and
            // the rest go to the superclass.
            outer: while (true) {
                switch (state) {
                    case  0 :
                        state = 3;
                        continue outer;
                    case  3 :
                        break outer;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return ;
            }
            revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
            return ;
        }

        public void handleText(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            // Text in state 1 is the content of a group element and is stored before moving to
            // state 2. In state 3 the text belongs to the parent. Text in state 2 leaves the loop
            // without any effect. A RuntimeException raised while storing is passed to
            // handleUnexpectedTextException.
            while (true) {
                try {
                    switch (state) {
                        case  0 :
                            state = 3;
                            continue;
                        case  1 :
                            eatText0(value);
                            state = 2;
                            return ;
                        case  3 :
                            revertToParentFromText(value);
                            return ;
                    }
                } catch (java.lang.RuntimeException e) {
                    handleUnexpectedTextException(value, e);
                    return ;
                }
                break;
            }
        }

        /**
         * Appends the raw text unchanged; an exception from the list is passed to
         * handleParseConversionException rather than escaping.
         */
        private void eatText0(java.lang.String value)
            throws org.xml.sax.SAXException
        {
            try {
                _GroupList.add(value);
            } catch (java.lang.Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
