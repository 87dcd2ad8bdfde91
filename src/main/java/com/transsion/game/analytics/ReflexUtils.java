package com.transsion.game.analytics;

import android.util.Log;

import com.transsion.gamead.PublicConfigs;

import java.lang.reflect.Field;

import tracking.GadLog;

public class ReflexUtils {

    /**
     * Reads the public static isPure field reflectively; any lookup, access or cast failure ends
     * in false.
     */
    public static boolean isPure() {
        try {
            Class configs = PublicConfigs.class;
            Field field = configs.getField("isPure");
            return (boolean) field.get(configs);
        } catch (Exception e) {
            if (GadLog.enabled) {
                Log.e("GAD_Analytics", "Can not find game ad version.");
            }
        }
        return false;
    }

}
