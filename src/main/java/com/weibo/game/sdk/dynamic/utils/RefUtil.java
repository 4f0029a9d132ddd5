/*
 * Reflection helpers that reach members of any access level: fields are searched up the object's
 * class chain, static methods only on the given class.
 */
package com.weibo.game.sdk.dynamic.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具：读写任意访问级别的字段，调用静态方法。
 */
public class RefUtil {

	/**
	 * 在对象的类及其父类中查找声明的字段。
	 */
	private static Field getField(Object obj, String fieldName) throws NoSuchFieldException {
		// Walks from the runtime class up through its superclasses, so the first class declaring
		// the name wins; a subclass field shadows a parent field of the same name.
		for (Class<?> clazz = obj.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
				Field field = clazz.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(fieldName);
	}

	public static Object getFieldValue(Object obj, String fieldName) throws Exception {
		return getField(obj, fieldName).get(obj);
	}

	public static void setFieldValue(Object obj, String fieldName, Object value) throws Exception {
		getField(obj, fieldName).set(obj, value);
	}

	public static Object invokeStaticMethod(Class<?> clazz, String methodName, Class<?>[] paramTypes, Object[] params) throws Exception {
		// getDeclaredMethod looks only in clazz itself, not in its superclasses, and needs the
		// exact parameter types.
		Method method = clazz.getDeclaredMethod(methodName, paramTypes);
		method.setAccessible(true);
		// The receiver is null because the method must be static.
		return method.invoke(null, params);
	}
}
