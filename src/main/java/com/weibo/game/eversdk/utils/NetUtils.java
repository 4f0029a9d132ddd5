/*
 * Computes a request signature: the parameter object's fields become sorted name=value pairs,
 * which are hashed with MD5 together with a hash of the given key joined to a fixed key.
 */
package com.weibo.game.eversdk.utils;

import com.weibo.game.network.request.annotation.BaseHttpParameter;
import com.weibo.game.security.MD5;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 网络请求相关工具方法
 */
public class NetUtils {

	public static String APPKEY ="APP_SECRET_PLACEHOLDER";

	/**
	 * 获取调用接口时需要的sign值
	 * 
	 * @param baseHttpParameter
	 * @param appKey
	 * @param exceptKey
	 * @return
	 * @throws Exception
	 */
	public static String getSign(Object baseHttpParameter, String appKey, String exceptKey) throws Exception {
		try {
			Field[] fields = null;
			Class<?> tempClass = baseHttpParameter.getClass();
			// Collects the declared fields of the object's class and each superclass, stopping
			// before BaseHttpParameter, whose own fields are left out.
			while (tempClass != BaseHttpParameter.class) {
				if (fields == null) {
					fields = tempClass.getDeclaredFields();
				} else {

					Field[] childField = tempClass.getDeclaredFields();
					if (childField.length != 0) {
						int size = fields.length;
						fields = Arrays.copyOf(fields, size + childField.length);
						System.arraycopy(childField, 0, fields, size, childField.length);
					}
				}

				tempClass = tempClass.getSuperclass();

			}

			if (fields == null) {
				return null;
			}
			Arrays.sort(fields, new Comparator<Field>() {
				@Override
				public int compare(Field lhsField, Field rhsField) {
					return lhsField.getName().compareTo(rhsField.getName());
				}
			});

			StringBuilder sb = new StringBuilder();
			// Fields are ordered by name; the exceptKey field and null values are skipped, e.g.
			// a=1, b=null, c=x gives a=1&c=x&.
			for (Field field : fields) {
				field.setAccessible(true);

				Object value = field.get(baseHttpParameter);
				if (!exceptKey.equals(field.getName())) {
					if (value != null) {
						sb.append(field.getName()).append("=").append(value.toString()).append("&");
					}
				}
			}
			// No pairs gives null; otherwise the trailing & is dropped and
			// a=1&c=x|md5(appKey+APPKEY) is hashed again. Any exception is printed and also gives
			// null.
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
				sb.append("|").append(MD5.md5sum(appKey + APPKEY));
				return MD5.md5sum(sb.toString());
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
