package com.tt.miniapphost.placeholder;

import com.tt.miniapphost.MiniappServiceBase;

/** Started to bring process :miniapp0 up ahead of its screen (preload). */
public class MiniappService0 extends MiniappServiceBase {
}
