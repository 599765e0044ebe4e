/*
 * Fills the profile header. A fallback profile, parsed from a JSON config string at construction,
 * supplies the default name, detail and bio. bindUser replaces each of these with the user's own
 * value when one is present. bindUser also switches between a login prompt, whose button
 * LoginClickListener handles, and the profile details, and adds a gender icon to the detail line.
 */
package com.ss.android.smallgame.mine.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.newmedia.AppSettings;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.ThrottledClickListener;
import com.ss.android.smallgame.main.callback.GameCallback;
import com.ss.android.smallgame.main.viewholder.BaseViewHolder;
import com.ss.android.smallgame.mine.module.UserProfileBean;

public class UserInfoViewHolder extends BaseViewHolder<GameUser, GameCallback> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView nameView;
    private TextView detailView;
    private TextView bioView;
    View loginView;
    private TextView hintView;
    private boolean showLoginPrompt;
    /**
     * Starts as an empty bean and is replaced only when the config string is non-empty. Its name,
     * age and description are the fallback texts used by bindUser.
     */
    private UserProfileBean userInfo = new UserProfileBean();
    private ThrottledClickListener loginListener = new LoginClickListener(this);
    Context context;

    public UserInfoViewHolder(Context context, View itemView, boolean showLoginPrompt) {
        super(itemView);
        this.context = context;
        nameView = itemView.findViewById(R.id.mine_profile_name);
        detailView = itemView.findViewById(R.id.mine_profile_detail);
        bioView = itemView.findViewById(R.id.mine_profile_bio);
        loginView = itemView.findViewById(R.id.mine_profile_login);
        loginView.setOnClickListener(loginListener);
        hintView = itemView.findViewById(R.id.mine_profile_hint);
        String userString = AppSettings.getInstance().getMineProfileConfig();
        if (!TextUtils.isEmpty(userString)) {
            // Gson maps the JSON onto UserProfileBean; a malformed string makes it throw here,
            // during construction.
            userInfo = new Gson().fromJson(userString, UserProfileBean.class);
        }
        this.showLoginPrompt = showLoginPrompt;
    }

    public void bindUser(GameUser user, int gender) {
        if (PatchProxy.isSupport(new Object[]{user, new Integer(gender)}, this, changeQuickRedirect, false, 21224, new Class[]{GameUser.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user, new Integer(gender)}, this, changeQuickRedirect, false, 21224, new Class[]{GameUser.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The prompt shows only when this holder enables it, no account is logged in, and the user
        // is absent or has userId 0. Detail becomes INVISIBLE so it keeps its space, while bio is
        // removed from the layout.
        if (showLoginPrompt && !GameAccountManager.getInstance().isLoggedIn() && (user == null || user.userId == 0)) {// 如果不需要显示登录提示, 肯定就不需要显示这个
            loginView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.INVISIBLE);
            bioView.setVisibility(View.GONE);
        } else {
            loginView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
            detailView.setVisibility(View.VISIBLE);
            bioView.setVisibility(View.VISIBLE);
        }
        String name = userInfo.name;
        String detail = userInfo.age;
        String bio = userInfo.description;
        // Cleared first so a gender icon from an earlier bind does not stay when this user has
        // none.
        detailView.setCompoundDrawables(null, null, null, null);
        if (user != null) {
            if (!StringUtils.isEmpty(user.name)) {
                name = user.name;
            }
            // Joins age and constellation with a middle dot. Age 25 with Leo gives 25 plus the age
            // suffix, then " · Leo". Age 0 gives just Leo, and neither value keeps the fallback
            // age text.
            StringBuilder detailBuilder = new StringBuilder();
            if (user.age > 0) {
                detailBuilder.append(user.age + "岁");
            }
            if (user.age > 0 && !TextUtils.isEmpty(user.constellation)) {
                detailBuilder.append(" · ");
            }
            if (!TextUtils.isEmpty(user.constellation)) {
                detailBuilder.append(user.constellation);
            }
            if (!TextUtils.isEmpty(detailBuilder)) {
                detail = detailBuilder.toString();
            }
            if (!TextUtils.isEmpty(user.description)) {
                bio = user.description;
            }
            int iconRes = 0;
            // Gender is compared with the localized male and female strings, so an unrecognized or
            // null gender leaves iconRes at 0 and shows no icon.
            if (context.getString(R.string.male).equals(user.gender)) {
                iconRes = R.drawable.male;
            } else if (context.getString(R.string.female).equals(user.gender)) {
                iconRes = R.drawable.female;
            }
            if (iconRes != 0) {
                // setCompoundDrawables draws nothing without bounds, so the icon is given a square
                // size taken from the dimension's pixel width.
                final int RIGHT_WIDTH = context.getResources().getDimensionPixelSize(R.dimen.gender_icon_right_width);
                Drawable right = detailView.getContext().getResources().getDrawable(iconRes);
                right.setBounds(0, 0, RIGHT_WIDTH, RIGHT_WIDTH);
                detailView.setCompoundDrawables(null, null, right, null);
            }
        }
        nameView.setText(name);
        detailView.setText(detail);
        bioView.setText(bio);
    }

}
