/*
 * Stand-in for the bus company's backend (GoodLuckBus / CharterBus / ExampleApp), which can't be
 * had here. A small working replacement: an HTTP server on 127.0.0.1 that keeps its data in memory,
 * loads it at start from a JSON file (stubs/backend/sample-data.json) and computes every answer
 * from it. Calls are matched by the end of their path, so any context path (/GoodLuckBus/...,
 * /CharterBus/..., /ExampleApp/...) works; parameters come from the query string and from a
 * form-encoded (UTF-8) body.
 *
 * Start it as the README says (mvn -q compile exec:java -Dexec.mainClass=backend.BackendServer),
 * with the arguments [port (18765)] [data file (stubs/backend/sample-data.json)].
 * In tests: BackendServer s = BackendServer.start(port, "stubs/backend/sample-data.json"); s.stop();
 */
package backend;

import com.example.mycar.utils.MD5Util;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    public static class Driver {
        public int id, driverType, driverCompanyId;
        public String driverNumber, driverName, driverCompany, passwordMd5, buses;
    }
    public static class Station { public String stationName, stationType, reachTime; }
    public static class Line { public int id; public String lineName; public List<Station> stations = new ArrayList<>(); }
    public static class ScheduleBill {
        public int id, driverId, lineId, startDay, billStatus;
        public String billNumber, startTime, startDate; // startDate = today + startDay, set at load
        public String actualStartName, actualStartPoint, actualStartTime, actualEndName, actualEndPoint, actualEndTime;
    }
    public static class CharterBill {
        public int id, demandDay, demandPassengerCount, demandBusCount, isBack, billStatus, dealPrice;
        public String billNumber, startName, endName, startTime, backTime, busType, detailsContent,
                billStartTime, dealCompany, userNumber;
    }
    public static class Quote {
        public int id, driverId, quoteBusCount, quotePrice, demandBusCount, demandPassengerCount, quoteStatus;
        public String billNumber, phoneNumber, busNumber, quoteTime;
    }
    public static class Settlement {
        public int id, driverId, accountType, actualAccountTotal;
        public String billNumber, busNumber, busCompany, accountRemittanceNumber, billDealDate;
    }
    /** The data file's shape. */
    public static class Data {
        public List<Driver> drivers = new ArrayList<>();
        public List<Line> lines = new ArrayList<>();
        public List<ScheduleBill> scheduleBills = new ArrayList<>();
        public List<CharterBill> charterBills = new ArrayList<>();
        public List<Quote> quotes = new ArrayList<>();
        public List<Settlement> settlementBills = new ArrayList<>();
    }

    public final List<Driver> drivers;
    public final List<Line> lines;
    public final List<ScheduleBill> scheduleBills;
    public final List<CharterBill> charterBills;
    public final List<Quote> quotes;
    public final List<Settlement> settlementBills;
    /** The path of every call received, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    /** The raw query string of every call received, in order. */
    public final List<String> queries = new CopyOnWriteArrayList<>();
    /** Last verification code sent per phone number (user/getShortMessage). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    private BackendServer(Data d) {
        drivers = d.drivers; lines = d.lines; scheduleBills = d.scheduleBills;
        charterBills = d.charterBills; quotes = d.quotes; settlementBills = d.settlementBills;
        for (ScheduleBill b : scheduleBills) b.startDate = LocalDate.now().plusDays(b.startDay).toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18765;
        String file = args.length > 1 ? args[1] : "stubs/backend/sample-data.json";
        BackendServer s = start(port, file);
        System.out.println("BackendServer listening on http://127.0.0.1:" + s.port() + "/ (data " + file + ")");
    }

    /** Loads the data file and serves on 127.0.0.1:port (0 picks a free port, see port()). */
    public static BackendServer start(int port, String dataFile) throws IOException {
        Data d;
        try (Reader r = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            d = new Gson().fromJson(r, Data.class);
        }
        BackendServer s = new BackendServer(d);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/") && path.length() > 1) path = path.substring(0, path.length() - 1);
            calls.add(path);
            queries.add(String.valueOf(ex.getRequestURI().getRawQuery()));
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) { send(ex, 405, gson.toJson(msg("POST only"))); return; }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Object answer;
            synchronized (this) { answer = route(path, p); }
            if (answer == null) send(ex, 404, gson.toJson(msg("unknown call " + path)));
            else send(ex, 200, gson.toJson(answer));
        } catch (RuntimeException e) {
            send(ex, 500, gson.toJson(msg(String.valueOf(e))));
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    private Object route(String path, Map<String, String> p) {
        if (path.endsWith("/driver/login")) return login(p);
        if (path.endsWith("/driver/updatePwd")) return updatePwd(p);
        if (path.endsWith("/user/getShortMessage")) return shortMessage(p);
        if (path.endsWith("/driver/schedualpage")) return schedule(p, 'p');
        if (path.endsWith("/driver/schedual/detail")) return scheduleDetail(p);
        if (path.endsWith("/driver/schedual/change")) return scheduleChange(p);
        if (path.endsWith("/driver/schedual")) return schedule(p, p.containsKey("before") ? 'b' : 'f');
        if (path.endsWith("/driver/rent")) return rent(p);
        if (path.endsWith("/driver/myOrder")) return myOrder(p);
        if (path.endsWith("/driver/quote")) return quote(p);
        if (path.endsWith("/charteredbusQuoteInfo/oneBillNumberQuote")) return oneBillNumberQuote(p);
        if (path.endsWith("/driver/bill")) return bill(p);
        return null;
    }

    // ---------------------------------------------------------------- calls

    private Object login(Map<String, String> p) {
        Driver d = driverByNumber(p.get("driverNumber"));
        String pwd = p.get("password");
        if (d == null || pwd == null || !MD5Util.generatePassword(pwd).equals(d.passwordMd5)) return msg(-1);
        return msg(List.of(row("id", d.id, "driverName", d.driverName, "driverNumber", d.driverNumber,
                "driverType", d.driverType, "driverPassword", d.passwordMd5, "driverCompany", d.driverCompany,
                "driverCompanyId", d.driverCompanyId, "driverStatus", 1, "numberStatus", 1)));
    }

    private Object updatePwd(Map<String, String> p) {
        Driver d = driverByNumber(p.get("driverNumber"));
        String hash = p.get("password");
        if (d == null || hash == null || hash.isEmpty()) return msg("-1");
        d.passwordMd5 = hash;
        return msg("1");
    }

    private Object shortMessage(Map<String, String> p) {
        String number = p.get("userNumber");
        if (number == null || number.isBlank()) return msg("-1");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(number.trim(), code);
        try { // the text message: the phone's inbox is target/sms/<number>
            Files.createDirectories(Paths.get("target", "sms"));
            Files.writeString(Paths.get("target", "sms", number.trim()), code);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return msg(code);
    }

    /** kind 'p' = awaiting accept/refuse (status 1), 'f' = future runs (2, 3), 'b' = history. */
    private Object schedule(Map<String, String> p, char kind) {
        Integer driverId = num(p.get("driverId"));
        String today = LocalDate.now().toString();
        List<ScheduleBill> out = new ArrayList<>();
        for (ScheduleBill b : scheduleBills) {
            if (driverId == null || b.driverId != driverId) continue;
            boolean past = b.startDate.compareTo(today) < 0;
            boolean take = kind == 'p' ? b.billStatus == 1
                    : kind == 'f' ? !past && (b.billStatus == 2 || b.billStatus == 3)
                    : past || b.billStatus == 4;
            if (take) out.add(b);
        }
        Comparator<ScheduleBill> byTime = Comparator.comparing((ScheduleBill b) -> b.startDate)
                .thenComparing(b -> b.startTime == null ? "" : b.startTime);
        out.sort(kind == 'b' ? byTime.reversed() : byTime); // history newest first
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ScheduleBill b : out) {
            Line l = line(b.lineId);
            rows.add(row("id", b.id, "billNumber", b.billNumber, "lineId", b.lineId,
                    "lineName", l == null ? null : l.lineName, "startDate", b.startDate, "startTime", b.startTime,
                    "actualStartName", b.actualStartName, "actualStartPoint", b.actualStartPoint,
                    "actualStartTime", b.actualStartTime, "actualEndName", b.actualEndName,
                    "actualEndPoint", b.actualEndPoint, "actualEndTime", b.actualEndTime));
        }
        return msg(rows);
    }

    private Object scheduleDetail(Map<String, String> p) {
        ScheduleBill b = scheduleBill(num(p.get("workBusBillInfoId")));
        Integer lineId = num(p.get("lineId"));
        if (lineId == null && b != null) lineId = b.lineId;
        Line l = lineId == null ? null : line(lineId);
        String startDate = p.get("startDate");
        if ((startDate == null || startDate.isEmpty() || "null".equals(startDate)) && b != null) startDate = b.startDate;
        return row("startDate", startDate, "detail", l == null ? List.of() : l.stations);
    }

    private Object scheduleChange(Map<String, String> p) {
        ScheduleBill b = scheduleBill(num(p.get("workBusBillInfoId")));
        Integer status = num(p.get("billStatus"));
        if (b == null || status == null) return msg("-1");
        b.billStatus = status;
        if (p.containsKey("actualStartName")) b.actualStartName = p.get("actualStartName");
        if (p.containsKey("actualStartPoint")) b.actualStartPoint = p.get("actualStartPoint");
        if (p.containsKey("actualStartTime")) b.actualStartTime = p.get("actualStartTime");
        if (p.containsKey("actualEndName")) b.actualEndName = p.get("actualEndName");
        if (p.containsKey("actualEndPoint")) b.actualEndPoint = p.get("actualEndPoint");
        if (p.containsKey("actualEndTime")) b.actualEndTime = p.get("actualEndTime");
        return msg("1");
    }

    /** With demandBillId: the bill's detail for this driver ([] once quoted or closed); else the bills with billStatus. */
    private Object rent(Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (p.containsKey("demandBillId")) {
            Integer billId = num(p.get("demandBillId")), driverId = num(p.get("driverId"));
            Driver d = driverId == null ? null : driver(driverId);
            CharterBill b = billId == null ? null
                    : charterBills.stream().filter(c -> c.id == billId).findFirst().orElse(null);
            if (b == null || d == null || b.billStatus != 1 || quoteOf(d.id, b.billNumber) != null) return rows;
            Map<String, Object> m = billRow(b);
            m.put("busNumberStr", d.buses == null ? "" : d.buses);
            rows.add(m);
            return rows;
        }
        Integer status = num(p.get("billStatus"));
        for (CharterBill b : charterBills) if (status == null || b.billStatus == status) rows.add(billRow(b));
        return rows;
    }

    private Object myOrder(Map<String, String> p) {
        Integer driverId = num(p.get("driverId")), status = num(p.get("billStatus"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Quote q : quotes) {
            CharterBill b = charterBill(q.billNumber);
            if (driverId == null || q.driverId != driverId || b == null) continue;
            if (status != null && b.billStatus != status) continue;
            Map<String, Object> m = billRow(b); // the bill's fields, then the quote's (userNumber = quote's phone)
            m.putAll(row("quoteId", q.id, "quotePrice", q.quotePrice, "quoteStatus", q.quoteStatus,
                    "busNumber", q.busNumber, "userNumber", q.phoneNumber));
            rows.add(m);
        }
        return rows;
    }

    /** Answers "1" on success and "0" otherwise (callers test whether the text contains 1). */
    private Object quote(Map<String, String> p) {
        Integer driverId = num(p.get("driverId")), count = num(p.get("quoteBusCount")), price = num(p.get("quotePrice"));
        Driver d = driverId == null ? null : driver(driverId);
        CharterBill b = charterBill(p.get("billNumber"));
        if (d == null || b == null || b.billStatus != 1 || count == null || price == null) return msg("0");
        Quote q = quoteOf(d.id, b.billNumber);
        if (q == null) {
            q = new Quote();
            q.id = quotes.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        } else {
            quotes.remove(q); // a re-quote moves to the end, keeping "in the order quoted"
        }
        q.driverId = d.id; q.billNumber = b.billNumber;
        q.busNumber = p.getOrDefault("busNumber", "");
        String phone = p.get("phoneNumber");
        q.phoneNumber = phone == null || phone.isEmpty() || "null".equals(phone) ? d.driverNumber : phone;
        q.quoteBusCount = count; q.quotePrice = price;
        Integer dbc = num(p.get("demandBusCount")), dpc = num(p.get("demandPassengerCount"));
        q.demandBusCount = dbc == null ? b.demandBusCount : dbc;
        q.demandPassengerCount = dpc == null ? b.demandPassengerCount : dpc;
        q.quoteStatus = 0;
        q.quoteTime = LocalDateTime.now().format(TIME);
        quotes.add(q);
        return msg("1");
    }

    private Object oneBillNumberQuote(Map<String, String> p) {
        String billNumber = p.get("billNumber");
        Integer status = num(p.get("quoteStatus"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Quote q : quotes) {
            if (!q.billNumber.equals(billNumber) || (status != null && q.quoteStatus != status)) continue;
            rows.add(row("id", "" + q.id, "billNumber", q.billNumber, "busNumber", q.busNumber,
                    "phoneNumber", q.phoneNumber, "quoteBusCount", "" + q.quoteBusCount,
                    "quotePrice", "" + q.quotePrice, "quoteStatus", "" + q.quoteStatus,
                    "demandBusCount", "" + q.demandBusCount, "demandPassengerCount", "" + q.demandPassengerCount,
                    "quoteTime", q.quoteTime));
        }
        return rows;
    }

    private Object bill(Map<String, String> p) {
        Integer driverId = num(p.get("driverId"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Settlement s : settlementBills) {
            if (driverId == null || s.driverId != driverId) continue;
            rows.add(row("id", s.id, "billNumber", s.billNumber, "busNumber", s.busNumber, "busCompany", s.busCompany,
                    "accountType", s.accountType, "actualAccountTotal", s.actualAccountTotal,
                    "accountRemittanceNumber", s.accountRemittanceNumber, "billDealDate", s.billDealDate));
        }
        return msg(rows);
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> msg(Object value) { return row("msg", value); }

    /** An ordered JSON object from key, value pairs (null values are left out of the answer). */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Integer num(String s) {
        if (s == null) return null;
        try { return Integer.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    /** A charter bill's own fields, as BaoChe / BaoCheDetail read them. */
    private static Map<String, Object> billRow(CharterBill b) {
        return row("id", b.id, "billNumber", b.billNumber, "startName", b.startName, "endName", b.endName,
                "startTime", b.startTime, "backTime", b.backTime, "demandDay", b.demandDay,
                "demandPassengerCount", b.demandPassengerCount, "demandBusCount", b.demandBusCount,
                "isBack", b.isBack, "busType", b.busType, "detailsContent", b.detailsContent,
                "billStartTime", b.billStartTime, "billStatus", b.billStatus, "dealCompany", b.dealCompany,
                "dealPrice", b.dealPrice, "userNumber", b.userNumber);
    }

    private Driver driver(int id) { return drivers.stream().filter(d -> d.id == id).findFirst().orElse(null); }

    private Driver driverByNumber(String number) {
        return number == null ? null
                : drivers.stream().filter(d -> number.trim().equals(d.driverNumber)).findFirst().orElse(null);
    }

    private Line line(int id) { return lines.stream().filter(l -> l.id == id).findFirst().orElse(null); }

    private ScheduleBill scheduleBill(Integer id) {
        return id == null ? null : scheduleBills.stream().filter(b -> b.id == id).findFirst().orElse(null);
    }

    private CharterBill charterBill(String number) {
        return charterBills.stream().filter(b -> b.billNumber.equals(number)).findFirst().orElse(null);
    }

    private Quote quoteOf(int driverId, String number) {
        return quotes.stream().filter(q -> q.driverId == driverId && q.billNumber.equals(number)).findFirst().orElse(null);
    }
}
