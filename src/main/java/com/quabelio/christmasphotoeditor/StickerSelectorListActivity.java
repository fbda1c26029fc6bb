package com.quabelio.christmasphotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Shows the stickers; a tap on one returns RESULT_OK with its drawable id in the int extra "res"
 * and closes.
 */
public class StickerSelectorListActivity extends AppCompatActivity
implements View.OnClickListener
{

    private static final int[] VIEW_IDS = { R.id.pick_sticker1, R.id.pick_sticker2, R.id.pick_sticker3, R.id.pick_sticker4 };
    private static final int[] STICKER_IDS = { R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3, R.drawable.sticker4 };

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sticker_selector);
        for (int id : VIEW_IDS)
        {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Returns the drawable id of the tapped sticker and finishes.
     */
    @Override
    public void onClick(View view)
    {
        for (int i = 0; i < VIEW_IDS.length; i++)
        {
            if (view.getId() == VIEW_IDS[i])
            {
                setResult(RESULT_OK, new Intent().putExtra("res", STICKER_IDS[i]));
            }
        }
        finish();
    }
}
