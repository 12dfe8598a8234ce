package notes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the notes server, which can't be had here: a small HTTP server (JDK only) that
 * answers the paths of ApiStores from data held in memory, kept per uuid. Each new uuid starts with
 * five labels. Start it with `java stubs/server/notes/NotesServer.java PORT` from the project's
 * root; it reads the versions of the update check from stubs/server/notes/versions.txt.
 */
public class NotesServer {
    static final int PAGE_SIZE = 15;
    static final String VERSIONS = "stubs/server/notes/versions.txt";

    /** What one uuid owns. */
    static class Store {
        final List<Map<String, String>> notes = new ArrayList<>();
        final List<Map<String, String>> labels = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();
        int lastNoteId;
        int lastLabelId;

        Store() {
            String[] names = {"生活", "旅行", "日记", "工作", "学习"};
            for (String name : names) {
                addLabel(name, String.valueOf(lastLabelId + 1));
            }
        }

        void addLabel(String name, String imgId) {
            Map<String, String> label = new LinkedHashMap<>();
            label.put("Id", String.valueOf(++lastLabelId));
            label.put("Name", name);
            label.put("ImgId", imgId);
            label.put("Category_type", "0");
            labels.add(label);
        }
    }

    private final Map<String, Store> stores = new HashMap<>();

