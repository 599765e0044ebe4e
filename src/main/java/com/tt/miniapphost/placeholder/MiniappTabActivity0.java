package com.tt.miniapphost.placeholder;

import com.tt.miniapphost.MiniappHostBase;

/** Host screen of the mini app or game running in process :miniapp0. */
public class MiniappTabActivity0 extends MiniappHostBase {
}
