package com.quabelio.christmasphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the picked photo; done crops it to the centred square that the editor's frame takes and
 * opens the editor.
 */
public class CropActivity extends AppCompatActivity
implements View.OnClickListener
{

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(AppConfig.sourceBitmap);
        findViewById(R.id.crop_done).setOnClickListener(this);
    }

    /**
     * Replaces AppConfig.sourceBitmap with its centred square, scaled to the editor's frame, when
     * there is one, and opens the editor.
     */
    @Override
    public void onClick(View view)
    {
        Bitmap source = AppConfig.sourceBitmap;
        if (source != null)
        {
            int side = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
            // The editor shows the photo unscaled in a frame as wide as the display.
            int frameSide = getResources().getDisplayMetrics().widthPixels;
            AppConfig.sourceBitmap = Bitmap.createScaledBitmap(square, frameSide, frameSide, true);
        }
        startActivity(new Intent(this, Edit_Frame_Activity.class));
    }
}
