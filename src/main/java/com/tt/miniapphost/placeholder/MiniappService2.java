package com.tt.miniapphost.placeholder;

import com.tt.miniapphost.MiniappServiceBase;

/** Started to bring process :miniapp2 up ahead of its screen (preload). */
public class MiniappService2 extends MiniappServiceBase {
}
