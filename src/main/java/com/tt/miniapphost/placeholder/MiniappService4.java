package com.tt.miniapphost.placeholder;

import com.tt.miniapphost.MiniappServiceBase;

/** Started to bring process :miniapp4 up ahead of its screen (preload). */
public class MiniappService4 extends MiniappServiceBase {
}
