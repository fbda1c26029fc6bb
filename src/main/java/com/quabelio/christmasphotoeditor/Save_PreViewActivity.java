/*
 * Displays the saved frame on its own screen by decoding the file again, not by reusing a bitmap
 * kept in memory.
 */
package com.quabelio.christmasphotoeditor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows the frame just saved, read back from AppConfig.savedImagePath.
 */
public class Save_PreViewActivity extends AppCompatActivity
{

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // The layout must hold an ImageView with the id saved_image, which is filled on the next
        // line.
        setContentView(R.layout.activity_save_preview);
        ((ImageView) findViewById(R.id.saved_image)).setImageBitmap(BitmapFactory.decodeFile(AppConfig.savedImagePath));
    }
}
