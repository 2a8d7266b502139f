// Replacement for the app's web service, which can't be had here: a small working server on a
// loopback port (JDK only), answering each path the app posts to from its data file (data.txt
// beside it) and from what it has been told since it started. Run alone: WebService.main(port).
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The constructor loads the data file once and starts the server. After that, handle serves each
 * request: it parses the form body, answer dispatches on the URI path, and the JSON reply is built
 * by string concatenation.
 */
public final class WebService {
    private final HttpServer server;
    /**
     * Records are kept as their split fields, with the record kind at index 0. Search reads
     * segment fields 1 to 12, zonageInfo reads zone fields 1 to 3, and wardInfo reads ward fields
     * 1 to 6.
     */
    private final List<String[]> segments = new ArrayList<>();
    private final List<String[]> zones = new ArrayList<>();
    private final List<String[]> wards = new ArrayList<>();
    /** Open spots reported for each location id. */
    public final Map<String, Integer> openSpots = new ConcurrentHashMap<>();
    /** Bad-spot reports for each location id. */
    public final Map<String, Integer> badSpots = new ConcurrentHashMap<>();
    /** Registered emails, each with its device. */
    public final Map<String, String> registrations = new ConcurrentHashMap<>();
    /** Street-sweeping alerts: the ward of each push token. */
    public final Map<String, String> alerts = new ConcurrentHashMap<>();
    /** Logged searches and comments, each as the parameters it came with. */
    public final List<Map<String, String>> searches = new CopyOnWriteArrayList<>();
    /**
     * These are concurrent collections, so another thread can read them while requests are
     * changing them.
     */
    public final List<Map<String, String>> comments = new CopyOnWriteArrayList<>();

