/*
 * Binds the random-game tile: it sets the name, colours the background and loops a Lottie
 * animation, with one listener instance reused across binds.
 */
package com.ss.android.smallgame.main.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.smallgame.R;

public class RandomGameViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    LottieAnimationView animationView;
    View backgroundView;
    Drawable background;
    public boolean playing = true;
    private final RandomAnimationListener animationListener;

    public RandomGameViewHolder(View itemView) {
        super(itemView);
        this.animationView = itemView.findViewById(R.id.randomAnimation);
        this.nameView = itemView.findViewById(R.id.randomGameName);

        this.backgroundView = itemView.findViewById(R.id.randomBackground);
        // The background is mutated so that recolouring it below affects only this view and not
        // others sharing the same drawable state.
        background = backgroundView.getBackground().mutate();
        animationListener = new RandomAnimationListener(this);

    }

    /**
     * The name and animation are set before the colour is parsed. A malformed colour string
     * therefore throws out of this method with the animation set but not yet playing. The
     * background must be a GradientDrawable for the cast to succeed.
     */
    public void bindGame(GameBean gameBean) {
        if (PatchProxy.isSupport(new Object[]{gameBean}, this, changeQuickRedirect, false, 20979, new Class[]{GameBean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{gameBean}, this, changeQuickRedirect, false, 20979, new Class[]{GameBean.class}, void.class);
        } else {
            nameView.setText(gameBean.getmGameName());
            animationView.setAnimation("sg_random_play.json");
            if(background!=null) {
                int color = Color.parseColor(gameBean.color);
                ((GradientDrawable) background).setColor(color);
            }
            animationView.loop(true);
            animationView.playAnimation();
            // playing is reset to true on every bind, whatever state the holder had before.
            playing = true;
            // Removing before adding keeps the same listener from being registered twice when the
            // holder is bound again.
            animationView.removeAnimatorListener(animationListener);
            animationView.addAnimatorListener(animationListener);
        }
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
