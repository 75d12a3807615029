/*
 * Fullscreen splash that shows its layout for about two seconds on a background thread, then
 * finishes itself and starts GameMenu.
 */
package com.jallaren.smasher.game_2d;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

public class Splash extends Activity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.splash);

		Thread logoTimer = new Thread() {
			public void run() {
				try {
					int logoTimer = 0;
					// Sleeps in 100 ms steps until the total reaches 2000 ms, which takes 20
					// sleeps.
					while (logoTimer < 2000) {
						sleep(100);
						logoTimer = logoTimer + 100;
					}

				} catch (InterruptedException e) {
					// do nothing
				} finally {

					// Because this is in finally, an interrupt still leads to GameMenu, just
					// earlier; the splash is finished before the next activity starts.
					finish();
					Intent i = new Intent(Splash.this, GameMenu.class);
					startActivity(i);
				}
			}
		};
		logoTimer.start();

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
