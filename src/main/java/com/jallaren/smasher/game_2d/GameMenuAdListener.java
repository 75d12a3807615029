/*
 * When GameMenu's interstitial closes, requests the next ad first. It then opens GameActivity if
 * GameMenu.startGame is set, and reopens the settings dialog otherwise.
 */
package com.jallaren.smasher.game_2d;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class GameMenuAdListener extends AdListener {
    final GameMenu gameMenu;

    GameMenuAdListener(GameMenu gameMenu) {
        this.gameMenu = gameMenu;
    }

    @Override
    public void onAdClosed() {
        gameMenu.requestNewInterstitial();
        if(gameMenu.startGame){
        	gameMenu.startActivity(new Intent(gameMenu, GameActivity.class));
        }else{
        	gameMenu.settingDialog();
        }
        super.onAdClosed();
    }
}
