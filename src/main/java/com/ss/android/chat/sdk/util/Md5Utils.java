/*
 * Computes the MD5 digest of a string and renders it as lowercase hexadecimal, 32 characters for
 * the 16-byte digest. md5 hashes the text's bytes in the platform default charset and passes the
 * digest to toHex.
 */
package com.ss.android.chat.sdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.MessageDigest;

public class Md5Utils {
	public  static ChangeQuickRedirect patchRedirect;

	public static String md5(String text) {
		if (PatchProxy.isSupport(new Object[]{text}, null, patchRedirect, true, 13966, new Class[]{String.class}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{text}, null, patchRedirect, true, 13966, new Class[]{String.class}, String.class);
		}
		String result = "";
		// Any failure, including a null text, returns the empty string.
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(text.getBytes());
			result = toHex(md5.digest());
		} catch (Exception e) {
		}
		return result;
	}

	private static String toHex(byte[] bytes) {
		if (PatchProxy.isSupport(new Object[]{bytes}, null, patchRedirect, true, 13967, new Class[]{byte[].class}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{bytes}, null, patchRedirect, true, 13967, new Class[]{byte[].class}, String.class);
		}
		StringBuffer ret = new StringBuffer();
		byte[] data = bytes;
		int length = bytes.length;
		for (int i = 0; i < length; ++i) {
			byte b = data[i];
			// 255 & b turns the signed byte into 0 to 255, so byte -1 becomes 255 and prints as
			// "ff".
			String hexString = Integer.toHexString(255 & b);
			// Pads single-digit values so each byte yields exactly two characters: 10 becomes
			// "0a".
			if (hexString.length() == 1) {
				hexString = '0' + hexString;
			}
			ret.append(hexString);
		}
		return ret.toString();
	}
}
