package com.tt.miniapphost.placeholder.game;

import com.tt.miniapphost.n;

/**
 * 占位 Activity
 */
public class MiniGameActivity0 extends n {

}
