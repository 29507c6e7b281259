/*
 * Callback that FirstPage.onActivityResult passes each activity result to, unchanged.
 */
package com.mimerex;

import android.content.Intent;

public interface ActivityResultListener {
    void handleActivityResult(int requestCode, int resultCode, Intent data);

}