    public WebService(int port) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                WebService.class.getResourceAsStream("data.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // The limit of -1 keeps trailing empty fields, so "a|b||" splits into four fields
                // rather than two. A segment line ending in an empty meter cost and zone therefore
                // still has indexes 11 and 12.
                String[] f = line.split("\\|", -1);
                switch (f[0]) {
                    case "segment": segments.add(f); break;
                    case "zone": zones.add(f); break;
                    case "ward": wards.add(f); break;
                    case "open": openSpots.put(f[1], Integer.parseInt(f[2])); break;
                    // Any other record kind aborts construction before the server exists.
                    default: throw new IOException("Unknown record: " + line);
                }
            }
        }
        // Port 0 lets the system pick a free port, which url() then reports back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to store as the app's server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> p = new LinkedHashMap<>();
        // A pair without '=' maps to an empty value, and a repeated key keeps its last value. For
        // example, "a=1&b&a=2" gives {a=2, b=}, with insertion order kept for the logs.
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String answer;
        int status = 200;
        // A missing parameter or an unparsable number throws from answer and becomes a 400
        // carrying the exception message. If the message is null, the reply reads "null".
        try {
            answer = answer(exchange.getRequestURI().getPath(), p);
        } catch (RuntimeException e) {
            status = 400;
            answer = "{\"error\": " + quote(String.valueOf(e.getMessage())) + "}";
        }
        // A null from answer means the path is unknown.
        if (answer == null) {
            status = 404;
            answer = "{\"error\": \"no such path\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The length is taken from the encoded bytes, because multi-byte UTF-8 characters make it
        // differ from the string length.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String path, Map<String, String> p) {
        switch (path) {
            case "/openspot/openSpotInfo.php": return openSpotInfo();
            // All three report paths share one handler, so num_spots alone decides which effect a
            // request has.
            case "/openspot/insertOpenSpot.php":
            case "/Stats/illiniPride.php":
            case "/Stats/badSpot.php": return report(p);
            case "/test/zonageInfo.php": return zonageInfo();
            case "/test/newTest.php": return search(p);
            case "/Stats/":
                searches.add(p);
                // The count is the list size after this search was added.
                return "{\"count\": " + searches.size() + "}";
            case "/Stats/logComment.php":
                comments.add(p);
                return "{\"count\": " + comments.size() + "}";
            case "/Stats/cubsRegister.php": return register(p);
            case "/Stats/getWardInfo.php": return wardInfo(p);
            default: return null;
        }
    }

    private String openSpotInfo() {
        List<String> out = new ArrayList<>();
        openSpots.forEach((id, n) -> {
            // Ids whose count has fallen to 0 stay in the map but are left out of the reply.
            if (n > 0) {
                out.add("{\"db_id\": " + quote(id) + ", \"spots\": " + n + "}");
            }
        });
        return "[" + String.join(", ", out) + "]";
    }

    /**
     * Synchronized so that two requests cannot interleave the read-then-put of a count below.
     */
    private synchronized String report(Map<String, String> p) {
        String id = p.get("db_id");
        // num_spots is parsed before the id check, so even db_id -1 needs a numeric num_spots or
        // the request gets a 400.
        int spots = Integer.parseInt(p.get("num_spots"));
        if ("-1".equals(id)) {
            return "{\"db_id\": \"-1\"}";
        }
        // A report of zero spots counts as a bad-spot report: the first one for an id gives 1, the
        // next gives 2.
        if (spots == 0) {
            int bad = badSpots.merge(id, 1, Integer::sum);
            return "{\"db_id\": " + quote(id) + ", \"bad_reports\": " + bad + "}";
        }
        // Positive reports add spots and negative reports take them away, floored at 0. With 2
        // open and -5 reported, 0 is stored.
        int open = Math.max(0, openSpots.getOrDefault(id, 0) + spots);
        openSpots.put(id, open);
        return "{\"db_id\": " + quote(id) + ", \"spots\": " + open + "}";
    }

    private String zonageInfo() {
        List<String> out = new ArrayList<>();
        for (String[] z : zones) {
            // Coordinates go in unquoted, so the file must hold them as plain numbers.
            out.add("{\"zone\": " + quote(z[1]) + ", \"latitude\": " + z[2] + ", \"longitude\": " + z[3] + "}");
        }
        return "[" + String.join(", ", out) + "]";
    }

    /** parkType 0: free segments within Distance degrees; 1: metered ones; 2: the zone's. */
    private String search(Map<String, String> p) {
        int type = Integer.parseInt(p.get("parkType"));
        List<String> out = new ArrayList<>();
        for (String[] s : segments) {
            // A segment is metered when field 11, its meter cost, is non-empty. Field 12 holds its
            // zone.
            boolean metered = !s[11].isEmpty();
            boolean match;
            if (type == 2) {
                // The zone match ignores case and spaces around the parameter, and distance is not
                // checked. A blank zone parameter matches only segments that have no zone.
                match = s[12].equalsIgnoreCase(p.get("zone").trim());
            } else {
                // Distance is measured from the segment's midpoint, in plain degrees. A segment
                // from latitude 40.0 to 40.002 at longitude -88.0 has its midpoint at 40.001; a
                // user at 40.001, -88.003 is then 0.003 away.
                double dLat = (Double.parseDouble(s[2]) + Double.parseDouble(s[4])) / 2 - Double.parseDouble(p.get("Latitude"));
                double dLng = (Double.parseDouble(s[3]) + Double.parseDouble(s[5])) / 2 - Double.parseDouble(p.get("Longitude"));
                // Only zoneless segments qualify here. Any type other than 1 or 2, such as 0 or 5,
                // selects unmetered segments.
                match = s[12].isEmpty() && metered == (type == 1)
                        && Math.sqrt(dLat * dLat + dLng * dLng) <= Double.parseDouble(p.get("Distance"));
            }
            if (match) {
                out.add("{\"locationid\": " + quote(s[1]) + ", \"BeginLat\": " + s[2] + ", \"BeginLong\": " + s[3]
                        + ", \"EndLat\": " + s[4] + ", \"EndLong\": " + s[5] + ", \"StreetNum\": " + quote(s[6])
                        + ", \"Direction\": " + quote(s[7]) + ", \"StreetName\": " + quote(s[8])
                        + ", \"ExceptionTxt\": " + quote(s[9]) + ", \"ParkType\": " + s[10]
                        + (metered ? ", \"MeterCost\": " + s[11] : "") + "}");
            }
        }
        return "[" + String.join(", ", out) + "]";
    }

    private synchronized String register(Map<String, String> p) {
        String email = p.get("email").trim().toLowerCase(Locale.ROOT);
        String device = p.get("device_id");
        String owner = registrations.get(email);
        if (email.isEmpty() || p.get("loginpass").isEmpty()) {
            return result("0", "a missing email or password");
        }
        // Re-registering from the same device succeeds again. For a new email, a missing device_id
        // puts null into the ConcurrentHashMap, which throws and gives a 400.
        if (owner != null && !owner.equals(device)) {
            return result("0", "this email being registered to another device");
        }
        registrations.put(email, device);
        return result("1", "");
    }

    private static String result(String success, String error) {
        return "{\"success\": " + quote(success) + ", \"error_message\": " + quote(error) + "}";
    }

    private String wardInfo(Map<String, String> p) {
        String token = p.get("token");
        // A reset drops the token's alert and needs no coordinates.
        if ("1".equals(p.get("reset"))) {
            alerts.remove(token);
            return "{\"ward\": \"-1\", \"test\": \"1\"}";
        }
        double lat = Double.parseDouble(p.get("lat"));
        double lng = Double.parseDouble(p.get("long"));
        for (String[] w : wards) {
            // Fields 2 to 5 are taken as minimum latitude, minimum longitude, maximum latitude and
            // maximum longitude, with inclusive bounds. The first matching ward in file order
            // wins.
            if (lat >= Double.parseDouble(w[2]) && lng >= Double.parseDouble(w[3])
                    && lat <= Double.parseDouble(w[4]) && lng <= Double.parseDouble(w[5])) {
                // A ward with an empty dates field answers test 2 and stores no alert. If no box
                // holds the point, the reply is test 3.
                if (w[6].isEmpty()) {
                    return "{\"ward\": \"-1\", \"test\": \"2\"}";
                }
                // This overwrites any earlier ward for the same token.
                alerts.put(token, w[1]);
                return "{\"ward\": " + quote(w[1]) + ", \"dates\": " + quote(w[6]) + ", \"test\": \"0\"}";
            }
        }
        return "{\"ward\": \"-1\", \"test\": \"3\"}";
    }

    private static String quote(String s) {
        // Backslashes are escaped first, so the backslashes added before quotes are not doubled
        // again. For example, a"b becomes "a\"b".
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        // With no argument the service binds port 0, so it gets any free port.
        WebService service = new WebService(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Serving on " + service.url());
    }
}
