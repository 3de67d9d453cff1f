/*
 * Handles clicks on the passport photo screen, chosen by index: 0 closes it, 1 opens the picker
 * limited to JPEG and PNG, 2 uploads the chosen photo, and any other index saves the processed
 * bitmap. The upload copies the picked content into a temporary file in the app cache and wraps it
 * as a multipart "photo" part. It then enqueues the request with a PhotoUploadCallback, which
 * receives the temporary file. While the request runs, the button is disabled and a progress
 * layout is shown; a read failure restores both.
 */
package handlers;

import android.view.View;
import android.widget.Toast;

import com.zalvotix.app.ui.pending.PassportPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import api.ApiClient;

import app.ui.listeners.PhotoUploadCallback;

public final class PassportPhotoClickListener implements View.OnClickListener {
    public final int index;
    public final PassportPhotoActivity activity;

    public PassportPhotoClickListener(PassportPhotoActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.finish();
                break;
            case 1:
                // The array is the MIME filter given to the picker.
                this.activity.pickPhotoLauncher.launch(new String[]{"image/jpeg", "image/jpg", "image/png"});
                break;
            case 2:
                PassportPhotoActivity activity = this.activity;
                if (activity.photoUri == null) {
                    Toast.makeText(activity, "Please select a photo first.", 0).show();
                } else {
                    // The button is disabled before any work starts, so a second tap cannot start
                    // another upload while this one is in progress.
                    activity.processPhotoButton.setEnabled(false);
                    activity.processingLayout.setVisibility(View.VISIBLE);
                    activity.previewCard.setVisibility(View.GONE);

                    try (InputStream in = activity.getContentResolver().openInputStream(activity.photoUri)) {
                        String mime = activity.getContentResolver().getType(activity.photoUri);
                        // Anything other than a reported image/png, including an unknown type, is
                        // sent as JPEG.
                        String ext = (mime != null && mime.equals("image/png")) ? "png" : "jpg";
                        String outMime = (mime != null && mime.equals("image/png")) ? "image/png" : "image/jpeg";

                        // Copying into a cache file gives the request body a real File to stream;
                        // the file goes to the callback and is not deleted here.
                        File tempFile = File.createTempFile("passport_src_", "." + ext, activity.getCacheDir());
                        try (OutputStream out = new FileOutputStream(tempFile)) {
                            byte[] buf = new byte[4096];
                            int len;
                            while ((len = in.read(buf)) != -1) out.write(buf, 0, len);
                        }

                        RequestBody fileReq = RequestBody.create(tempFile, MediaType.parse(outMime));
                        MultipartBody.Part body = MultipartBody.Part.createFormData("photo", tempFile.getName(), fileReq);

                        ApiClient.getService().uploadPassportPhoto(body).enqueue(new PhotoUploadCallback(activity, 3, tempFile));
                    } catch (IOException e) {
                        activity.processingLayout.setVisibility(View.GONE);
                        activity.processPhotoButton.setEnabled(true);
                        Toast.makeText(activity, "Could not read selected file.", 0).show();
                    }
                }
                break;
            default:
                // Saving needs a processed bitmap; without one the click does nothing.
                if (this.activity.photoBitmap != null) {
                    this.activity.savePhotoToGallery();
                }
                break;
        }
    }
}
