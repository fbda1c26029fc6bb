/*
 * Starts the flow of screens. A tap opens the system's content picker, and only a successful
 * answer to that same request is decoded into the shared bitmap before the crop screen starts.
 */
package com.quabelio.christmasphotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

/**
 * The launcher: picks a photo, keeps it as AppConfig.sourceBitmap and opens CropActivity.
 */
public class StartActivity extends AppCompatActivity
implements View.OnClickListener
{

    /**
     * Request code that ties the picker's answer in onActivityResult to the request made in
     * onClick.
     */
    private static final int PICK_IMAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);
        findViewById(R.id.pick_photo).setOnClickListener(this);
    }

    /**
     * Opens a chooser for any image.
     */
    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), PICK_IMAGE_REQUEST);
    }

    /**
     * Decodes the picked image and opens the crop screen with it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, an answer to another request, or an answer with no data leaves the
        // current sourceBitmap as it was and opens nothing.
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != RESULT_OK || data == null)
        {
            return;
        }
        try
        {
            AppConfig.sourceBitmap = android.provider.MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
            startActivity(new Intent(this, CropActivity.class));
        }
        catch (Exception exception)
        {
            // If decoding fails, sourceBitmap is not replaced and the crop screen does not open;
            // the user sees a toast and stays on this screen.
            exception.printStackTrace();
            Toast.makeText(this, "Unable to open that picture", Toast.LENGTH_LONG).show();
        }
    }
}
