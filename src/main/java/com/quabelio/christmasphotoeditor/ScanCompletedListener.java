package com.quabelio.christmasphotoeditor;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Told by the media scanner when the frame that a SaveImageTask wrote has been indexed for the
 * gallery; it logs the path and the gallery's uri.
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener
{

    ScanCompletedListener(Edit_Frame_Activity.SaveImageTask task)
    {
    }

    @Override
    public void onScanCompleted(String path, Uri uri)
    {
        Log.i("ExternalStorage", "Scanned " + path + " as " + uri);
    }
}
