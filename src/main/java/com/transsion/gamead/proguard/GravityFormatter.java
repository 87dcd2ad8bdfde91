/*
 * Turns an Android gravity int into readable flag names joined by " | ". It returns "NO_GRAVITY"
 * for 0 and "UNKNOWN(n)" when no tested mask matches.
 */
package com.transsion.gamead.proguard;

import androidx.core.view.GravityCompat;

import java.util.ArrayList;

public abstract class GravityFormatter {
    public static String describeGravity(int i) {
        if (i == 0) {
            return "NO_GRAVITY";
        }
        final ArrayList arrayList = new ArrayList();
        // The masks overlap, so one value can yield several names. For example, 3 matches LEFT and
        // also bit 1, giving "LEFT | CENTER_HORIZONTAL".
        if ((i & 3) == 3) {
            arrayList.add("LEFT");
        }
        if ((i & 5) == 5) {
            arrayList.add("RIGHT");
        }
        if ((i & 1) == 1) {
            arrayList.add("CENTER_HORIZONTAL");
        }
        if ((GravityCompat.START & i) == 8388611) {
            arrayList.add("START");
        }
        if ((GravityCompat.END & i) == 8388613) {
            arrayList.add("END");
        }
        if ((i & 48) == 48) {
            arrayList.add("TOP");
        }
        if ((i & 80) == 80) {
            arrayList.add("BOTTOM");
        }
        if ((i & 16) == 16) {
            arrayList.add("CENTER_VERTICAL");
        }
        if (arrayList.isEmpty()) {
            return "UNKNOWN(" + i + ")";
        }
        return String.join(" | ", arrayList);
    }
}
