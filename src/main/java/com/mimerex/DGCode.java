/*
 * Activity whose only behaviour is showing the Layout2.dgcode layout when it is created.
 */
package com.mimerex;

import android.app.Activity;
import android.os.Bundle;

public class DGCode extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout2.dgcode);

    }

}
