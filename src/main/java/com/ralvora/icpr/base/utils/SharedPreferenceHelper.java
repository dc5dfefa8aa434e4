/*
 * Holds the key names for the app's preference entries and a Context for reaching preferences.
 * savePreferences stores an editor's pending changes.
 */
package com.ralvora.icpr.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {

    public static String KEY_VISTA = "vista";
    public static String KEY_LANGUAGE = "language";
    public static String KEY_FIRSTVISIT = "firstvisit";
    public static String KEY_VIAAEREA_CLICKED = "viaaerea_clicked";
    public static String KEY_SONIDOS = "sonidos";
    public static String KEY_SONIDOS_VOLUMEN = "sonidos_volumen";
    public static String KEY_VOCES = "voces";
    public static String KEY_VOCES_VOLUMEN = "voces_volumen";
    public static String KEY_CAUSASSHOWN = "causas_swown";
    public static String KEY_PESO_ACTUAL = "peso_actual";
    public static String KEY_LONGEVIDAD_ACTUAL = "longevidad_actual";
    public static String KEY_LONGEVIDAD_TIPO = "longevidadtipo";
    public static String KEY_EDITDETAIL_ID = "editdetail_id";
    public static String KEY_EDITDETAIL_FIELD = "editdetail_field";

    /**
     * Protected, so subclasses and classes in this package can use it to open SharedPreferences.
     */
    protected Context context;

    public SharedPreferenceHelper(Context context) {
        this.context = context;
    }

    /**
     * commit writes synchronously and blocks the calling thread until the values are stored; its
     * success flag is not returned to the caller.
     */
    public void savePreferences(SharedPreferences.Editor editor) {
        editor.commit();
    }

}
