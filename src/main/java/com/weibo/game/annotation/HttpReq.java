/*
 * Runtime-retained field annotation that marks a bean field as one network request parameter;
 * HttpAnotionUtil reads it by reflection to get the parameter type, name, default value and null
 * handling.
 */
package com.weibo.game.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * HTTP接口参数注解，用于标记某个JAVABEAN类中的成员变量，为网络参数中的一项。<br>
 * @在修饰域上激活：
 * @参数：
 * 1、访问规则（GET、POST、UP）<br>
 * 2、参数名<br>
 * 3、默认值<br>
 */

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpReq {
	/**
	 * Each constant selects the GET, POST or upload parameters that HttpAnotionUtil.setHttpReq
	 * writes into.
	 */
	enum HttpType{ Get, Post, Upload}

	/**
	 * 参数请求类型
	 */
	HttpType httpType() default HttpType.Get;
	
	/**
	 * 参数名<br>
	 * 注解中省略httpParams()方法时默认使用被标注域的名称
	 */
	String httpParams() default "";
	
	/**
	 * 参数默认值
	 */
	String httpDefaultValue() default "";
	
	/**
	 * 当参数引用为NULL时，是否需要将该参数以默认值加入到网络请求参数中。
	 */
	boolean needAddEmptyValue() default true;
}
