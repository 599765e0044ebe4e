/*
 * Adapts a request that yields ENTITY into a Call that yields MODEL. A subclass supplies
 * createDelegate to build the underlying request and convert to map its body. The constructor
 * builds the delegate and wraps the caller's callback in a CachedCallback, which converts each
 * asynchronous response, while a() converts synchronously. Cancel and canceled-state queries go
 * straight to the delegate, and f(), also used by clone, builds a CachedCallImpl from the same
 * settings that forwards back to this object's createDelegate and convert.
 */
package com.ss.android.article.base.feature.ugc;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.Call;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public abstract class CachedCall<ENTITY, MODEL> implements Call<MODEL> {
    /**
     * Each method below that tests this redirect hands the call to PatchProxy.accessDispatch when
     * PatchProxy.isSupport reports true, and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Built once in the constructor; when null, the request methods send nothing, a() returns null
     * and e() reports true.
     */
    private Call<ENTITY> delegate;
    /**
     * Wraps the constructor's callback and is used only by enqueueDelegate.
     */
    private com.bytedance.retrofit2.Callback<ENTITY> entityCallback;
    /**
     * Passed to createDelegate and, after buildCacheKey, used by CachedCallback as the monitor
     * event name on failure.
     */
    protected String cacheKey;

    protected boolean cacheEnabled;
    protected Map<String, String> headers;
    protected com.bytedance.retrofit2.Callback<MODEL> callback;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns a new call with its own delegate from f(), so the clone can be sent separately.
        return f();
    }

    /**
     * Runs inside the base constructor, before any subclass field initializer or constructor body,
     * so an override must not depend on subclass instance fields.
     */
    public abstract Call<ENTITY> createDelegate(boolean cacheEnabled, String cacheKey, Map<String, String> headers);

    public abstract MODEL convert(ENTITY entity);

    /**
     * Fields are assigned before createDelegate and wrapCallback run, so overrides already see the
     * new values.
     */
    public CachedCall(final boolean cacheEnabled, final String cacheKey, Map<String, String> headers, com.bytedance.retrofit2.Callback<MODEL> callback) {
        this.cacheKey = cacheKey;
        this.cacheEnabled = cacheEnabled;
        this.headers = headers;
        this.callback = callback;
        this.delegate = createDelegate(cacheEnabled, cacheKey, headers);
        this.entityCallback = wrapCallback(callback);
    }

    public com.bytedance.retrofit2.Callback<ENTITY> wrapCallback(com.bytedance.retrofit2.Callback<MODEL> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, patchRedirect, false, 10816, new Class[]{com.bytedance.retrofit2.Callback.class}, com.bytedance.retrofit2.Callback.class)) {
            return (com.bytedance.retrofit2.Callback<ENTITY>) PatchProxy.accessDispatch(new Object[]{callback}, this, patchRedirect, false, 10816, new Class[]{com.bytedance.retrofit2.Callback.class}, com.bytedance.retrofit2.Callback.class);
        } else {
            return new CachedCallback(this, callback);
        }
    }

    /**
     * Drops the first and last characters and turns slashes into underscores: "/ugc/feed/" (length
     * 10) gives substring(1, 9) = "ugc/feed", then "ugc_feed". A non-empty key needs at least two
     * characters for these bounds.
     */
    String buildCacheKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, patchRedirect, false, 10817, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, patchRedirect, false, 10817, new Class[]{String.class}, String.class);
        } else {
            return StringUtils.isEmpty(key) ? "" : key.substring(1, key.length() - 1).replace("/", "_");
        }
    }

    @Override
    public SsResponse<MODEL> a() throws Exception {
        SsResponse<MODEL> ret = null;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10818, new Class[0], SsResponse.class)) {
            return (SsResponse<MODEL>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10818, new Class[0], SsResponse.class);
        }
        if (delegate != null) {
            SsResponse<ENTITY> response = delegate.execute();
            ret =  SsResponse.success(convert(response.body()), response.raw());
        }
        return ret;
    }

    /**
     * With no delegate nothing is sent, and the callback is never invoked.
     */
    public void enqueueDelegate() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10819, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10819, new Class[0], void.class);
            return;
        }
        if (delegate != null) {
            delegate.enqueue(entityCallback);
        }
    }

    @Override
    public void a(final com.bytedance.retrofit2.Callback<MODEL> callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, patchRedirect, false, 10820, new Class[]{com.bytedance.retrofit2.Callback.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, patchRedirect, false, 10820, new Class[]{com.bytedance.retrofit2.Callback.class}, void.class);
            return;
        }
        if (delegate != null) {
            com.bytedance.retrofit2.Callback<ENTITY> apiCallback = wrapCallback(callback);
            delegate.enqueue(apiCallback);
        }
    }

    @Override
    public void b() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10822, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10822, new Class[0], void.class);
            return;
        }
        if (delegate != null) {
            delegate.cancel();
        }
    }

    @Override
    public boolean e() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10823, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10823, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A missing delegate counts as canceled.
        return delegate == null || delegate.isCanceled();
    }

    @Override
    public Call<MODEL> f() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 10825, new Class[0], Call.class) ? (Call<MODEL>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 10825, new Class[0], Call.class) : new CachedCallImpl(cacheEnabled, cacheKey, headers, callback);
    }

    /**
     * Passes each map entry's key and value, in iteration order, to a on a new
     * com.bytedance.retrofit2.c.a; a null map returns the new instance with nothing added.
     */
    public com.bytedance.retrofit2.c.a toRequestParams(Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, patchRedirect, false, 10826, new Class[]{Map.class}, com.bytedance.retrofit2.c.a.class)) {
            return (com.bytedance.retrofit2.c.a) PatchProxy.accessDispatch(new Object[]{map}, this, patchRedirect, false, 10826, new Class[]{Map.class}, com.bytedance.retrofit2.c.a.class);
        } else {
            com.bytedance.retrofit2.c.a result = new com.bytedance.retrofit2.c.a();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    result.a(entry.getKey(), entry.getValue());
                }
            }
            return result;
        }
    }

    /**
     * Inner class so that the outer call is already reachable while the super
     * constructor creates the delegate.
     */
    class CachedCallImpl extends CachedCall<ENTITY, MODEL> {
        public static ChangeQuickRedirect patchRedirect2;

        CachedCallImpl(boolean cacheEnabled, String cacheKey, Map<String, String> headers, com.bytedance.retrofit2.Callback<MODEL> callback) {
            super(cacheEnabled, cacheKey, headers, callback);
        }

        @Override
        public Call<ENTITY> createDelegate(boolean cacheEnabled, String cacheKey, Map<String, String> headers) {
            return PatchProxy.isSupport(new Object[]{new Byte(cacheEnabled ? (byte) 1 : (byte) 0), cacheKey, headers}, this, patchRedirect2, false, 10829, new Class[]{Boolean.TYPE, String.class, Map.class}, Call.class) ? (Call<ENTITY>) PatchProxy.accessDispatch(new Object[]{new Byte(cacheEnabled ? (byte) 1 : (byte) 0), cacheKey, headers}, this, patchRedirect2, false, 10829, new Class[]{Boolean.TYPE, String.class, Map.class}, Call.class) : CachedCall.this.createDelegate(cacheEnabled, cacheKey, headers);
        }

        @Override
        public MODEL convert(ENTITY dataResult) {
            // Forwards to the enclosing call's convert, so a copy maps bodies the same way.
            return PatchProxy.isSupport(new Object[]{dataResult}, this, patchRedirect2, false, 10830, new Class[]{Object.class}, Object.class) ? (MODEL) PatchProxy.accessDispatch(new Object[]{dataResult}, this, patchRedirect2, false, 10830, new Class[]{Object.class}, Object.class) : CachedCall.this.convert(dataResult);
        }
    }
}
