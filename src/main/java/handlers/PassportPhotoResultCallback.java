/*
 * Receives two kinds of activity result for the passport photo screen: index 0 takes the Uri from
 * the document picker and any other index takes the Boolean result of a permission request. A
 * picked file is accepted only if the resolver reports a JPEG or PNG type. Once accepted, it
 * becomes the current photo, its preview is shown and any earlier processed bitmap is dropped. A
 * granted permission goes straight on to saving the photo; a denied one only shows a toast.
 */
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.zalvotix.app.ui.pending.PassportPhotoActivity;

public final class PassportPhotoResultCallback implements ActivityResultCallback {
    public final int index;
    public final PassportPhotoActivity activity;

    public PassportPhotoResultCallback(PassportPhotoActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.index) {
            case 0:
                Uri uri = (Uri) obj;
                // A null Uri means the picker closed without a choice, so nothing changes.
                if (uri != null) {
                    // Take persistable read permission on the picked URI
                    try {
                        // Failures are ignored, so the selection still goes ahead without a
                        // persisted grant.
                        activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception ignored) {}
                    String mimeType = activity.getContentResolver().getType(uri);
                    boolean isAllowed = mimeType != null && (
                            mimeType.equals("image/jpeg") ||
                            mimeType.equals("image/jpg") ||
                            mimeType.equals("image/png")
                    );
                    // The type check uses the resolver's reported type and not the file name, so a
                    // file with a null or other type is refused.
                    if (!isAllowed) {
                        Toast.makeText(activity, "Only JPG, JPEG, PNG files are allowed.", Toast.LENGTH_LONG).show();
                    } else {
                        activity.photoUri = uri;
                        activity.photoImage.setImageURI(uri);
                        activity.statusText.setVisibility(View.GONE);
                        activity.processPhotoButton.setEnabled(true);
                        activity.previewCard.setVisibility(View.GONE);
                        // Clearing the bitmap stops the save action from writing a photo made from
                        // the previous file.
                        activity.photoBitmap = null;
                    }
                }
                break;
            default:
                boolean isGranted = ((Boolean) obj).booleanValue();
                if (isGranted) {
                    this.activity.savePhotoToGallery();
                } else {
                    Toast.makeText(this.activity, "Storage permission required to save photo.", 0).show();
                }
                break;
        }
    }
}
