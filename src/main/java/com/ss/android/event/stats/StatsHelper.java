/*
 * Declares StatsHelper, an empty class with no members.
 */
package com.ss.android.event.stats;

public class StatsHelper
{
}
