/*
 * Stand-in for the book library service of the app's servers: the pages of the book-group grid,
 * the book store page and the search of the library list, the zips of book pages a section or
 * book download fetches, and the purchase check and pay gateway of priced groups and sections,
 * computed from data/library/. The purchase check answers "not purchased" and the gateway only
 * offers to go back (failPay), unless a test's own call to pay() made that payment.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Under /library/, with the groups and sections of data/library/catalogue.json and the book pages
 * data/library/books/&lt;key&gt;.lib:
 * <ul>
 * <li>page?group=G[&amp;section=S]: a page whose first content item is a "grid" listing the
 * group's sections (or only section S), each section entry followed by its books. Section
 * entries carry updateLinkOnline (this page for the section) and updateLink (its archive); a
 * priced group or section also carries price, priceDiscount, title, text, src, activeLink and
 * link. Book entries carry key, text (the title of the book page), src and nextPageId (the book
 * key). Extra fields such as did and uid are ignored.</li>
 * <li>archive?group=G[&amp;section=S][&amp;book=K]: a zip of the book pages of the group or
 * section, leaving out priced sections that the user uid has not paid for, or with book only the
 * page of book K; 403 for a priced group or section (or a book in one) that uid has not paid for.</li>
 * <li>search?[group=G&amp;]s=Q: the library list's online search, {"items":[...]}: the books of
 * the group (or of every group) whose title contains Q, ignoring case (all for an empty Q), each
 * section's books after the entry of the section. Section entries carry isSection "true", key,
 * text and updateLink (the section's archive); book entries carry key, text, src, nextPageId (the
 * book key) and updateLink (the book's archive). Priced ones also carry price, priceDiscount,
 * title, src, activeLink (the purchase check) and updateLinkOnline (the pay gateway). Each entry
 * has a label item showing its text.</li>
 * <li>store?page=P[&amp;group=G]: a zip of the page file P.lib, the book store page: a
 * "libraryFilterOnline" list of the entries search gives for an empty Q, searching with
 * search?[group=G] through the list filter in its header.</li>
 * <li>purchase?group=G[&amp;section=S]&amp;userId=U&amp;bookId=K: the purchase check of a priced
 * group or section: "not purchased", or "purchased: true" once pay() made the payment of user U;
 * 404 for an unknown or free one.</li>
 * <li>pay?group=G[&amp;section=S]&amp;userId=U&amp;bookId=K: the pay gateway page. It takes no
 * payment; its only link goes to the same address with action=failPay, which closes the app's
 * pay dialog, or, once pay() made the payment of user U, with action=payOk and the result.</li>
 * <li>images/&lt;name&gt;: a cover of data/library/images/.</li>
 * </ul>
 * A section of a priced group is priced too, at the group's price unless it has its own. The grid
 * item of the group page and the group entries of the first grid (in a page file) use the same
 * fields.
 */
public final class LibraryHandler implements HttpHandler {
    /** The payments made, "group/section/user" (section "" for a whole group). */
    private static final Set<String> PAID = Collections.synchronizedSet(new HashSet<String>());
    private final File folder;

    public LibraryHandler(File data) {
        this.folder = new File(data, "library");
        PAID.clear();
    }

    /** Makes the payment of the user for the group, or for its section: only a test calls this. */
    public static void pay(String group, String section, String user) {
        PAID.add(group + "/" + (section != null ? section : "") + "/" + user);
    }

