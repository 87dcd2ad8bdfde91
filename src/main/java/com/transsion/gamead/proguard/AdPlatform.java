/*
 * Lists the ad platforms; each id is the key for per-platform unit-id lookups (ADMOB uses 2), and
 * UNKNOWN uses -1.
 */
package com.transsion.gamead.proguard;

/**
 * 广告平台枚举
 * <p>
 * 为每个广告平台保存 id 与名称。
 */

public enum AdPlatform {

    HS(1, "hisavana"),
    ADMOB(2, "admob"),
    TOPON(3, "topon"),
    MIX(4, "mix"),
    UNKNOWN(-1, "unknown");

    public final String platformName;
    public final int id;

    AdPlatform(int id, String name) {
        this.platformName = name;
        this.id = id;
    }
}
