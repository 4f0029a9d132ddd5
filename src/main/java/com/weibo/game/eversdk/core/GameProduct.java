/*
 * Mutable description of one purchase, filled by the game through setters before paying.
 */
package com.weibo.game.eversdk.core;

/**
 * What the game sells in one payment; orderId is the game's own order id.
 */
public class GameProduct {
	private String	orderId;
	/**
	 * A long that is set and returned unchanged; nothing here checks its sign or range.
	 */
	private long	amount;
	private String	productDesc;
	private String	productId;
	private String	productName;
	private String	pt;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public long getAmount() {
		return amount;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	/**
	 * productId has a setter but no getter.
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getPt() {
		return pt;
	}

	public void setPt(String pt) {
		this.pt = pt;
	}

	/**
	 * Lists every field, including productId, so it is the only way to read that value back here.
	 */
	@Override
	public String toString() {
		return "GameProduct [orderId=" + orderId + ", amount=" + amount + ", productDesc=" + productDesc + ", productId=" + productId + ", productName="
				+ productName + ", pt=" + pt + "]";
	}
}