    /** Whether the user paid for the section (or the group) that sets its price. */
    private static boolean paid(JSONObject group, JSONObject section, String user) throws JSONException {
        boolean own = section != null && section.optString("price").length() > 0;
        return PAID.contains(group.getString("id") + "/" + (own ? section.getString("id") : "") + "/" + user);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/library/".length());
        try {
            if (path.startsWith("images/")) {
                StandInServer.sendFile(exchange, folder, path, "image/png");
                return;
            }
            // The purchase check comes as a POST with an empty body, so the fields are read from
            // the address as well as from the form.
            Map<String, String> fields = StandInServer.form(exchange);
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            String base = StandInServer.base(exchange) + "/library/";
            if (path.equals("search")) {
                JSONObject answer = new JSONObject().put("items", listItems(base, fields.get("group"), fields.containsKey("s") ? fields.get("s") : ""));
                StandInServer.send(exchange, 200, answer.toString().getBytes("UTF-8"), "application/json");
                return;
            }
            if (path.equals("store")) {
                String page = fields.get("page");
                if (page == null || page.length() == 0 || page.contains("/") || page.contains(".."))
                    StandInServer.sendText(exchange, 404, "no page name");
                else
                    StandInServer.send(exchange, 200, storePage(base, page, fields.get("group")), "application/zip");
                return;
            }
            JSONObject group = find(read("catalogue.json").getJSONArray("groups"), "id", fields.get("group"));
            JSONObject section = fields.containsKey("section") && group != null
                    ? find(group.getJSONArray("sections"), "id", fields.get("section")) : null;
            if (group == null || fields.containsKey("section") && section == null) {
                StandInServer.sendText(exchange, 404, "unknown group or section");
                return;
            }
            JSONObject entry = section != null ? section : group;
            String price = price(group, section);
            if (path.equals("page")) {
                JSONObject page = page(base, group, section);
                StandInServer.send(exchange, 200, page.toString().getBytes("UTF-8"), "application/json");
            } else if (path.equals("archive")) {
                String book = fields.get("book");
                JSONObject holder = book != null ? sectionOf(group, section, book) : section;
                if (book != null && holder == null)
                    StandInServer.sendText(exchange, 404, "unknown book");
                else if (price(group, holder).length() > 0 && !paid(group, holder, fields.get("uid")))
                    StandInServer.sendText(exchange, 403, "not purchased");
                else
                    StandInServer.send(exchange, 200, archive(group, holder, book, fields.get("uid")), "application/zip");
            } else if (path.equals("purchase")) {
                if (price.length() == 0)
                    StandInServer.sendText(exchange, 404, "not for sale");
                else
                    StandInServer.sendText(exchange, 200, paid(group, section, fields.get("userId")) ? "purchased: true" : "not purchased");
            } else if (path.equals("pay")) {
                String back = base + "pay?" + exchange.getRequestURI().getRawQuery().replace("&action=failPay", "") + "&action=failPay";
                if (paid(group, section, fields.get("userId")))
                    back = back.replace("action=failPay", "action=payOk&result=" + Base64.getEncoder().encodeToString(
                            new JSONObject().put("ResCode", "0").put("CardHolderPan", "6037-99**-****-1234").toString().getBytes("UTF-8")));
                String html = "<html><body><h3>" + entry.getString("title") + "</h3><p>" + price
                        + " rial</p><p>No payment can be made on this test server.</p><p><a href=\"" + back
                        + "\">Back</a></p></body></html>";
                StandInServer.send(exchange, 200, html.getBytes("UTF-8"), "text/html; charset=utf-8");
            } else {
                StandInServer.send(exchange, 404, new byte[0], "text/plain");
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** The page of a group, or of one of its sections, with the grid as its first content item. */
    private JSONObject page(String base, JSONObject group, JSONObject section) throws JSONException, IOException {
        JSONArray entries = new JSONArray();
        JSONArray sections = group.getJSONArray("sections");
        for (int i = 0; i < sections.length(); i++) {
            JSONObject s = sections.getJSONObject(i);
            if (section != null && s != section)
                continue;
            String query = "group=" + enc(group.getString("id")) + "&section=" + enc(s.getString("id"));
            JSONObject attributs = entry(base, s, price(group, s), query).put("key", s.getString("key")).put("nextPageId", s.getString("key"));
            entries.put(new JSONObject().put("isSection", "true").put("attributs", attributs));
            JSONArray books = s.getJSONArray("books");
            for (int j = 0; j < books.length(); j++) {
                String key = books.getString(j);
                entries.put(new JSONObject().put("attributs", new JSONObject().put("key", key).put("text", bookTitle(key))
                        .put("src", base + "images/" + s.getString("cover")).put("nextPageId", key)));
            }
        }
        JSONObject grid = new JSONObject().put("type", "grid").put("attributs", new JSONObject().put("style", "text")
                .put("itemStyle", "link").put("itemStyleAlter", "navButton")).put("items", entries);
        String title = section != null ? section.getString("title") : group.getString("title");
        return new JSONObject().put("style", "page").put("back_android", "true")
                .put("header", new JSONObject().put("attributs", new JSONObject().put("style", "header"))
                        .put("items", new JSONArray().put(new JSONObject().put("type", "label")
                                .put("attributs", new JSONObject().put("style", "title").put("text", title)))))
                .put("content", new JSONObject().put("attributs", new JSONObject().put("dir", "rtl"))
                        .put("items", new JSONArray().put(grid)));
    }

    /**
     * The grid fields of a group or section: text, src and the links of its page and archive, and
     * for a priced one the fields of the pay dialog and the links of the purchase check and the
     * gateway.
     */
    private static JSONObject entry(String base, JSONObject entry, String price, String query) throws JSONException {
        JSONObject attributs = new JSONObject().put("text", entry.getString("title")).put("src", base + "images/" + entry.getString("cover"))
                .put("updateLinkOnline", base + "page?" + query).put("updateLink", base + "archive?" + query);
        if (price.length() > 0)
            attributs.put("price", price).put("priceDiscount", entry.optString("priceDiscount"))
                    .put("title", entry.optString("description")).put("activeLink", base + "purchase?" + query)
                    .put("link", base + "pay?" + query);
        return attributs;
    }

    /**
     * A zip of the book pages of the section, or of every section of the group; with a book, only
     * that book's page.
     */
    private byte[] archive(JSONObject group, JSONObject section, String book, String user) throws JSONException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        JSONArray sections = group.getJSONArray("sections");
        for (int i = 0; i < sections.length(); i++) {
            JSONObject s = sections.getJSONObject(i);
            if (section != null && s != section || price(group, s).length() > 0 && !paid(group, s, user))
                continue;
            JSONArray books = s.getJSONArray("books");
            for (int j = 0; j < books.length(); j++) {
                if (book != null && !book.equals(books.getString(j)))
                    continue;
                File file = new File(folder, "books/" + books.getString(j) + ".lib");
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        zip.close();
        return bytes.toByteArray();
    }

    /** The section (the given one, or any of the group's) that holds the book; null if none. */
    private static JSONObject sectionOf(JSONObject group, JSONObject section, String book) throws JSONException {
        JSONArray sections = group.getJSONArray("sections");
        for (int i = 0; i < sections.length(); i++) {
            JSONObject s = sections.getJSONObject(i);
            if (section != null && s != section)
                continue;
            JSONArray books = s.getJSONArray("books");
            for (int j = 0; j < books.length(); j++)
                if (book.equals(books.getString(j)))
                    return s;
        }
        return null;
    }

    /**
     * The entries of the library list: for each section of the group (or of every group when
     * groupId is null), the entry of the section followed by those of its books whose title
     * contains query, ignoring case; a section with no such book is left out.
     */
    private JSONArray listItems(String base, String groupId, String query) throws JSONException, IOException {
        JSONArray items = new JSONArray();
        JSONArray groups = read("catalogue.json").getJSONArray("groups");
        String wanted = query.toLowerCase();
        for (int g = 0; g < groups.length(); g++) {
            JSONObject group = groups.getJSONObject(g);
            if (groupId != null && !groupId.equals(group.getString("id")))
                continue;
            JSONArray sections = group.getJSONArray("sections");
            for (int i = 0; i < sections.length(); i++) {
                JSONObject s = sections.getJSONObject(i);
                String link = "group=" + enc(group.getString("id")) + "&section=" + enc(s.getString("id"));
                JSONArray books = new JSONArray();
                JSONArray keys = s.getJSONArray("books");
                for (int j = 0; j < keys.length(); j++) {
                    String key = keys.getString(j);
                    String title = bookTitle(key);
                    if (!title.toLowerCase().contains(wanted))
                        continue;
                    JSONObject attributs = new JSONObject().put("key", key).put("text", title).put("src", base + "images/" + s.getString("cover"))
                            .put("nextPageId", key).put("updateLink", base + "archive?" + link + "&book=" + enc(key));
                    books.put(listEntry(base, attributs, group, s, link, "text"));
                }
                if (books.length() == 0)
                    continue;
                JSONObject attributs = new JSONObject().put("key", s.getString("key")).put("text", s.getString("title"))
                        .put("updateLink", base + "archive?" + link);
                items.put(listEntry(base, attributs, group, s, link, "title").put("isSection", "true"));
                for (int j = 0; j < books.length(); j++)
                    items.put(books.getJSONObject(j));
            }
        }
        return items;
    }

    /**
     * A list entry with the attributs, to which a priced section (or a book in one) adds the fields
     * of the pay dialog and the links of the purchase check and the gateway, and a label item of
     * the style showing its text.
     */
    private static JSONObject listEntry(String base, JSONObject attributs, JSONObject group, JSONObject section, String link, String style) throws JSONException {
        String price = price(group, section);
        if (price.length() > 0) {
            JSONObject owner = section.optString("price").length() > 0 ? section : group;
            attributs.put("price", price).put("priceDiscount", owner.optString("priceDiscount")).put("title", owner.optString("description"))
                    .put("src", base + "images/" + section.getString("cover"))
                    .put("activeLink", base + "purchase?" + link).put("updateLinkOnline", base + "pay?" + link);
        }
        JSONObject label = new JSONObject().put("type", "label").put("attributs", new JSONObject().put("style", style).put("text", attributs.getString("text")));
        return new JSONObject().put("attributs", attributs).put("items", new JSONArray().put(label));
    }

    /** The zip holding page P.lib, the book store page of the group (or of every group). */
    private byte[] storePage(String base, String page, String groupId) throws JSONException, IOException {
        JSONObject group = groupId != null ? find(read("catalogue.json").getJSONArray("groups"), "id", groupId) : null;
        JSONObject list = new JSONObject().put("type", "libraryFilterOnline")
                .put("attributs", new JSONObject().put("itemStyle", "row").put("itemStyleAlter", "rowSelected").put("sectionStyle", "header")
                        .put("downloadGroups", "true").put("updateLinkOnline", base + "search?" + (group != null ? "group=" + enc(groupId) : "")))
                .put("items", listItems(base, group != null ? groupId : null, ""));
        JSONObject json = new JSONObject().put("style", "page").put("back_android", "true")
                .put("header", new JSONObject().put("attributs", new JSONObject().put("style", "header"))
                        .put("items", new JSONArray().put(new JSONObject().put("type", "label")
                                .put("attributs", new JSONObject().put("style", "title").put("text", group != null ? group.getString("title") : "Books")))
                                .put(new JSONObject().put("type", "listFilter").put("attributs", new JSONObject().put("mode", "")))))
                .put("content", new JSONObject().put("items", new JSONArray().put(list)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry(page + ".lib"));
        zip.write(json.toString().getBytes("UTF-8"));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    /** The price of the section, or of the group when section is null or has none; "" when free. */
    private static String price(JSONObject group, JSONObject section) {
        String price = section != null ? section.optString("price") : "";
        return price.length() > 0 ? price : group.optString("price");
    }

    /** The title label of a book page's header. */
    private String bookTitle(String key) throws JSONException, IOException {
        JSONObject page = new JSONObject(new String(Files.readAllBytes(new File(folder, "books/" + key + ".lib").toPath()), "UTF-8"));
        return page.getJSONObject("header").getJSONArray("items").getJSONObject(0).getJSONObject("attributs").getString("text");
    }

    private static JSONObject find(JSONArray array, String field, String value) throws JSONException {
        for (int i = 0; value != null && i < array.length(); i++)
            if (value.equals(array.getJSONObject(i).getString(field)))
                return array.getJSONObject(i);
        return null;
    }

    private JSONObject read(String name) throws JSONException, IOException {
        return new JSONObject(new String(Files.readAllBytes(new File(folder, name).toPath()), "UTF-8"));
    }

    private static String enc(String text) throws IOException {
        return URLEncoder.encode(text, "UTF-8");
    }
}
