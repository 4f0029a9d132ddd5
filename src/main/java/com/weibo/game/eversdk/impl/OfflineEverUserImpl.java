/*
 * Offline user implementation backed by CacheManager and an offline login request. Building it
 * loads the cached user into a static field. A successful login stores the user in GameInfo and
 * sets this instance's isLogin flag. logout clears the cache and resets both. Results reach the
 * caller through everUserListener, a logging default until one is set.
 */
package com.weibo.game.eversdk.impl;

import android.app.Activity;

import com.weibo.game.cache.CacheManager;
import com.weibo.game.eversdk.GameInfo;
import com.weibo.game.eversdk.core.EverUser;
import com.weibo.game.eversdk.core.GameUser;
import com.weibo.game.eversdk.http.OfflineLoginRequest;
import com.weibo.game.eversdk.interfaces.IEverUser;
import com.weibo.game.eversdk.interfaces.listener.IEverUserListener;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.network.HttpCachePolicy;
import com.weibo.game.network.other.ErrorObject;

import org.json.JSONObject;

public class OfflineEverUserImpl implements IEverUser {

	public static EverUser offlineCurrentUser = null;
	
	private OfflineLoginRequest offLineRequest = null;

	protected IEverUserListener everUserListener = new DefaultEverUserListener();

	public OfflineEverUserImpl(){
		// Runs on each construction, so the static field always holds the user loaded by the most
		// recent instance.
		offlineCurrentUser = loadUser();
	}
	
	/**
	 * In this class, only a successful login sets this to true, and logout sets it back.
	 */
	public boolean isLogin = false;
	
	private EverUser loadUser() {
		// Nothing is cached, or the data is not valid UTF-8 JSON: this falls back to an empty
		// EverUser, so the result is never null.
		byte[] data = CacheManager.getInstance().getCache(userKey);
		if (data != null) {
			try {
				JSONObject jobj = new JSONObject(
						new String(data, "UTF-8"));
				return new EverUser(jobj);
				
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		
		return new EverUser();
	}
	
	public OfflineLoginRequest getOfflineRequest() {
		// Built once and reused; the cache policy is set again on every call, so each login may
		// fall back to cached data when the network request fails.
		if (offLineRequest == null) {
			offLineRequest = new OfflineLoginRequest();
		}
		offLineRequest
				.setmHttpCachePolicy(HttpCachePolicy.Cache_Policy_UseCacheWhenFailed);
		return offLineRequest;
	}

	/**
	 * 离线登陆
	 * 
	 * @param act
	 * @param pt
	 */
	@Override
	public void login(Activity act, final Object pt) {
		getOfflineRequest().login(
				new SinaGameUIHttpListener<EverUser>(act) {
					@Override
					public void onFailure(ErrorObject errorObj) {
						// Calling super first closes the loading dialog before the user listener
						// runs.
						super.onFailure(errorObj);
						everUserListener.onLoginFailed(
								errorObj.getError(), pt);
					}
					@Override
					public void onSuccess(EverUser user) {
						super.onSuccess(user);
						// GameInfo is set before the flag and the callback, so a listener that
						// reads the current user sees this one.
						GameInfo.setCurrentEverUser(user);
						isLogin = true;
						everUserListener.onLoginSuccess(user, pt);
					}
				});
	}

	@Override
	public void logout(Activity act, final Object pt) {
		// Clears the whole cache, including the stored user, so a later construction loads an
		// empty EverUser; no network call is made.
		CacheManager.getInstance().clear();
		GameInfo.setCurrentEverUser(null);
		isLogin = false;
		everUserListener.onLogout(pt);
	}

	@Override
	public boolean isLogin(Activity act) {
		// Returns this instance's flag and does not check GameInfo.
		return isLogin;
	}

	@Override
	public void reportGameUser(Activity act, GameUser gameUser) {
		Log.d("reportGameUser none impl");
	}

	@Override
	public void setUserListener(IEverUserListener listener) {
		this.everUserListener = listener;
	}


}
