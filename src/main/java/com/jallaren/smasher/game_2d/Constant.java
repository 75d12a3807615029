/*
 * Holds the SharedPreferences key names that PreferenceData uses for sound, vibration, player
 * name, high score, coins, and the electric and spray item counts.
 */
package com.jallaren.smasher.game_2d;

public class Constant {

    public static String bsound = "ON_OFF_Sound";
    public static String bvibration = "ON_OFF_Vibration";
    public static String playerName = "android_user";
    public static String highestscore = "HighScore";
    public static String TOTAL_COINS = "game_coin";
    public static String TOTAL_ELECTRIC = "electricFan";
    public static String TOTAL_SPRAY = "spraygame";

}
