/*
 * One raw Retrofit callback serves three jobs, chosen by kind. Kind 3 shows the passport photo the
 * server sends back, kind 4 passes results to an inner Callback only while its activity lives, and
 * kinds 5 and 6 fill a chart list. extra is a File for kind 3, a Callback for kind 4 and a title
 * for kinds 5 and 6. Other kinds ignore both outcomes. Calls made through ApiClient's service
 * arrive on the main thread, so views are touched directly.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvotix.app.ui.pending.PassportPhotoActivity;
import com.zalvotix.app.R;
import com.zalvotix.app.model.ResultsResponse;

import app.ui.BetListAdapter;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A Retrofit callback whose kind chooses the screen's handling; extra is that kind's value. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PhotoUploadCallback implements Callback {

    public final Object target;
    public final int kind;
    public final Object extra;

    public PhotoUploadCallback(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 3: {
                // The server answers the processed passport-size image; the temp upload is dropped.
                if (!response.isSuccessful() || response.body() == null) {
                    // An error status or empty body reuses onFailure with a null Throwable. The
                    // same cleanup then runs: the processing layout hides, the button is enabled,
                    // the temp file is deleted and a toast shows.
                    onFailure(call, null);
                    break;
                }
                PassportPhotoActivity a = (PassportPhotoActivity) target;
                // decodeStream reads the whole response stream, and the screen keeps the resulting
                // bitmap as photoBitmap.
                a.photoBitmap = BitmapFactory.decodeStream(((ResponseBody) response.body()).byteStream());
                a.processedPhoto.setImageBitmap(a.photoBitmap);
                a.previewCard.setVisibility(View.VISIBLE);
                a.processingLayout.setVisibility(View.GONE);
                a.processPhotoButton.setEnabled(true);
                ((File) extra).delete();
                break;
            }
            case 4: {
                // Results reaching a screen that is going away are dropped.
                Activity a = (Activity) target;
                // isFinishing covers a screen that is closing and isDestroyed one already gone. In
                // both cases the inner callback never runs.
                if (!a.isFinishing() && !a.isDestroyed()) {
                    ((Callback) extra).onResponse(call, response);
                }
                break;
            }
            case 5:
            case 6: {
                // A market's chart (5 Delhi, 6 Mumbai; both screens show result_list_activity): one row
                // per date with its result, titled with the market name.
                BaseActivity a = (BaseActivity) target;
                // The spinner hides on every answer. An error or missing results leaves the list
                // as it was, but the title is still set.
                a.findViewById(R.id.progressBar).setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && ((ResultsResponse) response.body()).results != null) {
                    ((RecyclerView) a.findViewById(R.id.resultList)).setAdapter(new BetListAdapter(new ArrayList(((ResultsResponse) response.body()).results), null, false, false));
                }
                // With no toolbar set as the action bar, this is null and the title is skipped.
                if (a.getSupportActionBar() != null) {
                    a.getSupportActionBar().setTitle((String) extra);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 3: {
                PassportPhotoActivity a = (PassportPhotoActivity) target;
                a.processingLayout.setVisibility(View.GONE);
                a.processPhotoButton.setEnabled(true);
                ((File) extra).delete();
                Toast.makeText(a, "Could not process the photo.", Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                Activity a = (Activity) target;
                if (!a.isFinishing() && !a.isDestroyed()) {
                    ((Callback) extra).onFailure(call, t);
                }
                break;
            }
            case 5:
            case 6: {
                Activity a = (Activity) target;
                a.findViewById(R.id.progressBar).setVisibility(View.GONE);
                // Kinds 5 and 6 need only an Activity on failure, since nothing specific to
                // BaseActivity is touched.
                Toast.makeText(a, a.getString(R.string.msg_server_error), Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
