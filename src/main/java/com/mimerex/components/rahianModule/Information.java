/*
 * Collects name, id code, address, mobile, email and Instagram ID, saving them to the default
 * shared preferences with an info flag once name and mobile are both non-empty. Saved values
 * refill the fields on creation. Every view in the info layout gets the BYekan typeface at a size
 * scaled from 40. After a successful save, a pending share request set by GalleryPage is cleared
 * and the share is launched.
 */
package com.mimerex.components.rahianModule;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.file.FileUtils;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;

public class Information extends Activity implements OnClickListener{

	private EditText nameInput, idCodeInput, addressInput,mobileInput,emailInput,instagramInput;
	private Button registerButton;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private TextView messageView;

    /**
     * Set by GalleryPage when sharing needs registration. It is static so the request carries
     * between the two activities while the process lives.
     */
    public static boolean infoRequested = false ;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        setContentView(Layout2.rahian_info);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is kept for the activity and committed on each successful register.
        prefsEditor = prefs.edit();

        RahianView.shareButton.setVisibility(View.GONE);
        RahianView.headerLayout.setVisibility(View.VISIBLE);

        messageView = (TextView)findViewById(ViewIds.lblMessage);
        messageView.setText(FileUtils.readAsset("pic/rahian_message.txt",getAssets()));
        nameInput =(EditText) findViewById(ViewIds.name);
        idCodeInput =(EditText) findViewById(ViewIds.id_code);
        addressInput =(EditText) findViewById(ViewIds.address);
        mobileInput =(EditText) findViewById(ViewIds.mobile);
        emailInput =(EditText) findViewById(ViewIds.email);
        instagramInput =(EditText) findViewById(ViewIds.instagram);

        registerButton = (Button) findViewById(ViewIds.register);
		registerButton.setOnClickListener(this);
        // Fields are prefilled only after a first successful registration has set info.
        if (prefs.getBoolean("info",false)){

            nameInput.setText(prefs.getString("name",""));
            idCodeInput.setText(prefs.getString("idCode",""));
            addressInput.setText(prefs.getString("address",""));
            mobileInput.setText(prefs.getString("mobile",""));
            emailInput.setText(prefs.getString("email",""));
            instagramInput.setText(prefs.getString("instagramID",""));

        }

        Typeface tf = FontUtils.loadTypeface(this,"BYekan.ttf");

        float scale = FontUtils.getTextScale(this);
        float baseSize = 40;
        // For example, a text scale of 1.5 gives size 60 for every view in the layout.
        float size = baseSize * scale;

        ViewGroup viewGroup = (ViewGroup)findViewById(ViewIds.llInfo);

        FontUtils.applyTypeface(viewGroup, tf, size);

    }



    @Override
	public void onClick(View v) {

        String name = nameInput.getEditableText().toString();
        String idCode = idCodeInput.getEditableText().toString();
        String address = addressInput.getEditableText().toString();
        String email = emailInput.getEditableText().toString();
        String mobile = mobileInput.getEditableText().toString();
        String igID = instagramInput.getEditableText().toString();

        // Only name and mobile are required; the other fields may be empty and are still saved as
        // empty strings.
        if (name.length()==0 || mobile.length()==0) {
            Toast.makeText(this, getResources().getString(StringIds.addInfo), Toast.LENGTH_LONG).show();
        } else {
            prefsEditor.putString("name", name);
            prefsEditor.putString("idCode", idCode);
            prefsEditor.putString("address", address);
            prefsEditor.putString("email", email);
            prefsEditor.putString("mobile", mobile);
            prefsEditor.putString("instagramID", igID);

            // GalleryPage checks this flag before sharing, and this page checks it before
            // prefilling.
            prefsEditor.putBoolean("info", true);

            // commit applies the edits before returning, so shareGallery sees info as true when it
            // runs below.
            prefsEditor.commit();

            Toast.makeText(this, getResources().getString(StringIds.registerDone), Toast.LENGTH_LONG).show();

            // This runs only after the save above succeeded, once per share request.
            if (infoRequested) {
                infoRequested = false;
                // This goes through GalleryPage's static instance, so a gallery page must already
                // have been created.
                GalleryPage.launchShare();
            }
        }
    }


}
