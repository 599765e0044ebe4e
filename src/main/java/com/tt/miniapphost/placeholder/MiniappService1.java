package com.tt.miniapphost.placeholder;

import com.tt.miniapphost.MiniappServiceBase;

/** Started to bring process :miniapp1 up ahead of its screen (preload). */
public class MiniappService1 extends MiniappServiceBase {
}
