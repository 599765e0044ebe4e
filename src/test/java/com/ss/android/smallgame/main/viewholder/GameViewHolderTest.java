package com.ss.android.smallgame.main.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ss.android.common.smallgame.GameBean;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.main.adapter.GameAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * A game tile the list recycles for a game without a description shows no description, not the
 * one of the game it showed before.
 */
@RunWith(RobolectricTestRunner.class)
public class GameViewHolderTest {

    @Test
    public void recycledTileClearsDescription() {
        GameAdapter adapter = new GameAdapter(RuntimeEnvironment.getApplication());
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(RuntimeEnvironment.getApplication(), 2));
        GameViewHolder holder = (GameViewHolder) adapter.onCreateViewHolder(list, 0);
        TextView desc = holder.itemView.findViewById(R.id.gameDescription);

        GameBean first = new GameBean();
        first.setmGameName("五子棋");
        first.setmDescription("双人对战");
        holder.updateView(first, null, false);
        assertEquals("双人对战", desc.getText().toString());

        GameBean second = new GameBean();
        second.setmGameName("消消乐");
        second.setmDescription("");
        holder.updateView(second, null, false);
        assertEquals("", desc.getText().toString());
    }
}
