/*
 * Treats a null list and a list of size zero alike as empty, for callers such as UrlFilter that
 * accept optional filter lists.
 */
package com.bytedance.framwork.core.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ListUtils {
	public static boolean isEmpty(List<?> list){
		if(PatchProxy.isSupport(new Object[] {list},null,changeQuickRedirect,true,4606,new Class[]{List.class},Boolean.TYPE)){
			return (Boolean) PatchProxy.accessDispatch(new Object[] {list},null,changeQuickRedirect,true,4606,new Class[]{List.class},Boolean.TYPE);
		}
		return list == null || list.size() == 0;
	}
	public static ChangeQuickRedirect changeQuickRedirect;
}
