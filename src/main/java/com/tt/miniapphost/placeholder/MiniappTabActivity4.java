package com.tt.miniapphost.placeholder;

import com.tt.miniapphost.MiniappHostBase;

/** Host screen of the mini app or game running in process :miniapp4. */
public class MiniappTabActivity4 extends MiniappHostBase {
}
