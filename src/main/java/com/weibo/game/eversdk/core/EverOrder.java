/*
 * Plain holder whose only state of its own is the order id; all other state comes from Cdata.
 */
package com.weibo.game.eversdk.core;

/**
 * An order the SDK server created: its id, and the cdata held by Cdata.
 */
public class EverOrder extends Cdata {
	private String	orderID;

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
}
