package com.tt.miniapphost.placeholder;

import com.tt.miniapphost.MiniappHostBase;

/** Host screen of the mini app or game running in process :miniapp3. */
public class MiniappTabActivity3 extends MiniappHostBase {
}
