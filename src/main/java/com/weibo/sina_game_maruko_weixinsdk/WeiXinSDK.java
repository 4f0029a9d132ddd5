/*
 * Wraps the WeChat open SDK in a lazily created singleton. init reads wx_appid from the bundled
 * game config, creates the API object and registers the app. Later share calls go through that
 * same object, so init must run first or api is still null. A share builds a webpage message with
 * an optional 150×150 thumbnail decoded from a file, tags it with a transaction id and sends it to
 * the chosen scene. Both steps only log their boolean outcome and never throw it back to the
 * caller.
 */
package com.weibo.sina_game_maruko_weixinsdk;

import java.util.Properties;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weibo.game.eversdk.general.Log;
import com.weibo.game.eversdk.utils.PropertyUtils;

/**
 * 微信分享：init 向微信注册本应用，sendWebPageMessageToWX 分享网页。
 */
public class WeiXinSDK {
	private static final String GAMECONFIG = "/assets/game_config.properties";
	private static final int THUMB_SIZE = 150;

	private static WeiXinSDK instance;

	private IWXAPI api;

	public static synchronized WeiXinSDK getInstance() {
		if (instance == null) {
			instance = new WeiXinSDK();
		}
		return instance;
	}

	public void init(Activity activity) {
		Properties properties = PropertyUtils.createFromInputstreamWithUtf8(WeiXinSDK.class.getResourceAsStream(GAMECONFIG));
		String appId = properties.getProperty("wx_appid", "");
		api = WXAPIFactory.createWXAPI(activity, appId, true);
		boolean registered = api.registerApp(appId);
		Log.d("WeiXinSDK registerApp " + appId + ": " + registered);
	}

	/**
	 * type 为分享场景（SendMessageToWX.Req.WXSceneSession、WXSceneTimeline...），messageType 为消息类别，
	 * 作 transaction 的前缀。
	 */
	public void sendWebPageMessageToWX(String url, String head, String des, String bitmapPath, String type, String messageType) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = head;
		msg.description = des;
		// decodeFile returns null when the file is absent or not an image; the message is then
		// still sent, only without a thumbnail.
		Bitmap bmp = BitmapFactory.decodeFile(bitmapPath);
		if (bmp != null) {
			Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
			msg.setThumbImage(thumb);
			bmp.recycle();
		} else {
			Log.e("WeiXinSDK no thumb image at " + bitmapPath);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction joins messageType and the current millis, e.g. "webpage" at 1000 gives
		// "webpage1000", so the log line shows which category sent it.
		req.transaction = messageType + System.currentTimeMillis();
		req.message = msg;
		// type must be a decimal scene number; anything else throws NumberFormatException before
		// any request goes out.
		req.scene = Integer.parseInt(type);
		boolean sent = api.sendReq(req);
		Log.d("WeiXinSDK sendReq " + req.transaction + " scene " + req.scene + ": " + sent);
	}
}
