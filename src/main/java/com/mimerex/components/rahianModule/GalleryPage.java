/*
 * Lists the files of the RahianeNoor folder on external storage in a grid and opens a tapped one
 * in GalleryPager. Each create and resume reloads the list, deleting leftover info.jpg and zip
 * archives. Sharing goes through the static instance and prefs: with registration info saved, it
 * starts a QrArchiveTask. Otherwise it flags Information to share after registering and switches
 * to the info tab. It also turns a BitMatrix into a black-and-white bitmap.
 */
package com.mimerex.components.rahianModule;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.google.zxing.common.BitMatrix;

import java.io.File;

public class GalleryPage extends Activity implements OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Full file paths after loadGallery; the same array feeds the adapter and is sent to
     * GalleryPager on a tap.
     */
    String[] imagePaths;
    private GridView gridView;
    private int screenWidth;

    /**
     * Static so the static buildInfoText can read them. It is assigned in loadGallery, so it is
     * null until a GalleryPage has been created.
     */
    static SharedPreferences prefs;
    /**
     * The last created page; launchShare calls through it.
     */
    static GalleryPage instance ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout2.rahian_gallery_layout);

        gridView = (GridView) findViewById(ViewIds.gallery_view);

        Display display = getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        // The screen width in pixels is passed to the adapter.
        screenWidth = screenSize.x;

        // Set before loading so launchShare can reach this page.
        instance = this;
        loadGallery();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume picks up photos added by the camera page or deleted in the pager
        // since the grid was built.
        loadGallery();
    }

    /**
     * @Desc : load gallery
     */
    private void loadGallery() {

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        RahianView.shareButton.setVisibility(View.VISIBLE);
        RahianView.headerLayout.setVisibility(View.VISIBLE);

        // The shared share button now routes clicks to this page, whose onClick checks for the
        // share id.
        RahianView.shareButton.setOnClickListener(this);

        String rahianDir = Environment.getExternalStorageDirectory().toString();
        File dir = new File(rahianDir + "/RahianeNoor");
        // list() returns null when the folder is missing or unreadable; the grid is then left as
        // it was.
        imagePaths = dir.list();

        if( imagePaths == null){
            return;
        }

        File m_info = new File(dir + "/info.jpg");
        if (m_info.exists()){
            m_info.delete();
        }

        File zipfile = new File(dir + "/RahianeNoor.zip");
        if (zipfile.exists()) {
            zipfile.delete();
        }

        // This is the archive named after the saved mobile number, or "temp" when none is saved;
        // for example, mobile 0912 gives 0912.zip.
        File m_zip = new File(dir + "/" +prefs.getString("mobile", "temp")+".zip");
        if (m_zip.exists()) {
            m_zip.delete();
        }


        // Turns bare names into full paths in place; for example, a.jpg becomes the external
        // storage root followed by /RahianeNoor/a.jpg.
        for (int i = 0; i < imagePaths.length; i++) {
            imagePaths[i] = dir.getPath() + "/" + imagePaths[i];
        }

        GalleryAdapter galleryAdapter = new GalleryAdapter(this, imagePaths,screenWidth);
        gridView.setAdapter(galleryAdapter);

        gridView.setOnItemClickListener(this);

    }

    /**
     * @Desc : user info text built from the saved registration fields
     */
    static String buildInfoText() {
        // Six saved fields, one per line; a missing field leaves an empty line.
        return prefs.getString("name", "") + "\n" + prefs.getString("idCode", "") + "\n" + prefs.getString("address", "") + "\n"
                + prefs.getString("email", "") + "\n" + prefs.getString("mobile", "") + "\n" + prefs.getString("instagramID", "");
    }

    public static void launchShare() {

        // This relies on a GalleryPage having been created, since instance is only set in
        // onCreate.
        instance.shareGallery();

    }

    /**
     * @Desc : do share action
     */
    private void shareGallery() {
            // Information sets info to true only after a save with a non-empty name and mobile.
            if (prefs.getBoolean("info", false)){
                new QrArchiveTask(this).execute();
            }
            else {

                // This flag lets Information start sharing once the user registers, and the view
                // switches to its tab, the third (index 2).
                com.mimerex.components.rahianModule.Information.infoRequested = true;
                Toast.makeText(this, getString(StringIds.fillInfo), Toast.LENGTH_LONG).show();
                RahianView.tabHost.setCurrentTab(2);
            }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // This is the only menu item, so any selection shares.
        menu.add(0, 0, 0, "ارسال تصاویر");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        shareGallery();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.share){
            shareGallery();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
        Intent intent = new Intent(this, GalleryPager.class);
        intent.putExtra("images", imagePaths);
        intent.putExtra("position", pos);
        startActivity(intent);
    }
	
    static public Bitmap toBitmap(BitMatrix matrix) {
    	// Each set module becomes one black pixel and each unset module one white pixel. RGB_565
    	// is enough for the two colours.
    	int height = matrix.getHeight();
    	int width = matrix.getWidth();
    	Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
        	for (int y = 0; y < height; y++) {
        		bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
         	}
        }
        return bmp;
    }
}
