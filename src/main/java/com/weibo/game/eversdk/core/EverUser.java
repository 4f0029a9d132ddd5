/*
 * Holds one user's ids, token and name, either empty from the no-argument constructor or read by
 * key from a JSON object. There are getters only, so a user does not change once it is built.
 */
package com.weibo.game.eversdk.core;

import com.weibo.game.eversdk.Config;

import org.json.JSONObject;

/**
 * The user the SDK server answers for a login: sUid is the sign-in side's id, userID the server's.
 */
public class EverUser {
	private String	sUid;
	private String	userID;
	private String	token;
	private String	userName;
	/**
	 * Both constructors leave channel at Config.CURRENT_CHANEL, because the JSON constructor reads
	 * no channel key.
	 */
	private String	channel	= Config.CURRENT_CHANEL;

	/**
	 * An empty user: every id is null until a login fills one in.
	 */
	public EverUser() {
	}

	/**
	 * Missing keys give "", as in the other parsers of server answers.
	 */
	public EverUser(JSONObject json) {
		sUid = json.optString("suid");
		userID = json.optString("uid");
		token = json.optString("token");
		userName = json.optString("username");
	}

	public String getsUid() {
		return sUid;
	}

	public String getUserID() {
		return userID;
	}

	public String getToken() {
		return token;
	}

	public String getUserName() {
		return userName;
	}

	public String getChannel() {
		return channel;
	}

	@Override
	public String toString() {
		return "EverUser [sUid=" + sUid + ", userID=" + userID + ", token=" + token + ", userName=" + userName + ", channel=" + channel + "]";
	}
}
