/*
 * Contract for objects that expose a no-argument refresh() call.
 */
package com.ss.android.smallgame.main.view;

public interface Refreshable {
	public abstract void refresh();
}
