/*
 * Block record for one command; expireTime 0 never blocks.
 */
package com.ss.android.chat.sdk.ratelimit;

public class LimitEntry {
	public int command = 0;
	public long expireTime = 0;

	public LimitEntry(int command) {
		this.command = command;
	}
}
