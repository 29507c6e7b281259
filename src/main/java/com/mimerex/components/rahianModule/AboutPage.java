/*
 * Shows the about text read from an asset in a text view, using the default typeface, 1.7 line
 * spacing and a size scaled from the base text size. It also hides RahianView's static share
 * button and shows its header, so those views must exist before this activity is created.
 */
package com.mimerex.components.rahianModule;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.file.FileUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;

public class AboutPage extends Activity {


    private String content;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout2.rahian_about);

        textView = (TextView) findViewById(ViewIds.about);

        RahianView.shareButton.setVisibility(View.GONE);
        RahianView.headerLayout.setVisibility(View.VISIBLE);

        content = FileUtils.readAsset("pic/rahian_about.txt",getAssets());
        // Each literal backslash-n in the asset becomes a blank line; for example, the file text
        // a\nb is shown as a, an empty line, then b.
        content = content.replace("\\n","\n\n");

        textView.setTypeface(FontUtils.defaultTypeface(this));
        textView.setText(content);
        textView.setLineSpacing(0, 1.7f);

        float scale = FontUtils.getTextScale(this);
        float textSize = FontUtils.baseTextSize * scale;

        // Pixel units are used because the size is already multiplied by the text scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


    }
}
