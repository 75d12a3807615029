/*
 * Minimal activity that shows its layout and passes events to ADHelpers. It calls init on create,
 * and onResume and onPause after the matching superclass calls. For the back key, the result of
 * ADHelpers.exit becomes the key result; other keys get the default handling.
 */
package com.torvono.demo;

import android.app.Activity;
import android.os.Bundle;
import com.jallaren.smasher.game_2d.R;
import android.util.Log;
import android.view.KeyEvent;

import com.torvono.ad.ADHelpers;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ADHelpers.init(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("TAG", "onKeyDown-" + keyCode);
        // Only the back key is routed to ADHelpers; all other key codes go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i("TAG", "onKeyDown");
            return ADHelpers.exit(this);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ADHelpers.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ADHelpers.onPause();
    }

}
