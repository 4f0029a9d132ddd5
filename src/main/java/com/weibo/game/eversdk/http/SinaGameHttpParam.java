/*
 * Holds a static map of HTTP header values (SDK version, ROM version, user agent, channel id and
 * platform), filled once when the class loads.
 */
package com.weibo.game.eversdk.http;

import com.weibo.game.eversdk.Config;
import com.weibo.game.utils.SystemDevice;

import java.util.HashMap;
import java.util.Map;

public class SinaGameHttpParam {
	public static Map<String, String>	httpHeader	= new HashMap<String, String>();
	public static String				host;
	static {
		httpHeader.put("sdk_version", "");
		httpHeader.put("rom_version", SystemDevice.getInstance().SDK_VERSION);
		httpHeader.put("ua", SystemDevice.getInstance().UA);
		httpHeader.put("channelid", Config.CURRENT_CHANEL);
		httpHeader.put("sdk_platform", "a");
	}
}
