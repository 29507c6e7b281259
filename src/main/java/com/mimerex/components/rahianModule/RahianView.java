/*
 * Tab activity that frames the module. onCreate sets a background, builds a header bar with a
 * share button, then adds four tabs that host GalleryPage, Camera, Information and AboutPage as
 * child activities. addTab builds each tab indicator from a shared layout, a normal/activated icon
 * pair loaded from assets and a footer background, and sizes it from the screen dimensions. The
 * header, share button and tab host are stored in static fields, so they point to the views of the
 * most recently created instance.
 */
package com.mimerex.components.rahianModule;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.common.BitmapUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;

public class RahianView extends TabActivity {
    public static TabHost tabHost;
    public static LinearLayout headerLayout;
    public static ImageView shareButton;

    private void addTab(String tag, String iconNormalPath, String iconActivatedPath,
                        Class childActivity) {
        TabHost tabHost = getTabHost();

        Intent intentElement = new Intent(this, childActivity);
        TabHost.TabSpec tabSpec = tabHost.newTabSpec("tab" + tag);

        View tabView = LayoutInflater.from(this).inflate(Layout2.tab_indicator, getTabWidget(), false);
        ImageView tabImage = (ImageView) tabView.findViewById(ViewIds.icon);

        tabImage.setImageDrawable(
                BitmapUtils.createStateDrawable(this, iconNormalPath, iconActivatedPath));
        // Multiplying before dividing keeps integer precision: on a 1080x1600 screen the icon is
        // 1080*118/480 = 265 wide and 1600*51/800 = 102 tall.
        int tabbarHeight = FontUtils.getScreenHeight(this) * 51 / 800;
        int tabbarWidth = FontUtils.getScreenWidth(this) * 118 / 480;
        LinearLayout.LayoutParams lpIcon = new LinearLayout.LayoutParams(tabbarWidth, tabbarHeight);
        lpIcon.leftMargin = 0;
        lpIcon.rightMargin = 0;
        lpIcon.topMargin = 0;
        lpIcon.bottomMargin = 0;
        tabImage.setLayoutParams(lpIcon);

        // Each indicator takes a quarter of the screen width, one share for each of the four tabs;
        // 1080 gives 270, a little wider than the 265 icon.
        LinearLayout.LayoutParams lpTabHous = new LinearLayout.LayoutParams(FontUtils.getScreenWidth(this) / 4, tabbarHeight);
        lpTabHous.leftMargin = 0;
        lpTabHous.rightMargin = 0;
        lpTabHous.topMargin = 0;
        lpTabHous.bottomMargin = 0;
        tabView.setLayoutParams(lpTabHous);

        Drawable tabBackground = new BitmapDrawable(BitmapUtils.loadFromAssets("pic/ra_footer3.jpg", this));
        tabView.setBackgroundDrawable(tabBackground);

        tabSpec.setIndicator(tabView);
        tabSpec.setContent(intentElement);
        tabHost.addTab(tabSpec);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout2.rahian_main);
        Drawable d = new BitmapDrawable(BitmapUtils.loadFromAssets("pic/ra_back2.jpg", this));
        tabHost = getTabHost();
        tabHost.setBackgroundDrawable(d);


        headerLayout = (LinearLayout) findViewById(ViewIds.header);

        Drawable td = new BitmapDrawable(BitmapUtils.loadFromAssets("pic/ra_header3.jpg", this));
        headerLayout.setBackgroundDrawable(td);
        headerLayout.setVisibility(View.VISIBLE);
        shareButton = (ImageView) findViewById(ViewIds.share);

        Drawable shareDrawable = BitmapUtils.createStateDrawable(this, "pic/share_normal.png", "pic/share_selected.png");
        shareButton.setImageDrawable(shareDrawable);

        // The share button is a tenth of the width by a sixteenth of the height, for example
        // 108x100 on a 1080x1600 screen, and sits at the right, centred vertically.
        LinearLayout.LayoutParams lpTabHous = new LinearLayout.LayoutParams(FontUtils.getScreenWidth(this) / 10, FontUtils.getScreenHeight(this) / 16);
        lpTabHous.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        shareButton.setLayoutParams(lpTabHous);

        // The header height is a sixteenth plus a hundred-sixtieth of the screen height, for
        // example 100 + 10 = 110 on a 1600 screen, which leaves a small margin around the 100-high
        // share button.
        LinearLayout.LayoutParams lpheader = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, FontUtils.getScreenHeight(this) / 16 + FontUtils.getScreenHeight(this) / 160);
        lpheader.gravity = Gravity.RIGHT | Gravity.TOP;
        headerLayout.setLayoutParams(lpheader);
        headerLayout.setGravity(Gravity.RIGHT);



        addTab("", "pic/mm22.png", "pic/mm21.png", GalleryPage.class);
        addTab("", "pic/mm32.png", "pic/mm31.png", Camera.class);
        addTab("", "pic/mm42.png", "pic/mm41.png", Information.class);
        addTab("", "pic/mm12.png", "pic/mm11.png", AboutPage.class);


    }
}
