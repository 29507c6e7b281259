/*
 * Pages through the image paths passed by GalleryPage, starting at the tapped position, and
 * deletes the shown image after confirmation. The paths are copied into a Vector shared with
 * ImagePagerAdapter. Deleting removes the file, drops it from that Vector and rebinds the adapter.
 */
package com.mimerex.components.rahianModule;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.utils.common.BitmapUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;

import java.io.File;
import java.util.Vector;

public class GalleryPager extends Activity implements OnClickListener {


    ViewPager pager;
    /**
     * Raw Vector of path strings shared with the adapter; its indices match pager positions.
     */
    Vector imageList;
    ImagePagerAdapter adapter;
    private int startPosition;

    private Button deleteButton;

    private LinearLayout headerLayout,galleryLayout;
    String[] imagePaths;

    /**
     * @Desc : delete the image currently shown and refresh the pager
     */
    static void deleteCurrentImage(GalleryPager galleryPager) {
        int currentItem = galleryPager.pager.getCurrentItem();
        new File((String) galleryPager.imageList.get(currentItem)).delete();
        // The file is deleted before the entry is removed, so currentItem still indexes the right
        // path.
        galleryPager.imageList.remove(currentItem);
        galleryPager.adapter.notifyDataSetChanged();
        // Setting the adapter again rebuilds the pages after the removal.
        galleryPager.pager.setAdapter(galleryPager.adapter);
        // After deleting index 0, the pager goes to index 1. After deleting index 3, it stays at
        // 3, which now holds the following image. ViewPager clamps an index past the end to the
        // last page.
        int position = currentItem == 0 ? 1 : currentItem;
        galleryPager.pager.setCurrentItem(position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.rahian_gallery_pager);

        deleteButton = (Button)findViewById(ViewIds.delete);
        deleteButton.setOnClickListener(this);

        galleryLayout = (LinearLayout)findViewById(ViewIds.gallery_layout);

        galleryLayout.setBackgroundDrawable(
                BitmapUtils.createDrawable(this,"pic/ra_back2.jpg"));


        // images and position are the extras GalleryPage puts when an item is tapped.
        imagePaths = getIntent().getStringArrayExtra("images");
        startPosition = getIntent().getIntExtra("position", 0);


        imageList =new Vector();

        for (String path : imagePaths) {
            imageList.add(path);
        }

        adapter = new ImagePagerAdapter( this , imageList);

        pager = (ViewPager) findViewById(ViewIds.pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(startPosition);

        headerLayout = (LinearLayout) findViewById(ViewIds.header);
        BitmapDrawable btnBack = new BitmapDrawable(BitmapUtils.loadFromAssets("pic/ra_header3.jpg", this));
        headerLayout.setBackgroundDrawable(btnBack);
    }

    @Override
    public void onClick(View v) {
        // The deletion itself is left to the dialog's listener, which is given this pager.
        new ConfirmDialog(this,"","آیا مایل به حذف تصویر هستید؟ ",new GalleryExitListener(this)).show();

    }
}
