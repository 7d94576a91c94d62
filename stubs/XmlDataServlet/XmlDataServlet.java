/*
 * Stand-in for the XmlDataServlet, the server the report viewer reads its data from, which can't
 * be had here. A small working replacement on the JDK's HTTP server that serves the users and
 * patients of its data folder (users/<username>.xml: UserXml documents; patients/*.xml: GartaTro
 * documents, one patient and all its orders each):
 *   GET  /XmlDataServlet/XmlDataServlet.Execute?action=getUser&username=U   the user, or ERROR
 *   GET  /XmlDataServlet/XmlDataServlet.Execute?accessionNumber=A[&username=U]
 *        the report data of the patient who has that order (gzip, schema version headers); for an
 *        accession it does not hold, the patient named by patientId=, with no orders
 *   GET  /img/upperClientLogo.gif                                            a blank logo
 *   POST /Eit/Eit.Execute action=set&accession=&username=&hostname=&phone1=&phone2=&text=
 *        adds the impression to the order (kept in memory while the server runs)
 * Start: java XmlDataServlet.XmlDataServlet <port> <data folder>
 */
package XmlDataServlet;

import BrineVik.ImpressionsFormatter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlDataServlet {

    private final Map mUsers = new HashMap();     // username -> UserXml document
    private final List mPatients = new ArrayList(); // GartaTro documents
    private final DocumentBuilder mBuilder;
    private final HttpServer mServer;

    public XmlDataServlet(int port, File dataFolder) throws Exception {
        mBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        File[] users = new File(dataFolder, "users").listFiles();
        for (int i = 0; i < users.length; i++) {
            Document user = mBuilder.parse(users[i]);
            mUsers.put(text(user.getDocumentElement(), "username"), user);
        }
        File[] patients = new File(dataFolder, "patients").listFiles();
        for (int i = 0; i < patients.length; i++) {
            mPatients.add(mBuilder.parse(patients[i]));
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/XmlDataServlet/XmlDataServlet.Execute", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map query = parseForm(exchange.getRequestURI().getRawQuery());
                if ("getUser".equals(query.get("action"))) {
                    send(exchange, serialize(getUser((String) query.get("username"))), false);
                } else {
                    send(exchange, serialize(getReportData(query)), true);
                }
            }
        });
        mServer.createContext("/img/upperClientLogo.gif", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                ByteArrayOutputStream gif = new ByteArrayOutputStream();
                BufferedImage logo = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
                logo.getGraphics().fillRect(0, 0, 120, 40); // blank: white
                ImageIO.write(logo, "gif", gif);
                exchange.getResponseHeaders().set("Content-Type", "image/gif");
                send(exchange, gif.toByteArray(), false);
            }
        });
        mServer.createContext("/Eit/Eit.Execute", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
                send(exchange, (addImpression(parseForm(body)) + "\n").getBytes(StandardCharsets.ISO_8859_1), false);
            }
        });
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /** Form or query fields, decoded as ISO-8859-1 (as the client encodes them). */
    static Map parseForm(String form) {
        Map fields = new HashMap();
        String[] pairs = form == null ? new String[0] : form.split("&");
        for (int i = 0; i < pairs.length; i++) {
            int equals = pairs[i].indexOf('=');
            if (equals > 0) {
                fields.put(pairs[i].substring(0, equals),
                           URLDecoder.decode(pairs[i].substring(equals + 1), StandardCharsets.ISO_8859_1));
            }
        }
        return fields;
    }

    private synchronized Document getUser(String username) {
        Document user = (Document) mUsers.get(username);
        Document answer = mBuilder.newDocument();
        Element root = add(answer, answer, "root");
        root.setAttribute("SchemaVersionMajor", "2");
        root.setAttribute("SchemaVersionMinor", "0");
        if (user == null) {
            addStatus(root, "status", "FAILED_AUTHENTICATION_PASSWORD").setTextContent("Unknown user " + username);
        } else {
            addStatus(root, "status", null);
            root.appendChild(answer.importNode(child(user.getDocumentElement(), "user"), true));
        }
        return answer;
    }

    private synchronized Document getReportData(Map query) {
        Document answer = mBuilder.newDocument();
        Element root = add(answer, answer, "ReportViewerRoot");
        root.setAttribute("SchemaVersionMajor", "2");
        root.setAttribute("SchemaVersionMinor", "3");
        String username = (String) query.get("username");
        if (username != null && !mUsers.containsKey(username)) {
            addStatus(root, "Status", "FAILED_AUTHENTICATION_SID").setTextContent("No session for user " + username);
            return answer;
        }
        Element patient = findPatient((String) query.get("accessionNumber"));
        boolean withOrders = patient != null;
        for (int i = 0; patient == null && i < mPatients.size(); i++) {
            Element held = ((Document) mPatients.get(i)).getDocumentElement();
            if (child(held, "Patient").getAttribute("id").equals(query.get("patientId"))) {
                patient = held;
            }
        }
        if (patient == null) {
            addStatus(root, "Status", "").setTextContent("No patient for accession " + query.get("accessionNumber"));
            return answer;
        }
        addStatus(root, "Status", null);
        Element header = (Element) root.appendChild(answer.importNode(child(patient, "ReportViewerHeader"), true));
        Element orders = (Element) root.appendChild(answer.importNode(child(patient, "OrderList"), true));
        Element headerList = child(header, "OrderHeaderList");
        if (!withOrders) {
            removeAll(headerList, "OrderHeader");
            removeAll(orders, "Order");
        }
        headerList.setAttribute("numberOfOrderHeaders", "" + headerList.getElementsByTagName("OrderHeader").getLength());
        orders.setAttribute("numberOfOrders", "" + orders.getElementsByTagName("Order").getLength());
        return answer;
    }

    /** @return the answer: "OK", or a line saying why the impression was not added */
    private synchronized String addImpression(Map form) {
        String text = (String) form.get("text");
        if (!"set".equals(form.get("action"))) {
            return "ERROR: unknown action " + form.get("action");
        }
        if (text == null || text.trim().length() == 0) {
            return "ERROR: empty impression text";
        }
        Element order = findOrder(findPatient((String) form.get("accession")), (String) form.get("accession"));
        if (order == null) {
            return "ERROR: unknown accession " + form.get("accession");
        }
        Document user = (Document) mUsers.get(form.get("username"));
        Element userElement = user == null ? null : user.getDocumentElement();
        String impression = ImpressionsFormatter.impressionToHtml(text,
            text(userElement, "lastName"), text(userElement, "firstName"), (String) form.get("username"),
            new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
            (String) form.get("hostname"), (String) form.get("phone1"), (String) form.get("phone2"));
        Element element = child(order, "impression");
        String current = element.getTextContent();
        int body = current.indexOf("<body>\n");
        if (current.trim().length() == 0) {
            element.setTextContent(ImpressionsFormatter.addHtmlStyleAndBodyTags(impression));
        } else if (body >= 0) {
            element.setTextContent(current.substring(0, body + 7) + impression + "<p>\n" + current.substring(body + 7));
        } else {
            element.setTextContent(impression + "<p>\n" + current);
        }
        return "OK";
    }

    /** @return the root element of the patient who has the order, or null */
    private Element findPatient(String accession) {
        for (int i = 0; i < mPatients.size(); i++) {
            Element patient = ((Document) mPatients.get(i)).getDocumentElement();
            if (findOrder(patient, accession) != null) {
                return patient;
            }
        }
        return null;
    }

    private static Element findOrder(Element patient, String accession) {
        NodeList orders = patient == null ? null : patient.getElementsByTagName("Order");
        for (int i = 0; orders != null && i < orders.getLength(); i++) {
            Element order = (Element) orders.item(i);
            if (order.getAttribute("accession").equalsIgnoreCase(accession)) {
                return order;
            }
        }
        return null;
    }

    private static void removeAll(Element parent, String name) {
        NodeList children = parent.getElementsByTagName(name);
        while (children.getLength() > 0) {
            parent.removeChild(children.item(0));
        }
    }

    /** Adds the status; with an error code ("" for none), an ERROR status whose details element is returned. */
    private static Element addStatus(Element root, String name, String errorCode) {
        Document document = root.getOwnerDocument();
        Element status = add(document, root, name);
        add(document, status, "statusCode").setTextContent(errorCode == null ? "OK" : "ERROR");
        if (errorCode == null) {
            return null;
        }
        if (errorCode.length() > 0) {
            add(document, status, "errorCode").setTextContent(errorCode);
        }
        return add(document, status, "details");
    }

    private static Element add(Document document, org.w3c.dom.Node parent, String name) {
        return (Element) parent.appendChild(document.createElement(name));
    }

    private static Element child(Element parent, String name) {
        return (Element) parent.getElementsByTagName(name).item(0);
    }

    private static String text(Element parent, String name) {
        Element child = parent == null ? null : child(parent, name);
        return child == null ? null : child.getTextContent();
    }

    private static byte[] serialize(Document document) throws IOException {
        try {
            ByteArrayOutputStream xml = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
            return xml.toByteArray();
        } catch (javax.xml.transform.TransformerException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, byte[] content, boolean reportData) throws IOException {
        if (reportData) {
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(compressed);
            gzip.write(content);
            gzip.close();
            content = compressed.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.getResponseHeaders().set("Syrobex-Schema-Version-Major", "2");
            exchange.getResponseHeaders().set("Syrobex-Schema-Version-Minor", "3");
        }
        exchange.sendResponseHeaders(200, content.length);
        OutputStream out = exchange.getResponseBody();
        out.write(content);
        out.close();
    }

    public static void main(String[] args) throws Exception {
        new XmlDataServlet(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("XmlDataServlet stand-in listening on 127.0.0.1:" + args[0]);
    }
}
