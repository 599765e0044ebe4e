/*
 * Hands out increasing task ids from a static counter starting at 0.
 */
package com.tt.miniapp.net;

public class RequestIDCreator {
	static int nextId = 0;

	public static int create(){
		return nextId++;
	}
}
