/*
 * Stand-in for the app's web service, which can't be reached from here: a small JDK-only HTTP server
 * that serves the calls the app makes, from its own data files, and records each submission it
 * accepts. SOAP 1.1 in the ASMX style (namespace http://tempuri.org/), results as JSON text:
 *   AuthenticateLogin.asmx   GetData(UserName, Password)  {"status":"True"} or {"status":"False"}
 *   ApplicationData.asmx     GetApps_UserWise(UserName)   {"app":[{"Name":APPNO},...]}
 *                            GetAppDataNEW(appno)         the application's data file, or {}
 *   Insert_AppGPSData.asmx/InsertAppData (JSON POST)      {"d":"Record Saved Successfully"} or {"d":...}
 * It routes by path alone, so the app reaches it with its addresses unchanged when the JVM's
 * http.proxyHost and http.proxyPort point at it.
 * Data: DATA_DIR/users.txt ("user password APPNO..." a line) and DATA_DIR/apps/APPNO.json.
 * Run: java stubs/service/stub/ServiceStub.java PORT [DATA_DIR]   (DATA_DIR defaults to stubs/service/data)
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ServiceStub {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final Pattern APP_NO = Pattern.compile("\"AppNo\"\\s*:\\s*\"([^\"]*)\"");

    /** User name, then its password followed by its application numbers. */
    private final Map<String, List<String>> users = new HashMap<>();
    /** Application number, then the JSON text that GetAppDataNEW answers. */
    private final Map<String, String> apps = new HashMap<>();
    /** The bodies of the submissions it accepted, in order. */
    public final List<String> accepted = Collections.synchronizedList(new ArrayList<>());
    /** Milliseconds that each reply waits before it is sent (tests set it to play a slow service). */
    public volatile long delay;
    private HttpServer server;

    public ServiceStub(Path data) throws IOException {
        for (String line : Files.readAllLines(data.resolve("users.txt"), StandardCharsets.UTF_8)) {
            String[] words = line.trim().split("\\s+");
            if (words.length >= 2 && !words[0].startsWith("#")) {
                users.put(words[0], Arrays.asList(words).subList(1, words.length));
            }
        }
        try (DirectoryStream<Path> files = Files.newDirectoryStream(data.resolve("apps"), "*.json")) {
            for (Path file : files) {
                apps.put(file.getFileName().toString().replace(".json", ""), Files.readString(file));
            }
        }
    }

    /** Starts serving on 127.0.0.1 at this port (0: any free one) and gives the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = "text/xml; charset=utf-8";
        int status = 200;
        String reply;
        try {
            Thread.sleep(delay);
            if (path.endsWith("/insert_appgpsdata.asmx/insertappdata")) {
                type = "application/json; charset=utf-8";
                reply = submit(body);
            } else if (path.endsWith("/authenticatelogin.asmx") || path.endsWith("/applicationdata.asmx")) {
                reply = soap(body);
            } else {
                status = 404;
                type = "text/plain";
                reply = "Not found: " + path;
            }
        } catch (Exception e) {
            status = 500;
            reply = envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>");
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String submit(String body) {
        Matcher appNo = APP_NO.matcher(body);
        if (appNo.find() && apps.containsKey(appNo.group(1))) {
            accepted.add(body);
            System.out.println("Accepted the record of " + appNo.group(1));
            return "{\"d\":\"Record Saved Successfully\"}";
        }
        return "{\"d\":\"Application No. is not valid.\"}";
    }

    /** Answers one SOAP call: the operation is the Body's first element, its children the parameters. */
    private String soap(String body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element call = firstElement(factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagNameNS(ENV, "Body").item(0));
        if (call == null) {
            throw new IllegalArgumentException("No operation in the request");
        }
        Map<String, String> parameters = new HashMap<>();
        for (Element p = firstElement(call); p != null; p = nextElement(p)) {
            parameters.put(p.getLocalName(), p.getTextContent());
        }
        String operation = call.getLocalName();
        String result;
        if (operation.equals("GetData")) {
            List<String> user = users.get(parameters.get("UserName"));
            boolean valid = user != null && user.get(0).equals(parameters.get("Password"));
            result = "{\"status\":\"" + (valid ? "True" : "False") + "\"}";
        } else if (operation.equals("GetApps_UserWise")) {
            List<String> user = users.get(parameters.get("UserName"));
            StringBuilder list = new StringBuilder();
            for (String app : user == null ? Collections.<String>emptyList() : user.subList(1, user.size())) {
                list.append(list.length() == 0 ? "" : ",").append("{\"Name\":\"").append(app).append("\"}");
            }
            result = "{\"app\":[" + (list.length() == 0 ? "{\"Name\":\"No Application No.\"}" : list) + "]}";
        } else if (operation.equals("GetAppDataNEW")) {
            result = apps.getOrDefault(parameters.get("appno"), "{}");
        } else {
            throw new IllegalArgumentException("Unknown operation " + operation);
        }
        return envelope("<" + operation + "Response xmlns=\"http://tempuri.org/\"><" + operation + "Result>" + escape(result)
                + "</" + operation + "Result></" + operation + "Response>");
    }

    private static String envelope(String content) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + content + "</soap:Body></soap:Envelope>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Element firstElement(Node parent) {
        return elementFrom(parent == null ? null : parent.getFirstChild());
    }

    private static Element nextElement(Node node) {
        return elementFrom(node.getNextSibling());
    }

    /** The first element among this node and its following siblings. */
    private static Element elementFrom(Node n) {
        while (n != null && !(n instanceof Element)) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs/service/stub/ServiceStub.java PORT [DATA_DIR]");
            System.exit(2);
        }
        ServiceStub stub = new ServiceStub(Paths.get(args.length > 1 ? args[1] : "stubs/service/data"));
        System.out.println("Service stand-in listening on 127.0.0.1:" + stub.start(Integer.parseInt(args[0])));
    }
}
