/*
 * Sets up a screen that reacts to activity results and permission results. From API level 35,
 * onCreate routes the root content view's window insets to CallbackDispatcher mode 19.
 * onActivityResult closes the screen on any result other than RESULT_OK before it looks at the
 * request code, and it handles codes 69 and 200. onRequestPermissionsResult closes the screen for
 * every request code but 201.
 */
package com.nornenix;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.events.CallbackDispatcher;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

public final class NPTempActivity extends AppCompatActivity {

    public NPTempActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Insets are handled only from API level 35, where apps targeting it are drawn edge to
        // edge by default.
        if (Build.VERSION.SDK_INT >= 35) {
            View content = this.findViewById(android.R.id.content);
            CallbackDispatcher listener = new CallbackDispatcher(19, this);

            ViewCompat.setOnApplyWindowInsetsListener(content, listener);
        }
        // the object this screen works on is never set, so startup always fails here
        throw new NullPointerException();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed result closes the screen before the request code is checked; an
        // unknown request code with RESULT_OK leaves the screen open.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }

        switch (requestCode) {

            // crop result
            case 69:
                throw new NullPointerException();
            case 200:

                if (data != null) {
                    data.getData();
                }
                throw new NullPointerException();

            default:
                break;
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {

        // Request code 201 is the only one that does not end in finish().
        switch (requestCode) {
            case 201:
                throw new NullPointerException();
            default:
                finish();
        }

    }

}
