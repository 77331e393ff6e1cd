/*
 * Stands in for the app's back end on 127.0.0.1: the PHP scripts under api/ that ApiService calls, the
 * SMS gateway (messages go to smsLog and System.out instead of a phone) and the image site (sadmin/ files,
 * the social/ and careers/ pages). Data lives in an in-memory H2 database created from
 * stubs/server/seed.sql on every start; paths are relative to the project root.
 */
package com.ixlato.samarth.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.h2.tools.RunScript;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendStandIn {

    private static final int PAGE = 10;
    private static final Path FILES = Paths.get("stubs/server/files").toAbsolutePath().normalize();
    private static final Path UPLOADS = Paths.get("target/standin-uploads").toAbsolutePath().normalize();
    private static final String PROFILE = "SELECT Name, Contact, EmpCode, Password, DepartmentId, IsAdmin, Imagelink, "
            + "DepartmentName, UserType, Section, Unit FROM Employee WHERE EmpCode = ?";
    private static final String TOPPER = "SELECT Ex1Ex2EAV, Ex1Ex2RWtNCRPer, Dlx1Ex0EAV, Dlx1Ex0RWtNCRPer, Dlx0EAV, "
            + "Dlx0RWtNCRPer, SdEAV, SdRWtNCRPer, RepairEAV, RepairRWtPer, ColourEAV, ColourRWtPer, Xx0toXx3EAV, "
            + "Xx0toXx3RWtNCRPer, Xx4toXx9EAV, Xx4toXx9RWtNCRPer, PolishPcs, PolishWt, RoughRejWt, RoughWt, "
            + "RepairLossAmt, LabourAmt, NattsRWtNCPer, NattsEAV, PointerRWtNCRNPer, PointerEAV, Plus11RWtNCRNPer, "
            + "Plus11EAV, MeleeRWtNCRNPer, MeleeEAV, StarRWtNCRNPer, StarEAV, Minus2RWtNCRNPer, Minus2EAV, NResultEAV, "
            + "VasWtLossPer, VasEAVDiffPer, CASE WHEN Id = ? THEN 1 ELSE 2 END AS code FROM ThirdParty WHERE Sieve = ? "
            + "ORDER BY CAST(NResultEAV AS DECIMAL(12, 3)) DESC, Id FETCH FIRST ROW ONLY";
    private static final Map<String, String> UPLOAD_COLUMNS = Map.of("audioFile", "AudioName", "imageFile", "ImageName",
            "imageFile2", "ImageName2", "imageFile3", "ImageName3", "imageFile4", "ImageName4", "imageFile5", "ImageName5");

    /** Every SMS the stand-in would have sent, as "number: text". */
    public final List<String> smsLog = Collections.synchronizedList(new ArrayList<>());

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> api = new HashMap<>();
    private final Connection db;
    private final HttpServer server;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Upload(String fileName, byte[] data) {
    }

    record Req(Map<String, String> params, Map<String, Upload> files) {
        String s(String key) {
            return params.getOrDefault(key, "");
        }

        int i(String key) {
            return Integer.parseInt(s(key).trim());
        }
    }

    public static BackendStandIn start(int port) throws Exception {
        return new BackendStandIn(port);
    }

    public static void main(String[] args) throws Exception {
        start(18080);
        System.out.println("Back-end stand-in at http://127.0.0.1:18080/");
    }

    private BackendStandIn(int port) throws Exception {
        db = DriverManager.getConnection("jdbc:h2:mem:samarth;DATABASE_TO_UPPER=FALSE");
        try (Statement st = db.createStatement(); Reader seed = Files.newBufferedReader(Paths.get("stubs/server/seed.sql"))) {
            st.execute("DROP ALL OBJECTS");
            RunScript.execute(db, seed);
        }
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
        try {
            db.close();
        } catch (SQLException ignored) {
        }
    }

    /** The OTP last sent to the employee and not used yet, or null. */
    public String lastOtp(String empCode) {
        try {
            Map<String, Object> e = row("SELECT Otp FROM Employee WHERE EmpCode = ?", empCode);
            return e == null ? null : (String) e.get("Otp");
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The token and employee code sendToken.php keeps for the device, or null. */
    public Map<String, Object> deviceToken(String deviceId) {
        try {
            return row("SELECT Token, EmpCode FROM DeviceToken WHERE DeviceId = ?", deviceId);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets what checkUpdate.php (and sendToken.php) answer: the current version, its critical flag and message. */
    public void setUpdate(int version, boolean critical, String message) {
        try {
            update("UPDATE AppUpdate SET Version = ?, Critical = ?, Message = ?", version, critical, message);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private void routes() {
        api.put("loginNew.php", r -> {
            Map<String, Object> e = employee(r);
            if (e == null) return code("0", "Invalid employee code, month or year");
            sendOtp(e);
            return code("1", "OTP sent");
        });
        api.put("otpNew.php", r -> {
            Map<String, Object> e = employee(r);
            if (e == null) return code("0", "Invalid employee code, month or year");
            if (r.s("otp").isEmpty() || !r.s("otp").equals(e.get("Otp"))) return code("0", "Invalid OTP");
            update("UPDATE Employee SET Otp = NULL WHERE EmpCode = ?", e.get("EmpCode"));
            return profile(e);
        });
        api.put("login.php", r -> {
            Map<String, Object> e = employee(r);
            return e == null ? code("0", "Invalid employee code, month or year") : profile(e);
        });
        api.put("SendOTP.php", r -> {
            Map<String, Object> e = row("SELECT EmpCode, Contact FROM Employee WHERE EmpCode = ?", r.s("empcode"));
            if (e == null) return code("0", "Employee not found");
            sendOtp(e);
            return code("1", "OTP sent");
        });
        api.put("SendPassword.php", r -> {
            Map<String, Object> e = row("SELECT Contact, Password FROM Employee WHERE EmpCode = ?", r.s("empcode"));
            if (e == null) return code("0", "Employee not found");
            sms(e.get("Contact"), "Your password is " + e.get("Password"));
            return code("1", "Password sent to your registered mobile number");
        });
        api.put("getMobileNo.php", r -> {
            Map<String, Object> e = row("SELECT Contact FROM Employee WHERE EmpCode = ?", r.s("empcode"));
            if (e == null) return obj("id", 0, "message", "Employee not found", "no", "");
            String no = (String) e.get("Contact");
            return obj("id", 1, "message", "Registered mobile number", "no", "XXXXXX" + no.substring(no.length() - 4));
        });
        api.put("changePassword.php", r -> update("UPDATE Employee SET Password = ? WHERE EmpCode = ? AND Password = ?",
                r.s("newpassword"), r.s("empcode"), r.s("oldpassword")) == 1
                ? code("1", "Password changed successfully") : code("0", "Old password is wrong"));
        api.put("getEmployeeInfo.php", r -> row("SELECT Name FROM Employee WHERE EmpCode = ?", r.s("empcode")));
        api.put("checkUpdate.php", r -> row("SELECT Version, Critical, Message FROM AppUpdate"));
        api.put("sendToken.php", r -> {
            update("MERGE INTO DeviceToken(DeviceId, Token, EmpCode) KEY(DeviceId) VALUES (?, ?, ?)",
                    r.s("deviceid"), r.s("token"), r.s("empcode"));
            return row("SELECT Version, Critical, Message FROM AppUpdate");
        });

        Handler notices = r -> rows("SELECT * FROM NoticeBoard ORDER BY Date DESC, Id DESC");
        api.put("getNoticeBoardNew.php", notices);
        api.put("getNoticeBoard.php", notices);
        api.put("getNoticeBoardNewById.php", r -> row("SELECT * FROM NoticeBoard WHERE Id = ?", r.i("id")));
        Handler jobs = r -> rows("SELECT * FROM JobOpening ORDER BY Id DESC");
        api.put("getJobOpenings.php", jobs);
        api.put("getJobOpeningsNew.php", jobs);
        api.put("getJobOpeningsNewById.php", r -> row("SELECT * FROM JobOpening WHERE Id = ?", r.i("id")));
        Handler achievements = r -> rows("SELECT * FROM CompanyAchievement ORDER BY Date DESC, Id DESC");
        api.put("getCompanyAchievements.php", achievements);
        api.put("getCompanyAchievementsNew.php", achievements);
        api.put("getCompanyAchievementsNewById.php", r -> row("SELECT * FROM CompanyAchievement WHERE Id = ?", r.i("id")));
        api.put("getKaizenNew.php", r -> rows("SELECT * FROM Kaizen ORDER BY Date DESC, Id DESC LIMIT ? OFFSET ?",
                PAGE, r.i("offset")));
        api.put("getImportantLinks.php", r -> rows("SELECT * FROM ImpLink"));

        api.put("getCategories.php", r -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> c : rows("SELECT DISTINCT Category FROM SamarthSetu ORDER BY Category")) {
                names.add(c.get("Category"));
            }
            return names;
        });
        api.put("getSamarthSetuLatest.php", r -> rows("SELECT * FROM SamarthSetu ORDER BY Date DESC, Id DESC LIMIT ?", PAGE));
        api.put("getSamarthSetuByCategory.php", r -> rows(
                "SELECT * FROM SamarthSetu WHERE Category = ? ORDER BY Date DESC, Id DESC", r.s("category")));
        api.put("getSamarthSetuById.php", r -> row("SELECT * FROM SamarthSetu WHERE Id = ?", r.i("id")));

        api.put("getCalendarByMonth.php", r -> rows("SELECT * FROM CalendarEvent WHERE EXTRACT(MONTH FROM Date) = ? "
                + "AND EXTRACT(YEAR FROM Date) = ? ORDER BY Date", r.i("month"), r.i("year")));
        api.put("getCalendarSearch.php", r -> rows("SELECT * FROM CalendarEvent WHERE LOWER(Title) LIKE ? "
                + "OR LOWER(Description) LIKE ? ORDER BY Date", like(r.s("query")), like(r.s("query"))));
        api.put("getTopperEmployeesByMonth.php", r -> rows("SELECT * FROM TopperEmployee WHERE EXTRACT(MONTH FROM Date) = ? "
                + "AND EXTRACT(YEAR FROM Date) = ? ORDER BY Id", r.i("month"), r.i("year")));
        api.put("getTopperEmployeeById.php", r -> row("SELECT * FROM TopperEmployee WHERE Id = ?", r.i("id")));

        api.put("getKnowledgeBankCategories.php", r -> rows("SELECT DISTINCT Category FROM KnowledgeBank ORDER BY Category"));
        api.put("searchKnowledgeBank.php", r -> rows("SELECT * FROM KnowledgeBank WHERE LOWER(Title) LIKE ? "
                + "OR LOWER(Description) LIKE ? ORDER BY Id", like(r.s("keyword")), like(r.s("keyword"))));
        api.put("getKnowledgeBankByCategory.php", r -> rows("SELECT * FROM KnowledgeBank WHERE Category = ? ORDER BY Id",
                r.s("category")));
        api.put("getKnowledgeBankById.php", r -> row("SELECT * FROM KnowledgeBank WHERE Id = ?", r.i("id")));

        api.put("setComplaintNew.php", this::complaint);
        api.put("getMyFeddbacks2.php", r -> auth(r) ? rows("SELECT * FROM Feedback WHERE EmpCode = ? "
                + "ORDER BY Id DESC LIMIT ? OFFSET ?", r.s("empcode"), PAGE, r.i("offset")) : List.of());
        api.put("getAssignedFeedbacks.php", r -> auth(r) ? rows("SELECT * FROM Feedback WHERE AssignedTo = ? "
                + "ORDER BY Id DESC LIMIT ? OFFSET ?", r.s("empcode"), PAGE, r.i("offset")) : List.of());

        api.put("getProducts.php", r -> rows("SELECT * FROM Product ORDER BY Id"));
        api.put("order.php", this::order);
        api.put("cancelOrder.php", r -> {
            if (!auth(r)) return code("0", "Invalid employee code or password");
            int n = update("UPDATE Orders SET Status = 'Cancelled', Reason = ? WHERE Id = ? AND EmpCode = ? "
                    + "AND Status = 'Pending' AND CURRENT_DATE < CancellationDate", r.s("reason"), r.i("orderid"), r.s("empcode"));
            if (n == 0) return code("0", "This order can not be cancelled");
            update("UPDATE Product p SET RemainingStock = RemainingStock + (SELECT o.Quantity FROM Orders o WHERE o.Id = ?) "
                    + "WHERE p.Id = (SELECT o.ProductId FROM Orders o WHERE o.Id = ?)", r.i("orderid"), r.i("orderid"));
            return code("1", "Order cancelled");
        });
        api.put("setOrderRating.php", r -> auth(r) && update("UPDATE Orders SET Rating = ?, Note = ? WHERE Id = ? AND EmpCode = ?",
                r.s("rating"), r.s("note"), r.i("orderid"), r.s("empcode")) == 1
                ? code("1", "Thank you for your rating") : code("0", "Order not found"));
        api.put("getOrdersNew.php", r -> auth(r) ? rows("SELECT Id, ProductName, Status, Timestamp, Imagelink, Price, Quantity, "
                + "TotalPrice, ExpectedDeliveryDate, CancellationDate, Rating FROM Orders WHERE EmpCode = ? "
                + "ORDER BY Timestamp DESC, Id DESC", r.s("empcode")) : List.of());

        api.put("getMySalary2.php", r -> auth(r) ? rows("SELECT Id, Note FROM SalaryMonth WHERE EmpCode = ? ORDER BY Id DESC",
                r.s("empcode")) : List.of());
        api.put("getMySalaryDetail2.php", r -> auth(r) ? rows("SELECT l.Guj, l.Eng, l.Val FROM SalaryLine l "
                + "JOIN SalaryMonth m ON m.Id = l.MonthId WHERE m.Id = ? AND m.EmpCode = ? ORDER BY l.Id",
                r.i("id"), r.s("empcode")) : List.of());

        Handler thirdParty = r -> auth(r) ? withTopper(rows("SELECT * FROM ThirdParty WHERE EmpCode = ? "
                + "ORDER BY IsDate DESC, Id DESC LIMIT ? OFFSET ?", r.s("empcode"), PAGE, r.i("offset"))) : List.of();
        api.put("getThirdParty2.php", thirdParty);
        api.put("getThirdPartyExcel2.php", thirdParty);
        for (String name : List.of("getThirdPartyFiltered.php", "getThirdPartyFilteredIssueDate.php",
                "getThirdPartyFiltered3.php", "getThirdPartyFiltered6.php")) {
            api.put(name, this::thirdPartyFiltered);
        }
    }

    private Object order(Req r) throws SQLException {
        if (!auth(r)) return code("0", "Invalid employee code or password");
        Map<String, Object> p = row("SELECT Name, Unit, MaxOrderLimit, RemainingStock FROM Product WHERE Id = ?", r.i("productid"));
        if (p == null) return code("0", "Product not found");
        int quantity = r.i("quantity");
        int max = (Integer) p.get("MaxOrderLimit");
        int stock = (Integer) p.get("RemainingStock");
        if (quantity <= 0) return code("0", "Please Enter Valid Quantity");
        if (quantity > max) return code("0", "Max Order Limit for " + p.get("Name") + " is " + max + " " + p.get("Unit"));
        if (stock <= 0) return code("0", "Out of stock");
        if (quantity > stock) return code("0", "Only " + stock + " " + p.get("Unit") + " " + p.get("Name") + " Available");
        update("UPDATE Product SET RemainingStock = RemainingStock - ? WHERE Id = ?", quantity, r.i("productid"));
        update("INSERT INTO Orders(EmpCode, ProductId, ProductName, Status, Timestamp, Imagelink, Price, Quantity, TotalPrice, "
                + "ExpectedDeliveryDate, CancellationDate, DeviceId) SELECT ?, Id, ?, 'Pending', LOCALTIMESTAMP(0), Imagelink, "
                + "?, ?, ?, ExpectedDeliveryDate, CancellationDate, ? FROM Product WHERE Id = ?",
                r.s("empcode"), r.s("productname"), r.s("price"), quantity, r.s("totalprice"), r.s("deviceid"), r.i("productid"));
        return code("1", "Order placed successfully");
    }

    private Object complaint(Req r) throws SQLException, IOException {
        int id;
        try (PreparedStatement st = db.prepareStatement("INSERT INTO Feedback(Category, Message, Name, MobileNumber, EmpCode) "
                + "VALUES (?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
            bind(st, r.s("type"), r.s("message"), r.s("name"), r.s("mobile"), r.s("empcode"));
            st.executeUpdate();
            ResultSet keys = st.getGeneratedKeys();
            keys.next();
            id = keys.getInt(1);
        }
        Files.createDirectories(UPLOADS);
        for (Map.Entry<String, Upload> f : r.files().entrySet()) {
            String column = UPLOAD_COLUMNS.get(f.getKey());
            if (column == null) continue;
            String name = id + "_" + f.getValue().fileName().replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(UPLOADS.resolve(name), f.getValue().data());
            update("UPDATE Feedback SET " + column + " = ? WHERE Id = ?", name, id);
        }
        return obj("id", 1, "message", "Feedback submitted successfully", "no", String.valueOf(id));
    }

    /** Each non-empty field narrows the employee's records; dates are yyyy-MM-dd, day counts are minimums. */
    private Object thirdPartyFiltered(Req r) throws SQLException {
        if (!auth(r)) return List.of();
        StringBuilder sql = new StringBuilder("SELECT * FROM ThirdParty WHERE EmpCode = ?");
        List<Object> args = new ArrayList<>(List.of(r.s("empcode")));
        filter(sql, args, "RPNo = ?", r.s("rpno"));
        filter(sql, args, "BatchNo = ?", r.s("batchno"));
        filter(sql, args, "IsDate >= ?", r.s("startDate"));
        filter(sql, args, "IsDate <= ?", r.s("endDate"));
        filter(sql, args, "ReturnDate >= ?", r.s("startReturnDate"));
        filter(sql, args, "ReturnDate <= ?", r.s("endReturnDate"));
        filter(sql, args, "RepReturnOn >= ?", r.s("startRepairReturnDate"));
        filter(sql, args, "RepReturnOn <= ?", r.s("endRepairReturnDate"));
        filter(sql, args, "CAST(LabourAmt AS DECIMAL(12, 2)) = CAST(? AS DECIMAL(12, 2))", r.s("labour"));
        filter(sql, args, "ReturnDate > CURRENT_DATE AND DATEDIFF(DAY, IsDate, CURRENT_DATE) >= ?", r.s("pendingdays"));
        filter(sql, args, "RepIssueOn <= CURRENT_DATE AND RepReturnOn > CURRENT_DATE "
                + "AND DATEDIFF(DAY, RepIssueOn, CURRENT_DATE) >= ?", r.s("repairpendingdays"));
        return withTopper(rows(sql + " ORDER BY IsDate DESC, Id DESC", args.toArray()));
    }

    private static void filter(StringBuilder sql, List<Object> args, String condition, String value) {
        if (value.isEmpty()) return;
        sql.append(" AND ").append(condition);
        args.add(value.trim());
    }

    /** Nests the topper of each record's sieve: code 1 when the record is the topper itself, else 2. */
    private List<Map<String, Object>> withTopper(List<Map<String, Object>> records) throws SQLException {
        for (Map<String, Object> t : records) {
            t.remove("EmpCode");
            t.put("topper", row(TOPPER, t.get("Id"), t.get("Sieve")));
        }
        return records;
    }

    private Map<String, Object> employee(Req r) throws SQLException {
        return row("SELECT EmpCode, Contact, Otp FROM Employee WHERE EmpCode = ? AND \"Month\" = ? AND \"Year\" = ?",
                r.s("uid"), number(r.s("month")), number(r.s("year")));
    }

    private boolean auth(Req r) throws SQLException {
        return row("SELECT EmpCode FROM Employee WHERE EmpCode = ? AND Password = ?", r.s("empcode"), r.s("password")) != null;
    }

    private Map<String, Object> profile(Map<String, Object> e) throws SQLException {
        Map<String, Object> p = obj("ErrorCode", "1", "ErrorMessage", "Login successful");
        p.putAll(row(PROFILE, e.get("EmpCode")));
        return p;
    }

    private void sendOtp(Map<String, Object> e) throws SQLException {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        update("UPDATE Employee SET Otp = ? WHERE EmpCode = ?", otp, e.get("EmpCode"));
        sms(e.get("Contact"), "Your login OTP is " + otp);
    }

    private void sms(Object number, String text) {
        smsLog.add(number + ": " + text);
        System.out.println("[SMS] " + number + ": " + text);
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String like(String s) {
        return "%" + s.trim().toLowerCase() + "%";
    }

    private static Map<String, Object> code(String code, String message) {
        return obj("ErrorCode", code, "ErrorMessage", message);
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static void bind(PreparedStatement st, Object... args) throws SQLException {
        for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
    }

    /** Runs an update with its values as parameters; tests use it for records the seed lacks. */
    public int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            bind(st, args);
            return st.executeUpdate();
        }
    }

    private Map<String, Object> row(String sql, Object... args) throws SQLException {
        List<Map<String, Object>> list = rows(sql, args);
        return list.isEmpty() ? null : list.get(0);
    }

    /** One JSON object per row, keyed by column label; DATE as yyyy-MM-dd, TIMESTAMP as yyyy-MM-dd HH:mm:ss. */
    private List<Map<String, Object>> rows(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            bind(st, args);
            try (ResultSet rs = st.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                List<Map<String, Object>> list = new ArrayList<>();
                while (rs.next()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    for (int c = 1; c <= md.getColumnCount(); c++) {
                        Object v = rs.getObject(c);
                        if (v != null && md.getColumnType(c) == Types.DATE) v = rs.getString(c);
                        if (v != null && md.getColumnType(c) == Types.TIMESTAMP) v = rs.getString(c).substring(0, 19);
                        m.put(md.getColumnLabel(c), v);
                    }
                    list.add(m);
                }
                return list;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                Handler h = api.get(path.substring(5));
                if (h == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
                    return;
                }
                Object out;
                synchronized (this) {
                    out = h.handle(request(ex));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(UTF_8));
            } else {
                file(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private void file(HttpExchange ex, String path) throws IOException {
        String rel = (path.endsWith("/") ? path + "index.html" : path).substring(1);
        Path f = FILES.resolve(rel).normalize();
        if (rel.startsWith("sadmin/complaint/") && Files.isRegularFile(UPLOADS.resolve(rel.substring(17)).normalize())) {
            f = UPLOADS.resolve(rel.substring(17)).normalize();
        }
        if (!(f.startsWith(FILES) || f.startsWith(UPLOADS)) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
            return;
        }
        String name = f.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".aac") ? "audio/aac" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static Req request(HttpExchange ex) throws IOException {
        Map<String, String> params = new HashMap<>();
        Map<String, Upload> files = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
        } else {
            form(new String(body, UTF_8), params);
        }
        return new Req(params, files);
    }

    private static void form(String s, Map<String, String> params) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** Splits a multipart/form-data body: parts with a filename go to files, the others to params. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, Upload> files) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        int at = indexOf(b, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 1 < b.length && b[at + delimiter.length] != '-') {
            int start = at + delimiter.length + 2;
            int next = indexOf(b, delimiter, start);
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) return;
            String head = new String(b, start, headEnd - start, UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, next);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) params.put(name, new String(data, UTF_8));
            else files.put(name, new Upload(fileName, data));
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (b[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
