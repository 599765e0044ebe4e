package com.ss.android.article.common.module;

import android.content.Context;

import com.bytedance.router.SchemeRouter;
import com.bytedance.router.SmartRoute;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;

/**
 * IRouteModule on top of the scheme router; media chooser options travel as the chooser's own
 * extras (max_image_count, media_chooser_config).
 */
public class RouteModuleImpl implements IRouteModule {

    @Override
    public RouteBuilder buildRoute(Context context, String url) {
        return new Builder(context, url);
    }

    static class Builder implements RouteBuilder {
        private final SmartRoute route;
        private MediaChooserConfig config;

        Builder(Context context, String url) {
            this.route = SchemeRouter.buildRoute(context, url);
        }

        private MediaChooserConfig config() {
            if (config == null) {
                config = MediaChooserConfig.Builder.create().build();
            }
            return config;
        }

        @Override
        public RouteBuilder withMediaCount(int maxCount, int mode) {
            route.withParam("max_image_count", maxCount);
            config().setMaxImageSelectCount(maxCount);
            config().setMediaChooserMode(mode);
            return this;
        }

        @Override
        public RouteBuilder withVideoSizeLimit(int limit) {
            config().setVideoMaxLength(limit);
            return this;
        }

        @Override
        public RouteBuilder withParam(String key, String value) {
            route.withParam(key, value);
            return this;
        }

        @Override
        public boolean open() {
            if (config != null) {
                route.withParam("media_chooser_config", (android.os.Parcelable) config);
            }
            return route.open();
        }

        @Override
        public boolean openForResult(int requestCode) {
            route.withRequestCode(requestCode);
            return open();
        }
    }
}
