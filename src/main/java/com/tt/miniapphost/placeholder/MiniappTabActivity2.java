package com.tt.miniapphost.placeholder;

import com.tt.miniapphost.MiniappHostBase;

/** Host screen of the mini app or game running in process :miniapp2. */
public class MiniappTabActivity2 extends MiniappHostBase {
}
