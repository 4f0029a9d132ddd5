/*
 * Mutable record of the game's player, filled field by field. Every value, even level, vip and
 * balance, is kept as a String exactly as given.
 */
package com.weibo.game.eversdk.core;

/**
 * The game's own player, as the game reports it to the SDK.
 */
public class GameUser {
	private String	uid;
	private String	name;
	private String	level;
	private String	vip;
	private String	balance;
	private String	serverName;
	private String	partyName;

	/**
	 * uid is the only field with a getter; all other fields show up only through toString.
	 */
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	@Override
	public String toString() {
		return "GameUser [uid=" + uid + ", name=" + name + ", level=" + level + ", vip=" + vip + ", balance=" + balance + ", serverName=" + serverName
				+ ", partyName=" + partyName + "]";
	}
}
