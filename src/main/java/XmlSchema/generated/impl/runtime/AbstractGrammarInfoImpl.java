/*
 * Provides the shared grammar loading for grammar-info classes. It deserializes a stored grammar
 * from a resource next to the concrete subclass. Subclasses supply the element recognition,
 * implementation lookup, unmarshaller creation and probe points.
 */
package XmlSchema.generated.impl.runtime;

import com.sun.msv.grammar.Grammar;
import com.sun.xml.bind.GrammarImpl;
import com.sun.xml.bind.Messages;

import javax.xml.bind.JAXBException;

public abstract class AbstractGrammarInfoImpl implements GrammarInfo {
    public abstract boolean recognize( String nsUri, String localName );
    public abstract Class getDefaultImplementation(Class javaInterface);
    public abstract UnmarshallingEventHandler createUnmarshaller(String nsUri, String localName, UnmarshallingContext context);
    public abstract String[] getProbePoints();

public Grammar getGrammar() throws JAXBException {
    try {
        // getClass() is the runtime subclass, so "bgm.ser" is looked up in that subclass's
        // package.
        java.io.InputStream is = getClass().getResourceAsStream("bgm.ser");
        if(is==null)
            throw new JAXBException(
                Messages.format("GrammarInfo.NoBGM",
                getClass().getName().replace('.','/')));
        java.io.ObjectInputStream ois = new java.io.ObjectInputStream(is);
        GrammarImpl g = (GrammarImpl)ois.readObject();
        ois.close();
        // The grammar is connected with an array holding only itself.
        g.connect(new Grammar[]{g});
        return g;
    } catch( Exception e ) {
        throw new JAXBException(
            Messages.format("GrammarInfo.UnableToReadBGM"), e );
    }
}
}
