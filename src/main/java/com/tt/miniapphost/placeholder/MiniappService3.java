package com.tt.miniapphost.placeholder;

import com.tt.miniapphost.MiniappServiceBase;

/** Started to bring process :miniapp3 up ahead of its screen (preload). */
public class MiniappService3 extends MiniappServiceBase {
}
