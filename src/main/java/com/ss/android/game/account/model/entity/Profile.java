/*
 * Profile model that adds nothing to the inherited avatar URL and name.
 */
package com.ss.android.game.account.model.entity;

public class Profile extends BaseProfile {
}
