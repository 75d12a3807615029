/*
 * Static wrappers over the default SharedPreferences, one getter and setter pair per setting,
 * keyed by the names in Constant. Each setter commits synchronously, so a read right after a write
 * sees the new value. Getters supply defaults for missing keys: sound and vibration on, player
 * name "Player", high score 0, 7 coins, and one electric and one spray item.
 */
package com.jallaren.smasher.game_2d;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceData {

    /**
     * Every method goes through this, so all settings share the context's default preferences
     * file.
     */
    public static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    //Sound
    public static void setSound(Context ctx, Boolean bValue) {
        SharedPreferences setPrefs = getSharedPreferences(ctx);
        SharedPreferences.Editor edit = setPrefs.edit();
        edit.putBoolean(Constant.bsound, bValue);
        // commit writes before returning, so a reader on any screen sees the change immediately.
        edit.commit();
    }

    public static Boolean getSound(Context ctx) {
        SharedPreferences getPrefs = getSharedPreferences(ctx);
        // Returns a boxed value that callers unbox; a missing key reads as true.
        return getPrefs.getBoolean(Constant.bsound, true);
    }

    // User Name
       public static void setPlayerName(Context ctx, String preferenceValue) {
        SharedPreferences setPrefs = getSharedPreferences(ctx);
        SharedPreferences.Editor edit = setPrefs.edit();
        edit.putString(Constant.playerName, preferenceValue);
        edit.commit();
    }

    public static String getPlayerName(Context ctx) {
        SharedPreferences getPrefs = getSharedPreferences(ctx);
        // An unset name reads as "Player", which is what the high score dialog appends.
        return getPrefs.getString(Constant.playerName, "Player");
    }

    //Vibration
    public static void setVibration(Context ctx, Boolean bValue) {
        SharedPreferences setPrefs = getSharedPreferences(ctx);
        SharedPreferences.Editor edit = setPrefs.edit();
        edit.putBoolean(Constant.bvibration, bValue);
        edit.commit();
    }

    public static Boolean getVibration(Context ctx) {
        SharedPreferences getPrefs = getSharedPreferences(ctx);
        return getPrefs.getBoolean(Constant.bvibration,
                true);
    }

	/**
	 * The settings dialog calls this with 0 to reset the score.
	 */
	public static void setHighestScore(Context ctx, int preferenceValue) {
		SharedPreferences setPrefs = getSharedPreferences(ctx);
		SharedPreferences.Editor edit = setPrefs.edit();
		edit.putInt(Constant.highestscore, preferenceValue);
		edit.commit();
	}

	public static int getHighestScore(Context ctx) {
		SharedPreferences getPrefs = getSharedPreferences(ctx);
		int bestScoreValue = getPrefs.getInt(Constant.highestscore, 0);
		return bestScoreValue;
	}

    public static void setGameCoin(Context ctx, int preferenceValue) {
        SharedPreferences setPrefs = getSharedPreferences(ctx);
        SharedPreferences.Editor edit = setPrefs.edit();
        edit.putInt(Constant.TOTAL_COINS, preferenceValue);
        edit.commit();
    }

    public static int getGameCoin(Context ctx) {
        SharedPreferences getPrefs = getSharedPreferences(ctx);
        // A fresh install starts with 7 coins, below both prices (20 for spray, 25 for electric),
        // so one ad reward of 10 makes 17 and a second makes 27.
        return getPrefs.getInt(Constant.TOTAL_COINS, 7);
    }

    public static void setGameElectric(Context ctx, int preferenceValue){
        SharedPreferences setPrefs = getSharedPreferences(ctx);
        SharedPreferences.Editor edit = setPrefs.edit();
        edit.putInt(Constant.TOTAL_ELECTRIC, preferenceValue);
        edit.commit();
    }

    public static int getGameElectric(Context ctx) {
        SharedPreferences getPrefs = getSharedPreferences(ctx);
        // A missing count reads as 1, so the first purchase stores 2.
        int electric = getPrefs.getInt(Constant.TOTAL_ELECTRIC, 1);
        return electric;
    }

    public static void setGameSpray(Context ctx, int preferenceValue){
        SharedPreferences setPrefs = getSharedPreferences(ctx);
        SharedPreferences.Editor edit = setPrefs.edit();
        edit.putInt(Constant.TOTAL_SPRAY, preferenceValue);
        edit.commit();
    }

    public static int getGameSpray(Context ctx) {
        SharedPreferences getPrefs = getSharedPreferences(ctx);
        // As with electric, an unset spray count reads as 1.
        int spray = getPrefs.getInt(Constant.TOTAL_SPRAY, 1);
        return spray;
    }

}
