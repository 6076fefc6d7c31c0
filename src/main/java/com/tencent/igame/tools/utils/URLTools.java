/*
 * Builds query URLs from name/value pairs and splits the query string of a URL back into pairs.
 */
package com.tencent.igame.tools.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.igame.tools.log.Logger;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

public class URLTools {

	/**
	 * 将路径以及键值对组成的参数信息转化为路径
	 */
	public static String getURL(String url, List params) {
		StringBuffer sbUrl = new StringBuffer();
		sbUrl.append(url);
		sbUrl.append("?");
		int index = 0;
		// The raw list must hold BasicNameValuePair items or the cast fails. Values are
		// URL-encoded with the default charset while names are appended as given, and "&" goes
		// only between items. For example pairs (a,"x y") and (b,"1") give url + "?a=x+y&b=1", and
		// an empty list gives url + "?".
		for (BasicNameValuePair param : (List<BasicNameValuePair>) params) {
			index++;
			sbUrl.append(param.getName());
			sbUrl.append("=");
			sbUrl.append(URLEncoder.encode(param.getValue()));
			if (index < params.size())
				sbUrl.append("&");
		}
		return sbUrl.toString();
	}

	
	
	/**
	 * 将路径以及键值对组成的参数信息转化为Uri
	 */
	public static Uri getURI(String url, List params) {
		StringBuffer sbUrl = new StringBuffer();
		sbUrl.append(url);
		sbUrl.append("?");
		int index = 0;
		// Builds the same query string as getURL, then parses it into a Uri.
		for (BasicNameValuePair param : (List<BasicNameValuePair>) params) {
			index++;
			sbUrl.append(param.getName());
			sbUrl.append("=");
			sbUrl.append(URLEncoder.encode(param.getValue()));
			if (index < params.size())
				sbUrl.append("&");
		}
		return Uri.parse(sbUrl.toString());
	}

	
	/**
	 * 解析路径中的参数为键值对列表
	 */
	public static List parserUrl(String url){
		List<BasicNameValuePair> result = new ArrayList<BasicNameValuePair>(); 
		if(!TextUtils.isEmpty(url)){
			try {
				// Only the text between the first and second "?" is used, and a URL with no "?"
				// gives an empty list. Pieces without "=" are skipped, and the split limit keeps
				// any later "=" in the value, so "?k=a=b&flag" yields the single pair (k,"a=b").
				String[] temp = url.split(Pattern.quote("?"));
				if(temp!=null&&temp.length>=2){
					temp = temp[1].split(Pattern.quote("&"));
					if(temp!= null){
						for(String str:temp){
							if(!TextUtils.isEmpty(str)){
								String[] pair = str.split(Pattern.quote("="), 2);
								if(pair!=null&& pair.length>1){
									String name = pair[0];
									String value = pair.length>=2? pair[1]:"";
									result.add(new BasicNameValuePair(name,value));//不做URLDecoder.decode操作
								}
							}
						}
					}
				}
			} catch (Exception e) {
				Logger.e(e);
			}
		}
		return result;
	}
	
	
}