    public static HttpServer start(int port) throws IOException {
        final NotesServer notes = new NotesServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> notes.handle(exchange));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("notes server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String path = exchange.getRequestURI().getPath().substring(1);
        String body;
        synchronized (this) {
            body = answer(path, params);
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON answer for a path, or null for a path the server does not have. */
    String answer(String path, Map<String, String> params) throws IOException {
        if (path.equals("adsense.html")) {
            return json(200, "ok", null, null);
        }
        if (path.equals("wannianli-getNewVersion.html")) {
            return newestVersion(params.get("package"));
        }
        Store store = stores.computeIfAbsent(String.valueOf(params.get("uuid")), uuid -> new Store());
        String id = params.get("Id");
        switch (path) {
            case "notes-queryNoteList.html":
                return queryNotes(store, params);
            case "notes-editNoteInfo.html":
                return editNote(store, id, params);
            case "notes-deleteNoteInfo.html":
                return store.notes.remove(find(store.notes, id)) ? json(200, "删除成功", null, null)
                        : json(404, "便签不存在", null, null);
            case "notes-setCollection.html": {
                Map<String, String> note = find(store.notes, id);
                if (note == null) {
                    return json(404, "便签不存在", null, null);
                }
                boolean collect = "1".equals(params.get("iscollection"));
                note.put("Iscollection", collect ? "1" : "0");
                return json(200, collect ? "收藏成功" : "已取消收藏", null, null);
            }
            case "notes-queryDateList.html":
                return queryDays(store, params);
            case "notes-queryNoteCategoryList.html": {
                List<Map<String, String>> labels = new ArrayList<>();
                for (Map<String, String> label : store.labels) {
                    Map<String, String> counted = new LinkedHashMap<>(label);
                    counted.put("TotalCount", String.valueOf(matching(store, "CategoryId", label.get("Id")).size()));
                    labels.add(counted);
                }
                return json(200, "查询成功", null, labels);
            }
            case "notes-editCategoryInfo.html": {
                if (id == null) {
                    store.addLabel(params.get("Name"), params.get("ImgId"));
                    return json(200, "添加成功", null, null);
                }
                Map<String, String> label = find(store.labels, id);
                if (label == null) {
                    return json(404, "标签不存在", null, null);
                }
                label.put("Name", params.get("Name"));
                label.put("ImgId", params.get("ImgId"));
                return json(200, "修改成功", null, null);
            }
            case "notes-deleteCategoryInfo.html":
                return store.labels.remove(find(store.labels, id)) ? json(200, "删除成功", null, null)
                        : json(404, "标签不存在", null, null);
            case "feedback-postDataInfo.html": {
                String content = params.get("content");
                if (content == null || content.trim().isEmpty()) {
                    return json(400, "反馈内容不能为空", null, null);
                }
                store.feedback.add(content);
                return json(200, "感谢您的反馈", null, null);
            }
            default:
                return null;
        }
    }

    private String editNote(Store store, String id, Map<String, String> params) {
        String title = params.getOrDefault("title", "");
        String content = params.getOrDefault("Content", "");
        if (title.trim().isEmpty() && content.trim().isEmpty()) {
            return json(400, "标题和内容不能都为空", null, null);
        }
        Map<String, String> note;
        if (id == null) {
            Date now = new Date();
            note = new LinkedHashMap<>();
            note.put("Id", String.valueOf(++store.lastNoteId));
            note.put("CreateDate", new SimpleDateFormat("yyyy-MM-dd").format(now));
            note.put("CreateTime", new SimpleDateFormat("HH:mm").format(now));
            note.put("Iscollection", "0");
            store.notes.add(note);
        } else {
            note = find(store.notes, id);
            if (note == null) {
                return json(404, "便签不存在", null, null);
            }
        }
        note.put("Title", title);
        note.put("Content", content);
        note.put("CategoryId", params.get("CategoryId"));
        return json(200, "保存成功", null, null);
    }

    /** Newest first; a page of 15 when pageNo is given, else all that match. */
    private String queryNotes(Store store, Map<String, String> params) {
        List<Map<String, String>> found = new ArrayList<>();
        String keyword = params.get("Keyword");
        for (int i = store.notes.size() - 1; i >= 0; i--) {
            Map<String, String> note = store.notes.get(i);
            if ((keyword == null || note.get("Title").contains(keyword) || note.get("Content").contains(keyword))
                    && matches(note, "Iscollection", params.get("iscollection"))
                    && matches(note, "CategoryId", params.get("categoryId"))
                    && matches(note, "CreateDate", params.get("created"))) {
                found.add(note);
            }
        }
        List<Map<String, String>> page = found;
        if (params.containsKey("pageNo")) {
            int from = Math.min(Math.max((Integer.parseInt(params.get("pageNo")) - 1) * PAGE_SIZE, 0), found.size());
            page = found.subList(from, Math.min(from + PAGE_SIZE, found.size()));
        }
        return json(200, "查询成功", found.size(), page);
    }

    private String queryDays(Store store, Map<String, String> params) {
        String month = String.format("%04d-%02d-", Integer.parseInt(params.get("Year")), Integer.parseInt(params.get("Month")));
        Map<String, Integer> days = new TreeMap<>();
        for (Map<String, String> note : store.notes) {
            if (note.get("CreateDate").startsWith(month)) {
                days.merge(note.get("CreateDate"), 1, Integer::sum);
            }
        }
        List<Map<String, String>> recordset = new ArrayList<>();
        for (Map.Entry<String, Integer> day : days.entrySet()) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("Created", day.getKey());
            row.put("TotalCount", String.valueOf(day.getValue()));
            recordset.add(row);
        }
        return json(200, "查询成功", null, recordset);
    }

    private String newestVersion(String packageName) throws IOException {
        Map<String, String> newest = null;
        for (String line : Files.readAllLines(Paths.get(VERSIONS), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 3 && parts[0].equals(packageName)
                    && (newest == null || Integer.parseInt(parts[2]) > Integer.parseInt(newest.get("VersionCode")))) {
                newest = new LinkedHashMap<>();
                newest.put("Version", parts[1]);
                newest.put("VersionCode", parts[2]);
            }
        }
        List<Map<String, String>> recordset = new ArrayList<>();
        if (newest != null) {
            recordset.add(newest);
        }
        return json(200, "查询成功", null, recordset);
    }

    private static boolean matches(Map<String, String> row, String key, String wanted) {
        return wanted == null || wanted.equals(row.get(key));
    }

    private static List<Map<String, String>> matching(Store store, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> note : store.notes) {
            if (matches(note, key, value)) {
                found.add(note);
            }
        }
        return found;
    }

    private static Map<String, String> find(List<Map<String, String>> rows, String id) {
        for (Map<String, String> row : rows) {
            if (row.get("Id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    static String json(int status, String message, Integer totalCount, List<Map<String, String>> recordset) {
        StringBuilder out = new StringBuilder("{\"status\":").append(status).append(",\"message\":").append(quote(message));
        if (totalCount != null) {
            out.append(",\"TotalCount\":").append(totalCount);
        }
        if (recordset != null) {
            out.append(",\"Recordset\":[");
            for (int i = 0; i < recordset.size(); i++) {
                out.append(i == 0 ? "{" : ",{");
                int field = 0;
                for (Map.Entry<String, String> entry : recordset.get(i).entrySet()) {
                    out.append(field++ == 0 ? "" : ",").append(quote(entry.getKey())).append(':').append(quote(entry.getValue()));
                }
                out.append('}');
            }
            out.append(']');
        }
        return out.append('}').toString();
    }

    private static String quote(String text) {
        if (text == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return params;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
