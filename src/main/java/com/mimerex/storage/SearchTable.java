/*
 * Keeps the Searchs table in step with downloaded .lib files and deletes entries by SearchId.
 * syncDownloads turns each file path into an id, then inserts a new record or refreshes the first
 * matching one, reading its title through ResourceUtils; deleteBySearchId removes the id together
 * with its download: and longer variants.
 */
package com.mimerex.storage;

import android.content.ContentValues;
import android.content.Context;

import com.welrivo.utils.db.RecordTable;
import com.mimerex.style.ResourceUtils;

import java.util.Vector;

final public class SearchTable extends RecordTable {

    private static SearchTable instance;

    private SearchTable(final Context context) {
        super("Searchs", "id", new SearchRecord(), context);
    }

    public static SearchTable getInstance(final Context context) {
        if (instance == null) {
            instance = new SearchTable(context);
        }
        return instance;
    }

    private static String resolveLibrary(final String id, final Context context) {
        return ResourceUtils.readDecodedFile(id + ".lib", context);
    }

    @Override
    protected final int fillValues(final ContentValues cv, final Object recordObj) {
        final SearchRecord rec = (SearchRecord) recordObj;
        cv.put("fieldKey", rec.fieldKey);
        cv.put("SearchId", rec.searchId);
        cv.put("title", rec.title);
        return rec.id;
    }

    public final void syncDownloads(final Vector libFiles, final Context context, final int baseOrder) {
        for (int i = 0; i < libFiles.size(); i++) {
            final String libFile = (String) libFiles.elementAt(i);
            if (libFile.endsWith(".lib")) {

                // Takes the text between the last slash and the last dot, then strips any dots and
                // slashes left; for example /data/books/abc.lib gives abc.
                final String id = libFile.substring(libFile.lastIndexOf("/"), libFile.lastIndexOf(".")).replace(".", "").replace("/", "");
                // Single quotes are doubled so the id can sit inside the quoted SQL literals
                // below.
                final String quotedId = id.replace("'", "''");
                final Vector recs = queryWhere("(SearchId='" + quotedId + "') OR (SearchId='download:" + quotedId + "')");
                if (recs == null || recs.size() <= 0) {
                    final SearchRecord rec = new SearchRecord();
                    rec.searchId = "download:" + id;
                    rec.title = resolveLibrary(id, context);
                    // An underscore after the first character picks CATEGORY_PREFIX, otherwise
                    // TOPIC_PREFIX; id a_b with baseOrder 3 gives CATEGORY_PREFIX followed by 3.
                    rec.fieldKey = (id.indexOf("_") > 0 ? SearchRecord.CATEGORY_PREFIX : SearchRecord.TOPIC_PREFIX) + baseOrder;
                    insert(rec);
                } else {
                    final SearchRecord rec = (SearchRecord) recs.elementAt(0);
                    // A record stored under the bare id is moved to the download: form.
                    if (!rec.searchId.startsWith("download:")) {
                        rec.searchId = "download:" + id;
                    }

                    rec.title = resolveLibrary(id, context);
                    update(rec);
                }
            }
        }
    }

    public final void deleteBySearchId(final String searchId) {
        final String quotedId = searchId == null ? null : searchId.replace("'", "''");
        // In LIKE, _ matches any one character and the doubled %% becomes %, so the last two
        // patterns also remove ids that run on past the given id by at least one character.
        execSql(String.format("DELETE FROM Searchs WHERE SearchId = '%1$s' OR SearchId='%2$s%1$s' OR SearchId like '%2$s%1$s_%%' OR SearchId like '%1$s_%%'", quotedId, "download:"));
    }

}
