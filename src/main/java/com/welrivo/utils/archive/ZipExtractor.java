/*
 * Extracts a zip file into a directory. The constructor creates the destination, and unzip streams
 * each entry, creating folders and copying file bytes 1024 at a time. Output paths are made by
 * appending the entry name to destDir, so destDir needs a trailing slash. extractedFiles collects
 * every file path written and extractedPath holds the last one. Any exception ends extraction and
 * is logged, and files already written stay on disk and in the list.
 */
package com.welrivo.utils.archive;

import android.app.Activity;
import android.util.Log;

import com.welrivo.UI.widget.dialog.WaitDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

  public final class ZipExtractor {

    private String zipPath = null;
    public Vector extractedFiles = new Vector();
    public String extractedPath = null;

    private String destDir = null;
    protected Activity ma = null;
    private static WaitDialog progressDialog = null;

    /**
     * @param zipPath is the zip file path
     * @param destDir zipFile will extract to this path
     * @param ma_ the calling activity
     */
    public ZipExtractor(String zipPath, String destDir, Activity ma_) {
        this.zipPath = zipPath;
        this.destDir = destDir;
        this.ma = ma_;
        // mkdirs also creates any missing parents, so the destination exists even for an archive
        // with no entries.
        createDirectory("");
    }

    private void createDirectory(String dir) {
        File file = new File(destDir + dir);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * The base is destDir cut after its last slash, then made canonical. For destDir
     * /sdcard/book/, an entry ../x resolves to /sdcard/x and is rejected, while img/a.png stays
     * under /sdcard/book. When destDir has no slash, the base is the working directory.
     */
    private boolean isInsideDestDir(String path) throws IOException {
        int end = destDir.lastIndexOf('/') + 1;
        String base = new File(end > 0 ? destDir.substring(0, end) : ".").getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        String target = new File(path).getCanonicalPath();
        return target.equals(base) || target.startsWith(prefix);
    }

    public final void unzip() {
        try {
            FileInputStream fin = new FileInputStream(zipPath);
            ZipInputStream zin = new ZipInputStream(fin);
            ZipEntry ze = null;
            while ((ze = zin.getNextEntry()) != null) {
                new StringBuilder().append("Unzipping ").append(ze.getName())
                        .toString();
                // Entries that resolve outside the base are skipped without notice, so they appear
                // neither on disk nor in extractedFiles.
                if (!isInsideDestDir(destDir + ze.getName())) {
                    continue;
                }
                if (ze.isDirectory()) {
                    createDirectory(ze.getName());
                } else {
                    extractedPath = destDir + ze.getName();
                    extractedFiles.addElement(extractedPath);
                    // File entries get their parent folders made here as well, since an archive
                    // need not list a directory entry before its files; a name with no slash, such
                    // as a.png, needs none.
                    int slash = ze.getName().lastIndexOf('/');
                    if (slash > 0) createDirectory(ze.getName().substring(0, slash));

                    FileOutputStream fout = new FileOutputStream(extractedPath);
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    while ((count = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                    zin.closeEntry();
                    fout.close();
                }
            }
            zin.close();
        } catch (Exception e) {
            Log.e((new StringBuilder()).append("Decompress").toString(),
                    "unzip", e);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
}
