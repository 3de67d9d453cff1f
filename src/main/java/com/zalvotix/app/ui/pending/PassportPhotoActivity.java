/*
 * Lets the user pick a photo, process it, and save the bitmap as a JPEG in the shared Pictures
 * collection. A document-picker launcher and a permission request are registered while the object
 * is constructed, routed to PassportPhotoResultCallback variants 0 and 1. The four buttons go to
 * PassportPhotoClickListener variants 0 to 3. photoUri and photoBitmap start null, and
 * savePhotoToGallery writes only once photoBitmap has been set.
 */
package com.zalvotix.app.ui.pending;

import insets.InsetsListener;

import app.ui.listeners.EdgeToEdgeActivity;

import handlers.PassportPhotoClickListener;
import handlers.PassportPhotoResultCallback;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import java.io.OutputStream;

public class PassportPhotoActivity extends EdgeToEdgeActivity {
    public static final int DEFAULT_MODE;

    @Override
    public final boolean isEdgeToEdgeEnabled() {
        return false;
    }

    /**
     * Registered in a field initializer because the activity result API requires registration
     * before the activity reaches the started state. Calling registerForActivityResult later, for
     * example in a click handler, throws.
     */
    public final ActivityResultLauncher<String[]> pickPhotoLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(),
            new PassportPhotoResultCallback(this, 0));

    public ImageView photoImage, processedPhoto;
    public TextView statusText;
    public Button selectPhotoButton, processPhotoButton, saveButton;
    public CardView previewCard;
    public LinearLayout processingLayout;
    public Uri photoUri = null;
    public Bitmap photoBitmap = null;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * The constructor runs before onCreate, so this registration also meets the result API's rule
     * of registering before the activity starts.
     */
    public PassportPhotoActivity() {
        // The returned launcher is not kept
        registerForActivityResult(new ActivityResultContracts.RequestPermission(), new PassportPhotoResultCallback(this, 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492919);
        LinearLayout mainLayout = (LinearLayout) findViewById(2131296610);
        InsetsListener inset = new InsetsListener(11);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, inset);
        findViewById(2131296362).setOnClickListener(new PassportPhotoClickListener(this, 0));
        photoImage = (ImageView) findViewById(2131296653);
        statusText = (TextView) findViewById(2131297048);
        selectPhotoButton = findViewById(2131296396);
        processPhotoButton = findViewById(2131296399);
        saveButton = (Button) findViewById(2131296381);
        previewCard = (CardView) findViewById(2131296440);
        processingLayout = findViewById(2131296660);
        processedPhoto = findViewById(2131296647);
        selectPhotoButton.setOnClickListener(new PassportPhotoClickListener(this, 1));
        processPhotoButton.setOnClickListener(new PassportPhotoClickListener(this, 2));
        saveButton.setOnClickListener(new PassportPhotoClickListener(this, 3));
    }

    /**
     * Writes photoBitmap through MediaStore. Inserting the ContentValues creates an image entry
     * and returns its Uri. That Uri is opened for output, and the bitmap is compressed into it as
     * JPEG at quality 95. Nothing happens while no bitmap is set. Any exception along the way ends
     * in a short toast carrying the exception message.
     */
    public final void savePhotoToGallery() {
        if (photoBitmap == null)
            return;
        try {
            // The millisecond timestamp keeps names apart between saves: passport_photo_, then the
            // current time in milliseconds, then .jpg.
            String fileName = "passport_photo_" + System.currentTimeMillis() + ".jpg";
            ContentValues values = new ContentValues();
            values.put("_display_name", fileName);
            values.put("mime_type", "image/jpeg");
            // MediaStore uses relative_path to put the file in a PassportPhotos folder under the
            // public Pictures directory.
            values.put("relative_path", Environment.DIRECTORY_PICTURES + "/PassportPhotos");
            Uri imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream outputStream = getContentResolver().openOutputStream(imageUri);
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream);
            outputStream.flush();
            outputStream.close();
            // Toast duration 1 is Toast.LENGTH_LONG and 0 is LENGTH_SHORT.
            Toast.makeText(this, "Photo saved to Gallery → Pictures/PassportPhotos", 1).show();
        } catch (Exception e) {
            Toast.makeText(this, "Failed to save photo: " + e.getMessage(), 0).show();
        }
    }
}
