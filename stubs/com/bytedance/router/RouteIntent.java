// Stand-in for com.bytedance.router.RouteIntent (the maker's scheme router): the url being routed
// and the Intent (with the url's query parameters and the builder's params as extras) that will
// open its target.
package com.bytedance.router;

import android.content.Intent;

public class RouteIntent {
    private final String url;
    private final Intent intent;

    public RouteIntent(String url, Intent intent) {
        this.url = url;
        this.intent = intent;
    }

    public String getUrl() {
        return url;
    }

    public Intent getIntent() {
        return intent;
    }
}
