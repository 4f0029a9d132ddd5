/*
 * Mutable holder filled field by field from a status answer. The status is the only field with a
 * getter, so all other fields are only ever written here.
 */
package com.weibo.game.eversdk.core;

/**
 * An order's state as the SDK server reports it: 1 paid, 0 not yet paid, -1 failed.
 */
public class EverOrderStatus {
	private int		orderStatus;
	private String	channel;
	/**
	 * sUid and userID are separate ids, each set on its own.
	 */
	private String	sUid;
	private String	userID;
	private String	cpOrderID;
	private String	addTime;
	private String	updateTime;
	/**
	 * amount and actualAmount are stored as given; nothing here compares or converts them.
	 */
	private int		amount;
	private int		actualAmount;

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setsUid(String sUid) {
		this.sUid = sUid;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setActualAmount(int actualAmount) {
		this.actualAmount = actualAmount;
	}
}
