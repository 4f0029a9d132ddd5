/*
 * Plain mutable holder for one string; it is null until setCdata runs.
 */
package com.weibo.game.eversdk.core;

public class Cdata {
	private String cdata;

    public String getCdata() {
        return cdata;
    }

    public void setCdata(String cdata) {
        this.cdata = cdata;
    }
}
