package com.tt.miniapphost.placeholder.game;

import com.tt.miniapphost.MiniappHostBase;

/**
 * 占位 Activity
 */
public class MiniGameActivity0 extends MiniappHostBase {

}
