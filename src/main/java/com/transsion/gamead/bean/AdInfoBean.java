/*
 * Plain data for one offline ad. openType is an Integer so that a missing value stays null, which
 * the install button treats the same as 1.
 */
package com.transsion.gamead.bean;

/**
 * The offline ad left by the store app: its texts, the names of its files under
 * files/ad/&lt;planId&gt;, and what the install button opens (openType null or 1 the store's half
 * page, 2 the deep link, 3 the web page at link).
 */
public final class AdInfoBean {
    public String planId;
    public String iconName;
    public String imageName;
    public String sourceIcon;
    public String appName;
    public String appDesc;
    public String button;
    public String sourceName;
    public String link;
    public Integer openType;
}
