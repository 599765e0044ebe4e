package com.tt.miniapp;

/**
 * Page navigation of a mini app (navigateTo, navigateBack, redirectTo, reLaunch, switchTab),
 * carried out by the page screen.
 */
public class AppbrandRouter {
    private final IRouter mRouter;

    public AppbrandRouter(IRouter router) {
        mRouter = router;
    }

    public RouterStatus navigateTo(String params) {
        return mRouter.navigateTo(params);
    }

    public RouterStatus navigateBack(String params) {
        return mRouter.navigateBack(params);
    }

    public RouterStatus redirectTo(String params) {
        return mRouter.redirectTo(params);
    }

    public RouterStatus reLaunch(String params) {
        return mRouter.reLaunch(params);
    }

    public RouterStatus switchTab(String params) {
        return mRouter.switchTab(params);
    }

    /** statusCode 0 is ok; errorMsg is the API's errMsg. */
    public static class RouterStatus {
        public int statusCode;
        public String errorMsg;
    }

    public interface IRouter {
        RouterStatus navigateTo(String params);

        RouterStatus navigateBack(String params);

        RouterStatus redirectTo(String params);

        RouterStatus reLaunch(String params);

        RouterStatus switchTab(String params);
    }
}
