/*
 * Turns a share model into copied text. handle checks the model's runtime type in the order
 * ParamShareModel, TextShareModel, UrlShareModel and hands it to the matching method. Any other
 * type, or a null context or model, yields false. Parameter models go to ShareUtils with settings
 * from a ShareExtra in params[0]. Text and URL models are formatted and sent to a ShareBuilder
 * with the copy_link action.
 */
package com.ss.android.article.common.share.helper;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.share.R;
import com.ss.android.article.common.share.handler.AbstractShareHandler;
import com.ss.android.article.common.share.model.ParamShareModel;
import com.ss.android.article.common.share.model.ShareModel;
import com.ss.android.article.common.share.model.TextShareModel;
import com.ss.android.article.common.share.model.UrlShareModel;
import com.ss.android.article.share.entity.ShareAction;

public class ShareContentHandler extends AbstractShareHandler<ShareModel> {
    public static ChangeQuickRedirect quickRedirect;
    private Context context;

    public ShareContentHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(ShareModel shareContentBase, Object... params) {
        // A patch in quickRedirect takes over here when it claims this method, and the body below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{shareContentBase, params}, this, quickRedirect, false, 12880, new Class[]{ShareModel.class, Object[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareContentBase, params}, this, quickRedirect, false, 12880, new Class[]{ShareModel.class, Object[].class}, Boolean.TYPE)).booleanValue();
        } else if (context == null || shareContentBase == null) {
            return false;
        } else {
            // Order matters: a model that is an instance of more than one of these classes is
            // handled by the first match.
            if (shareContentBase instanceof ParamShareModel) {
                return shareParamModel(context, (ParamShareModel) shareContentBase, params);
            } else if (shareContentBase instanceof TextShareModel) {
                return shareTextModel(context, (TextShareModel) shareContentBase);
            } else if (shareContentBase instanceof UrlShareModel) {
                return shareUrlModel(context, (UrlShareModel) shareContentBase);
            }
            return false;
        }
    }

    private boolean shareParamModel(Context context, ParamShareModel shareContent, Object... params) {
        // Needs a ShareExtra as the first extra argument. No params, an empty array or another
        // type in that slot returns false before ShareUtils is called.
        if (context == null || shareContent == null || params == null || params.length <= 0 || !(params[0] instanceof com.ss.android.article.common.share.entry.ShareExtra)) {
            return false;
        }
        com.ss.android.article.common.share.entry.ShareExtra shareParam = (com.ss.android.article.common.share.entry.ShareExtra) params[0];
        if (shareParam == null) {
            return false;
        }
        return com.ss.android.article.common.share.util.ShareUtils.share(context, shareParam.getAction(), shareParam.getSource(), shareContent, shareParam.getPosition(), shareParam.getExtra());
    }

    private boolean shareTextModel(Context context, TextShareModel shareContent) {
        if (shareContent == null) {
            return false;
        }
        // The copied text is share_copy_format filled, in order, with the model title, then the
        // share_user label (or an empty string when the model has no user), then the link from
        // getShareLink("copy", "copy").
        String shareTitle = context.getString(R.string.share_title);
        String categoryName = shareContent.getShareLink("copy", "copy");
        String userName = "";
        if (shareContent.getUser() != null) {
            userName = context.getString(R.string.share_user);
        }
        String text = String.format(context.getString(R.string.share_copy_format), shareContent.getTitle(),
                userName, categoryName
        );
        return new com.ss.android.article.share.handler.ShareBuilder(context).setAction(ShareAction.copy_link)
                .setText(text).setTitle(shareTitle).share();
    }

    private boolean shareUrlModel(Context context, UrlShareModel shareContent) {
        if (shareContent == null) {
            return false;
        }

        // URL models copy the share URL itself as text, titled with the model's share title.
        return new com.ss.android.article.share.handler.ShareBuilder(context).setAction(ShareAction.copy_link)
                .setText(shareContent.getShareUrl())
                .setTitle(shareContent.getShareTitle()).share();
    }
}
