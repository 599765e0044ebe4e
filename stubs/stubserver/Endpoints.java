// Part of the local replacement server (stubs/stubserver): the one registry of endpoint classes,
// one line per part. Each part adds its own XxxEndpoints class with a static register(Router).
package stubserver;

public final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(Router router) {
        AccountEndpoints.register(router);
        TaskEndpoints.register(router);
        ReportEndpoints.register(router);
        FriendEndpoints.register(router);
        FeedbackEndpoints.register(router);
        ArticleEndpoints.register(router);
        AppBaseEndpoints.register(router);
    }
}
