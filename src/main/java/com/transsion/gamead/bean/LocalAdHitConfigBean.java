/*
 * A mutable pair of the stored ad source type and network type string, both set by the
 * constructor.
 */
package com.transsion.gamead.bean;

/**
 * The stored hit of the local ad config: the ad source to use and on which network ("Y", "N" or
 * "ALL").
 */
public final class LocalAdHitConfigBean {
    public int adSourceType;
    public String networkType;

    public LocalAdHitConfigBean(int adSourceType, String networkType) {
        this.adSourceType = adSourceType;
        this.networkType = networkType;
    }
}
