/*
 * Holds fixed message texts reporting a wrong or missing implementation class configured in
 * ever_sdk.properties.
 */
package com.weibo.game.eversdk;

public class Error {
	public static class ConfigError {
		public static final String error_1 = "ever_sdk.properties 配置的实现类不正确,请检查相关实现类全名！";
		public static final String error_2 = "ever_sdk.properties 未配置必须实现业务的接口实现类全名！";
	}
}
