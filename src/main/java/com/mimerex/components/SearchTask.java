/*
 * Searches book .lib JSON files off the UI thread. run picks the files: one start book plus its
 * chained pages, a SQLite title shortlist, or every .lib in the cache and assets with cached
 * copies preferred. buildResults reads each file, and collectMatches walks its JSON tree for label
 * texts containing the query. Each occurrence becomes a SearchResult, with a snippet and a
 * highlight span, added to the shared SearchView results. Counts reach the UI through
 * runOnUiThread tasks; owner.cancelled stops the per-hit loops.
 */
package com.mimerex.components;

import com.welrivo.UI.widget.dialog.ProgressDialog2;
import com.welrivo.utils.string.PersianTextUtils;
import com.mimerex.style.ResourceUtils;
import com.mimerex.storage.SearchRecord;
import com.mimerex.storage.SearchTable;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchTask implements Runnable
{
    final SearchClickListener owner;
    final String query;
    final ProgressDialog2 progressDialog;
    /**
     * Number of characters kept after the match start, and also the distance skipped before
     * looking for the next occurrence.
     */
    final int contextWidth;

    SearchTask(SearchClickListener owner, String query, ProgressDialog2 progressDialog, int contextWidth)
    {
        this.owner = owner;
        this.query = query;
        this.progressDialog = progressDialog;
        this.contextWidth = contextWidth;
    }

    /**
     * A title-only search skips files without the "isSection" marker, and a content-only search
     * skips files that have it. Cheap text checks on the raw JSON come first, so files that never
     * contain the query are not parsed. A parse error returns the hits gathered so far.
     */
    private Vector collectMatches(String text, String bookName, String query)
    {
        if (this.owner.owner.titleRadio.isSelected()
                && SearchView.indexOfWord(text, "\"isSection\"") < 0)
            return new Vector();
        if (this.owner.owner.contentRadio.isSelected()
                && SearchView.indexOfWord(text, "\"isSection\"") >= 0)
            return new Vector();
        Vector<SearchHit> matches = new Vector<>();
        if (isSkippable(text))
            return matches;
        if (SearchView.indexOfWord(text, query) < 0)
            return matches;
        try {
            JSONObject bookObj = new JSONObject(text);
            String bookId = ResourceUtils.getStringOr(bookObj, "searchBookId", "");
            String resolvedBookName = ResourceUtils.getStringOr(bookObj, "searchBookName", "");
            // One-element array, so all recursive collectLabels calls share one running label
            // count for the file.
            final int[] labelCounter = new int[1];
            bookName = bookName.replaceAll(".lib", "");
            this.collectLabels(bookObj.getJSONObject("content"),
                    matches, labelCounter, bookName, query, 0, bookId, resolvedBookName);
        } catch (JSONException e) {
        }
        return matches;
    }

    /**
     * File entries are cached downloads read with readDecodedFile, and other entries are names
     * read with readAssetOrFile. Progress is set before each file, so it shows the number of files
     * already finished.
     */
    private void buildResults(String query, int contextWidth, ProgressDialog2 progressDialog, Vector bookNames)
    {
        int progress = 0;
        for (final Object obj : bookNames) {
            progressDialog.setProgress(progress);
            ++progress;
            String bookName;
            String bookText;
            if (File.class == obj.getClass()) {
                bookName = ((File) obj).getName();
                bookText = ResourceUtils.readDecodedFile(bookName, this.owner.owner.page);
            } else {
                bookName = obj.toString();
                bookText = ResourceUtils.readAssetOrFile(bookName, this.owner.owner.page);
            }
            final Vector matches = this.collectMatches(bookText, bookName, query);
            String q1 = query;
            // For example, the query "old man" gives 1; the count is passed to findLineEnd.
            int spaceCount = 0;
            for (char c : q1.toCharArray()) {
                if (c == ' ')
                    spaceCount++;
            }
            for (final Object m : matches) {
                final SearchHit hit = (SearchHit) m;
                String fullText = hit.text;
                int matchIdx = SearchView.indexOfWord(fullText, query);
                final int textLen = fullText.length();
                // Cancellation ends only the hit and occurrence loops; the remaining files are
                // still read and NotifyResultsTask is still posted.
                if (this.owner.cancelled)
                    break;
                while (!this.owner.cancelled) {
                    SearchResult result = new SearchResult(this.owner.owner);
                    // The window runs from preCount before the match to preCount plus contextWidth
                    // after it, clipped to the text. For example, with preCount 20, contextWidth
                    // 30 and a match at 5 in 40 characters, start -15 becomes 0 with no "..." and
                    // end 55 becomes 40 with no "...".
                    int startIdx = matchIdx - SearchView.preCount;
                    // the next occurrence is searched from here, before the context is added
                    int searchFrom = matchIdx + contextWidth;
                    int endIdx = SearchView.preCount + (contextWidth + matchIdx);
                    int prefixLen = SearchView.preCount;
                    String prefix;
                    if (startIdx < 0) {
                        // When clipped, prefixLen becomes the number of characters actually kept
                        // before the match, which is matchIdx itself.
                        prefixLen += startIdx;
                        prefix = "";
                        startIdx = 0;
                    } else {
                        prefix = "...";
                    }
                    String suffix;
                    if (endIdx > textLen) {
                        suffix = "";
                        endIdx = textLen;
                    } else {
                        suffix = "...";
                    }
                    String snippet = fullText.substring(startIdx, endIdx);
                    // Line breaks become spaces one for one, so the snippet offsets computed below
                    // stay valid.
                    snippet = snippet.replace('\r', ' ');
                    snippet = snippet.replace('\n', ' ');
                    snippet = prefix + snippet + suffix;
                    result.snippet = snippet;
                    result.bookFile = hit.bookFile;
                    result.bookName = hit.bookName;
                    result.index = hit.index;
                    result.itemIndex = hit.itemIndex;
                    result.lineIndex = this.owner.owner.highlightBgColor;
                    result.pageIndex = this.owner.owner.highlightTextColor;

                    // These are offsets in fullText; only their difference is reused below as the
                    // highlight length.
                    result.matchStart = ResourceUtils.findLineStart(fullText, matchIdx);
                    result.matchEnd = ResourceUtils.findLineEnd(fullText, matchIdx + 1, spaceCount);
                    result.bookName = hit.bookName;

                    // The search starts where the match sits in the snippet, after the "..." and
                    // prefixLen characters; with "..." and 20 that is offset 23.
                    int indexOfX = PersianTextUtils.indexOfWord(result.snippet, query,
                            prefix.length() + prefixLen);
                    int findLineStart = ResourceUtils.findLineStart(result.snippet, indexOfX);
                    // The highlight keeps the full-text length: the snippet start plus (matchEnd -
                    // matchStart).
                    int findLineEnd = result.matchEnd + findLineStart - result.matchStart;
                    HighlightSpan span = new HighlightSpan(this.owner.owner, findLineStart,
                            findLineEnd, this.owner.owner.highlightTextColor);
                    span.bold = false;
                    result.spans.add(span);
                    this.owner.owner.results.add(result);
                    // Searching from searchFrom skips any occurrence closer than contextWidth to
                    // the previous one. A return of 0 or less ends the loop.
                    matchIdx = PersianTextUtils.indexOfWord(fullText, query, searchFrom);
                    if (matchIdx <= 0) {
                        break;
                    }
                }
            }
            // A mid-search refresh is posted just once, after the tenth file, so early results
            // appear before the end.
            if (progress == 10)
                this.owner.owner.page.runOnUiThread(new UpdateCountTask(this));
        }
        // Final count update, posted whether or not the search was cancelled.
        this.owner.owner.page.runOnUiThread(new NotifyResultsTask(this));
    }

    /**
     * Loads key + ".lib" and appends, through collectItems, every page chained from its content. A
     * missing file or bad JSON adds nothing.
     */
    private void collectFromLib(String key, Vector out)
    {
        String path = key + ".lib";
        String json = ResourceUtils.readFileText(path, this.owner.owner.page);
        if (json == null)
            return;
        try
        {
            JSONObject root = new JSONObject(json);
            JSONObject content = root.getJSONObject("content");
            this.collectItems(content, out);
        }
        catch (JSONException e)
        {
        }
    }

    /**
     * Cached .lib files are added as File objects, then asset .lib names as Strings unless a
     * cached file with the same name exists, so cached copies win. An asset listing failure is
     * logged and the cached entries are kept.
     */
    private void listLibFiles(Vector results)
    {
        File cacheDir = new File(ResourceUtils.getCacheDirectory(this.owner.owner.page));
        File[] cachedFiles = cacheDir.listFiles();
        if (cachedFiles != null)
        {
            File[] arr = cachedFiles;
            int len = arr.length;
            for (int i = 0; i < len; i++)
            {
                File f = arr[i];
                String absPath = f.getAbsolutePath();
                if (absPath.endsWith(".lib"))
                    results.addElement(f);
            }
        }
        try
        {
            String[] assetFiles = this.owner.owner.page.getAssets().list("");
            String[] arr = assetFiles;
            int len = arr.length;
            for (int i = 0; i < len; i++)
            {
                String name = arr[i];
                if (name.endsWith(".lib"))
                {
                    boolean alreadyAdded = false;
                    if (cachedFiles != null)
                    {
                        File[] arr2 = cachedFiles;
                        int len2 = arr2.length;
                        for (int i2 = 0; i2 < len2; i2++)
                        {
                            File cf = arr2[i2];
                            String absPath = cf.getAbsolutePath();
                            // Matching "/" + name keeps "xbook.lib" in the cache from hiding the
                            // asset "book.lib".
                            if (absPath.endsWith("/" + name))
                            {
                                alreadyAdded = true;
                                break;
                            }
                        }
                    }
                    if (!alreadyAdded)
                        results.addElement(name);
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uses the SQLite search table as a shortlist instead of scanning every file. fieldKey must
     * equal the selected radio's prefix joined with launchCount, or end with launchCount when
     * neither radio is set. The title must contain the lowercased query. searchId values starting
     * "download:" map to cached File paths, and the others become asset-style names.
     */
    private void queryLibFiles(Vector results, String query)
    {
        // single quotes are doubled so the text stays inside the SQL literal
        String lowerQuery = query.toLowerCase(Locale.ENGLISH).replace("'", "''");
        String cacheDir = ResourceUtils.getCacheDirectory(this.owner.owner.page);
        StringBuilder where = new StringBuilder();
        if (this.owner.owner.contentRadio.isSelected())
        {
            where.append("(fieldKey='");
            where.append(SearchRecord.CATEGORY_PREFIX);
        }
        else if (this.owner.owner.titleRadio.isSelected())
        {
            where.append("(fieldKey='");
            where.append(SearchRecord.TOPIC_PREFIX);
        }
        else
        {
            where.append("(fieldKey like '%");
        }
        where.append(this.owner.owner.page.launchCount);
        where.append("') AND ");

        String sql = where.toString() + " (title like '%" + lowerQuery + "%') ";
        // A positive count adds a limit, so 50 gives "limit 0,50"; zero or less means no limit.
        if (this.owner.owner.count > 0)
            sql = sql + "limit 0," + this.owner.owner.count;

        @SuppressWarnings("unchecked")
        Vector<SearchRecord> records = SearchTable.getInstance(this.owner.owner.page).queryWhere(sql);
        for (SearchRecord rec : records)
        {
            if (rec.searchId.startsWith("download:"))
            {
                String downloadName = rec.searchId.replace("download:", "");
                // For example, "download:abc" becomes cacheDir + "abc.lib".
                String cachePath = cacheDir + downloadName + ".lib";
                results.addElement(new File(cachePath));
            }
            else
            {
                results.addElement(rec.searchId + ".lib");
            }
        }
    }

    // Follows nextPageId links so that chained pages are searched too
    private void collectItems(JSONObject container, Vector out)
    {
        // collectFromLib calls back into this method, so chains are followed page by page. Each
        // new page is added as a cached File when one exists, or else as a name.
        try {
            JSONObject attrs = container.getJSONObject("attributs");
            String nextPageId = ResourceUtils.getStringOr(attrs, "nextPageId", "");
            if (nextPageId != null && nextPageId.length() > 0)
            {
                String nextLibFile = nextPageId + ".lib";
                boolean exists = false;
                // Names are compared so a page already in out is neither added nor loaded again;
                // this also ends a chain that loops back.
                for (Object item : out)
                {
                    String itemName = (File.class == item.getClass()) ? ((File) item).getName()
                            : item.toString();
                    if (itemName.compareTo(nextLibFile) == 0)
                    {
                        exists = true;
                        break;
                    }
                }
                if (!exists)
                {
                    File cachedFile = new File(ResourceUtils.getCacheDirectory(this.owner.owner.page)
                            + nextLibFile);
                    if (cachedFile.exists())
                        out.addElement(cachedFile);
                    else
                        out.addElement(nextLibFile);
                    this.collectFromLib(nextPageId, out);
                }
            }
        }
        catch (JSONException e)
        {
        }
        // Children are walked even when the attributs block is missing or invalid; items that are
        // not objects are skipped.
        JSONArray items;
        try
        {
            items = container.getJSONArray("items");
        }
        catch (JSONException e)
        {
            items = null;
        }
        if (items != null)
        {
            for (int i = 0; i < items.length(); i++)
            {
                try
                {
                    JSONObject child = items.getJSONObject(i);
                    this.collectItems(child, out);
                }
                catch (JSONException ex)
                {
                }
            }
        }
    }

    /**
     * Depth-first walk that collects label nodes whose attributs text contains the query. Inside a
     * "list" node, listItemIdx becomes the child's index and passes down to all descendants.
     */
    private void collectLabels(JSONObject node, Vector out,
                               int[] labelCounter, String lastBookFile, String query,
                               int listItemIdx, String bookId, String bookName)
    {
        String type = null;
        try {
            type = node.getString("type");
        } catch (JSONException e) {
        }
        if (type != null && type.compareTo("label") == 0) {
            try {
                JSONObject attrs = node.getJSONObject("attributs");
                String labelText = ResourceUtils.getStringOr(attrs, "text", "");
                if (isSkippable(labelText))
                    return;
                // Every eligible label is counted before the query test, so hit.index is its
                // ordinal in the file no matter the query; the third label gets index 2.
                labelCounter[0]++;
                if (SearchView.indexOfWord(labelText, query) < 0)
                    return;
                SearchHit hit = new SearchHit(this.owner.owner);
                hit.bookFile = lastBookFile;
                hit.text = labelText;
                hit.itemIndex = listItemIdx;
                hit.index = labelCounter[0] - 1;
                hit.bookId = bookId;
                hit.bookName = bookName;
                out.addElement(hit);
            } catch (JSONException e) {
            }
            return;
        }
        JSONArray children;
        try {
            children = node.getJSONArray("items");
        } catch (JSONException e) {
            children = null;
        }
        if (children != null) {
            for (int ci = 0; ci < children.length(); ci++) {
                try {
                    JSONObject childObj = children.getJSONObject(ci);
                    if (type != null && type.compareTo("list") == 0)
                        collectLabels(childObj, out, labelCounter, lastBookFile, query, ci, bookId, bookName);
                    else
                        collectLabels(childObj, out, labelCounter, lastBookFile, query, listItemIdx, bookId, bookName);
                } catch (JSONException e_child) {
                    // the item is an array of plain strings instead of an object
                    int labelIdx = ci;
                    JSONArray childArray;
                    try {
                        childArray = children.getJSONArray(ci);
                    } catch (JSONException eArr) {
                        continue;
                    }
                    // For string arrays, itemIndex is the array's index in its parent and index is
                    // the string's position in the array; the running counter still advances.
                    for (int ai = 0; ai < childArray.length(); ai++) {
                        String labelText;
                        try {
                            labelText = childArray.getString(ai);
                        } catch (JSONException eStr) {
                            // Entries that are not strings become null and isSkippable drops them
                            // without counting.
                            labelText = null;
                        }
                        if (isSkippable(labelText))
                            continue;
                        labelCounter[0]++;
                        if (SearchView.indexOfWord(labelText, query) < 0)
                            continue;
                        SearchHit hit = new SearchHit(this.owner.owner);
                        hit.bookFile = lastBookFile;
                        hit.text = labelText;
                        hit.itemIndex = labelIdx;
                        hit.index = ai;
                        out.addElement(hit);
                        hit.bookId = bookId;
                        hit.bookName = bookName;
                    }
                }
            }
        }
    }

    /**
     * Null, empty, "IMG:" and "LNK:" texts are never searched or counted.
     */
    private static boolean isSkippable(String text)
    {
        if (text == null || text.length() <= 0)
            return true;
        if (text.startsWith("IMG:"))
            return true;
        if (text.startsWith("LNK:"))
            return true;
        return false;
    }

    /**
     * Without startSearchFrom it searches all .lib files, or the SQLite shortlist when useSqlite
     * is on. With it, only that book, its cached copy preferred, plus its chained pages are
     * searched.
     */
    @Override
    public final void run() {
        Vector bookList;

        if (this.owner.owner.startSearchFrom == null
                || this.owner.owner.startSearchFrom.length() <= 0) {
            String searchText = this.query;
            Vector matchingFiles = new Vector();
            if (this.owner.owner.useSqlite)
                queryLibFiles(matchingFiles, searchText);
            else
                listLibFiles(matchingFiles);
            bookList = matchingFiles;
        } else {
            bookList = new Vector();
            String cacheDir = ResourceUtils.getCacheDirectory(this.owner.owner.page);
            String libPath = cacheDir + this.owner.owner.startSearchFrom + ".lib";
            File libFile = new File(libPath);
            if (libFile.exists()) {
                bookList.add(libFile);
            } else {
                bookList.add(this.owner.owner.startSearchFrom + ".lib");
            }
            this.collectFromLib(this.owner.owner.startSearchFrom, bookList);
        }
        // The max is the file count, and the last setProgress before dismiss is max - 1.
        this.progressDialog.setMax(bookList.size());
        this.buildResults(this.query, this.contextWidth, this.progressDialog, bookList);
        this.progressDialog.dismiss();
    }
}
