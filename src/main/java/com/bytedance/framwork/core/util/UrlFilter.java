/*
 * Decides whether a URL matches configured filters, and builds those filters from JSON settings. A
 * URL matches if it contains any listed substring or if its path fully matches any compiled regex.
 * The parse helpers build these lists from a JSON array of strings, from a comma-separated string,
 * or from an array of regex strings. Parse failures give null or an empty list instead of
 * throwing, and match failures give false.
 */
package com.bytedance.framwork.core.util;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.frameworks.core.base.json.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlFilter {
	public static boolean matchesFilter(String url, List<String> containFilter, List<Pattern> pathFilter){
		if(PatchProxy.isSupport(new Object[] {url, containFilter, pathFilter},null,changeQuickRedirect,true,4607,new Class[]{String.class, List.class, List.class},Boolean.TYPE)){
			return (Boolean) PatchProxy.accessDispatch(new Object[] {url, containFilter, pathFilter},null,changeQuickRedirect,true,4607,new Class[]{String.class, List.class, List.class},Boolean.TYPE);
		}
		if(TextUtils.isEmpty(url)){
			return false;
		}
		
		if(!ListUtils.isEmpty(containFilter)){
			for(String contain : containFilter){
				if(url.contains(contain)){
					return true;
				}
			}
		}
		
		try{
			// Regexes are tested against the path alone, and matches() requires the whole path to
			// match: "/api/.*" matches "/api/v1" but not "/v2/api/x". A URL that URI rejects, or
			// whose path is null, lands in the catch and returns false.
			final String urlPath = new URI(url).getPath();
			if(!ListUtils.isEmpty(pathFilter)){
				for(Pattern pattern : pathFilter){
					if(pattern.matcher(urlPath).matches()){
						return true;
					}
				}
			}
		}catch(Throwable t){
			//NO-OP
		}
		
		return false;
	}
	
	/**
	 * Parse a json array containing only strings.
	 */
	@Nullable
	public static List<String> parseStringList(JSONObject o, String key){
		if(PatchProxy.isSupport(new Object[] {o, key},null,changeQuickRedirect,true,4608,new Class[]{JSONObject.class, String.class},List.class)){
			return (List) PatchProxy.accessDispatch(new Object[] {o, key},null,changeQuickRedirect,true,4608,new Class[]{JSONObject.class, String.class},List.class);
		}
		try{
			// Returns null when the key is missing, when JsonUtils.isEmpty reports the array
			// empty, or on any error. Empty strings are dropped, so ["a",""] gives ["a"].
			JSONArray array = o.optJSONArray(key);
			if(!JsonUtils.isEmpty(array)){
				int len = array.length();
				List<String> result = new ArrayList<>(len);
				for(int i = 0; i < len; ++i){
					String contain = array.getString(i);
					if(!TextUtils.isEmpty(contain)){	//Ignore empty strings
						result.add(contain);
					}
				}
				return result;
			}
		}catch(Exception e){
			//Return null
		}
		return null;
	}
	
	/**
	 * Parse a comma-separated list.
	 */
	public static List<String> parseCommaSeparatedList(JSONObject o, String key){
		if(PatchProxy.isSupport(new Object[] {o, key},null,changeQuickRedirect,true,4609,new Class[]{JSONObject.class, String.class},List.class)){
			return (List) PatchProxy.accessDispatch(new Object[] {o, key},null,changeQuickRedirect,true,4609,new Class[]{JSONObject.class, String.class},List.class);
		}
		// A missing key or an empty value gives an immutable empty list. Otherwise the split
		// result is fixed-size, untrimmed and drops trailing empty strings, so "a, b," gives ["a",
		// " b"].
		final String rawFilter = o.optString(key, "");
		if(TextUtils.isEmpty(rawFilter)){
			return Collections.emptyList();
		}
		return Arrays.asList(rawFilter.split(","));
	}
	
	/**
	 * Parse a json array containing only strings, compiling them into Pattern
	 * instances on the fly.
	 */
	@Nullable
	public static List<Pattern> parsePatternList(JSONObject o, String key){
		if(PatchProxy.isSupport(new Object[] {o, key},null,changeQuickRedirect,true,4610,new Class[]{JSONObject.class, String.class},List.class)){
			return (List) PatchProxy.accessDispatch(new Object[] {o, key},null,changeQuickRedirect,true,4610,new Class[]{JSONObject.class, String.class},List.class);
		}
		try{
			// A single invalid regex throws PatternSyntaxException, which is caught, so the whole
			// call returns null rather than a partial list.
			JSONArray array = o.optJSONArray(key);
			if(array != null && array.length() > 0){
				int len = array.length();
				List<Pattern> result = new ArrayList<>(len);
				for(int i = 0; i < len; ++i){
					String contain = array.getString(i);
					if(!TextUtils.isEmpty(contain)){	//Ignore empty strings
						result.add(Pattern.compile(contain));
					}
				}
				return result;
			}
		}catch(Exception e){
			//Return null
		}
		return null;
	}

	public static ChangeQuickRedirect changeQuickRedirect;
}
