/*
 * Collects one passenger's names in Latin and Persian script, identity code, age type and gender,
 * either for a new passenger or prefilled from an existing one. The first constructor builds an
 * empty form for adding, and the second fills it from an existing passenger for editing. submit
 * validates the text fields and passes the passenger and edit index to the fragment's
 * savePassenger, which appends or replaces; clearForm empties the text fields only.
 */
package com.mimerex.components.travel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.StyleIds;
import com.mimerex.ViewIds;
import com.mimerex.components.travel.city.Passenger;

public final class PassengerInfoDialog extends Dialog 
{
    private Context context;
    private ReserveFlightFragment listener;
    private RadioButton babyRadio, childRadio, adultRadio, manRadio, womanRadio;
    private EditText nameEdit, familyEdit, persianNameEdit, persianFamilyEdit, codeEdit;
    private Button confirmButton, deleteButton;
    // -1 adds a new passenger, otherwise the index of the passenger being edited
    private int editIndex = -1;
    public PassengerInfoDialog(Context ctx, ReserveFlightFragment listener)
    {
        super(ctx);
        this.context = ctx;
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layout2.passenger_info_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        getWindow().getAttributes().windowAnimations = StyleIds.PauseDialogAnimation;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 
        FontUtils.applyFont(this);
        
        LinearLayout layout = (LinearLayout)findViewById(ViewIds.layout);
        FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The form takes 90% of the screen width, for example 972 pixels on a 1080-pixel-wide
        // screen.
        lparams.width = (int)(FontUtils.getScreenWidth(context) * 0.9);
        lparams.height = LayoutParams.WRAP_CONTENT;
        layout.setLayoutParams(lparams);
        
        babyRadio = (RadioButton)findViewById(ViewIds.babyRB);
        childRadio = (RadioButton)findViewById(ViewIds.childRB);
        adultRadio = (RadioButton)findViewById(ViewIds.adultRB);
        manRadio = (RadioButton)findViewById(ViewIds.manRB);
        womanRadio = (RadioButton)findViewById(ViewIds.womanRB);
        nameEdit = (EditText)findViewById(ViewIds.nameED);
        familyEdit = (EditText)findViewById(ViewIds.familyED);
        persianNameEdit = (EditText)findViewById(ViewIds.nameED_pesian);
        persianFamilyEdit = (EditText)findViewById(ViewIds.familyED_persian);
        codeEdit = (EditText)findViewById(ViewIds.codeED);
        confirmButton = (Button)findViewById(ViewIds.confirm);
        deleteButton = (Button)findViewById(ViewIds.deleteForm);
        // The clear and confirm buttons each get their own listener that receives this dialog.
        deleteButton.setOnClickListener(new ClearFormListener(this));
        confirmButton.setOnClickListener(new ConfirmPassengerListener(this));
    }
    /**
     * Editing constructor: builds the empty form first, then records index so submit replaces that
     * entry instead of appending.
     */
    public PassengerInfoDialog(Context ctx, ReserveFlightFragment listener, Passenger passenger, int index)
    {
        this(ctx, listener);
        editIndex = index;
        nameEdit.setText(passenger.name);
        persianNameEdit.setText(passenger.persianName);
        familyEdit.setText(passenger.family);
        persianFamilyEdit.setText(passenger.persianFamily);
        codeEdit.setText(passenger.code);
        // Type codes are 1 adult, 2 child, 3 baby, and gender codes are 1 man, 2 woman, matching
        // how submit encodes them.
        adultRadio.setChecked(passenger.type == 1);
        childRadio.setChecked(passenger.type == 2);
        babyRadio.setChecked(passenger.type == 3);
        manRadio.setChecked(passenger.gender == 1);
        womanRadio.setChecked(passenger.gender == 2);
    }
    protected final void submit()
    {
        String name, family, pname, pfamily, code;
        int type, gender;
        name = nameEdit.getText().toString();
        family = familyEdit.getText().toString();
        pname = persianNameEdit.getText().toString();
        pfamily = persianFamilyEdit.getText().toString();
        code = codeEdit.getText().toString();
        // Falls back to 3 (baby) whenever neither adult nor child is checked, including when no
        // type radio is checked at all.
        type = adultRadio.isChecked() ? 1 : (childRadio.isChecked() ? 2 : 3);
        // Likewise gender is 2 unless the man radio is checked.
        gender = manRadio.isChecked() ? 1 : 2;
        Passenger passenger = new Passenger(name, family, pname, pfamily, code, type, gender, "1");
        // Each name needs at least 3 characters and the code at least 10; for example a two-letter
        // family name fails, shows a toast and leaves the dialog open so the user can correct it.
        if(name.length() < 3 || family.length() < 3 || pname.length() < 3 || pfamily.length() < 3 || code.length() < 10)
        {
            Toast.makeText(context, context.getString(StringIds.fill_form_please), Toast.LENGTH_LONG).show();
            return;
        }
        // Only valid input reaches here; the dialog closes before the fragment stores the
        // passenger and refreshes its list.
        dismiss();
        listener.savePassenger(passenger, editIndex);
    }
    /**
     * Only text fields are emptied; the type and gender radios keep their current state.
     */
    protected final void clearForm()
    {
        nameEdit.setText("");
        familyEdit.setText("");
        persianNameEdit.setText("");
        persianFamilyEdit.setText("");
        codeEdit.setText("");
    }
}
