/*
 * Copies the values of @HttpReq-annotated fields of an object into a RequestURL by reflection.
 * parse chooses which fields to scan, createRequest reads each annotated field, and setHttpReq
 * puts its text into the GET, POST or upload parameters named by the annotation's httpType. A null
 * value is sent as httpDefaultValue when needAddEmptyValue is true, and is left out otherwise.
 */
package com.weibo.game.annotation;

import com.weibo.game.network.request.RequestURL;

import java.lang.reflect.Field;

public class HttpAnotionUtil {
	public static void parse(RequestURL info,Object obj)throws IllegalArgumentException, IllegalAccessException{
		parse(info,obj,false);
	}
	
	/**
	 * With hasSuperClass the loop climbs from the runtime class through each superclass until
	 * getSuperclass returns null, so inherited annotated fields are added too; otherwise only
	 * fields declared on the runtime class itself are read.
	 */
	public static void parse(RequestURL info,Object obj,boolean hasSuperClass)throws IllegalArgumentException, IllegalAccessException{
		if(hasSuperClass){
			Field[] fields;
			Class<?> cls = obj.getClass();  
			while(cls != null){  
	            // 1、获取类中声明的成员变量（不管是什么访问类型）  
	            fields = cls.getDeclaredFields();
	            createRequest(info,obj,fields);
	            cls = cls.getSuperclass();
			}  
		}else{
			Field[] fields = obj.getClass().getDeclaredFields();
	        createRequest(info,obj,fields);
		}
	}
	
	private static void createRequest(RequestURL info,Object obj,Field[] fields)throws IllegalAccessException{
		 // 2、遍历成员变量，得到其注解
        for(Field field : fields){  
            // 忽略访问权限修饰符的安全检查  
            field.setAccessible(true);  
            // setAccessible above lets private fields be read by field.get; fields without
            // @HttpReq are skipped.
            if(field.isAnnotationPresent(HttpReq.class)){ 
            	HttpReq httpReq = field.getAnnotation(HttpReq.class);
                if(httpReq == null) continue;
            	setHttpReq(info,httpReq,field.get(obj),field.getName());
            }
        }
	}
	
	private static void setHttpReq(RequestURL info,HttpReq httpReq,Object value,String fieldName){
		// An empty httpParams, which is the annotation default, means the field name is used, e.g.
		// a field uid with no httpParams becomes parameter uid.
		String key = httpReq.httpParams();
		//未指定参数名时使用域名称
		if("".equals(key))
			key = fieldName;
		
		// httpType picks the target map, e.g. @HttpReq(httpType = Post) on a field uid holding 42
		// puts uid="42" into the POST parameters.
		switch (httpReq.httpType()) {
		case Get:
			if(value == null){
				if(httpReq.needAddEmptyValue())
					info.putGetParams(key,httpReq.httpDefaultValue());
			}
			else{
				info.putGetParams(key, httpReqToRequest(httpReq,value));
			}
			break;
		case Post:
			if(value == null){
				if(httpReq.needAddEmptyValue())
					info.putPostParams(key,httpReq.httpDefaultValue());
			}
			else{
				info.putPostParams(key,httpReqToRequest(httpReq,value));
			}
			break;
		case Upload:
			if(value == null){
				if(httpReq.needAddEmptyValue())
					info.putUploadParams(key,httpReq.httpDefaultValue());
			}else{
				info.putUploadParams(key,httpReqToRequest(httpReq,value));
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Public variant for a value that comes without a field: it uses httpParams exactly as given,
	 * with no field-name fallback, and otherwise follows the same null and type rules.
	 */
	public static void setHttpReq(RequestURL info,HttpReq httpReq,Object value){
		switch (httpReq.httpType()) {
		case Get:
			if(value == null){
				if(httpReq.needAddEmptyValue())
					info.putGetParams(httpReq.httpParams(),httpReq.httpDefaultValue());
			}
			else{
				info.putGetParams(httpReq.httpParams(), httpReqToRequest(httpReq,value));
			}
			break;
		case Post:
			if(value == null){
				if(httpReq.needAddEmptyValue())
					info.putPostParams(httpReq.httpParams(),httpReq.httpDefaultValue());
			}
			else{
				info.putPostParams(httpReq.httpParams(),httpReqToRequest(httpReq,value));
			}
			break;
		case Upload:
			if(value == null){
				if(httpReq.needAddEmptyValue()){
					info.putUploadParams(httpReq.httpParams(),httpReq.httpDefaultValue());
				}
			} else{
				info.putUploadParams(httpReq.httpParams(), httpReqToRequest(httpReq,value));
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Turns a non-null value into parameter text; both branches give its toString result, e.g.
	 * Boolean true gives "true".
	 */
	private static String httpReqToRequest(HttpReq httpReq, Object obj){
		boolean canParse = false;
		Class<?> clz = obj.getClass();
		if(clz == String.class)
			canParse = true;
		else if(clz == boolean.class || clz == Boolean.class)
			canParse = true;
		else if(clz == int.class || clz == Integer.class)
			canParse = true;
		else if(clz == long.class || clz == Long.class)
			canParse = true;
		else if(clz == char.class || clz == Character.class)
			canParse = true;
		else if(clz == short.class || clz == Short.class)
			canParse = true;
		else if(clz == double.class || clz == Double.class)
			canParse = true;
		else if(clz == float.class || clz == Float.class)
			canParse = true;
		
		if(canParse)
			return String.valueOf(obj);
		else
			return obj.toString();
	}
}
