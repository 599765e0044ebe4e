package com.ss.android.article.base.feature.detail2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The article detail module, looked up through ServiceManager.
 */
public interface DetailService {
    Intent createDetailIntent(Context context, Bundle extras);

    Intent createSpecialDetailIntent(Context context, Bundle extras);
}
