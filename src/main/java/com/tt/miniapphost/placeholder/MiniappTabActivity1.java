package com.tt.miniapphost.placeholder;

import com.tt.miniapphost.MiniappHostBase;

/** Host screen of the mini app or game running in process :miniapp1. */
public class MiniappTabActivity1 extends MiniappHostBase {
}
