/*
 * Routes callbacks from several listener interfaces to one target object, choosing the behaviour
 * by kind or by which method is called. Each method casts target to the type it expects, so kind
 * and target must match the interface the instance is registered under. Only deliverResult and
 * showContent branch on kind; openUrl, onActivityResult and openVideo cast target without checking
 * it.
 */
package app.bridge;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;

import app.connection.RefreshListener;
import app.refresh.UpdateListener;
import app.ui.BetSelectionListener;
import app.ui.listeners.OpenUrlTask;

import com.bumptech.glide.Glide;
import com.zalvotix.app.model.YouTubeLinkResponse;
import com.zalvotix.app.ui.NoConnectionActivity;
import com.zalvotix.app.ui.more.WatchVideoActivity;
import com.zalvotix.app.ui.wallet.AddFundQrActivity;
import com.zalvotix.app.ui.wallet.AddFundScreenshotActivity;

import resulthandlers.DelhiResultsCallback;
import resulthandlers.ResultSinkAlt;
import wallet.WalletFragment;

public final class ResultBridge implements RefreshListener, BetSelectionListener, UpdateListener, ActivityResultCallback {
    // selects which callback behaviour this instance performs for its target
    public final int kind;
    public final Object target;

    /**
     * Stores the pair without checks, so a mismatched target fails only when a callback casts it.
     */
    public ResultBridge(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /** Kind 2: opens a tapped video's link from WatchVideoActivity. */
    public final void openVideo(YouTubeLinkResponse.Video video) {
        ((WatchVideoActivity) this.target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.link)));
    }

    @Override
    public final void deliverResult(String str, int i) {
        // Kind 3 forwards to a DelhiResultsCallback's activity and every other kind assumes a
        // ResultSinkAlt; both pass the int first and the string second to loadChart, the reverse
        // of this method's own order.
        switch (this.kind) {
            case 3:
                DelhiResultsCallback resultSink = (DelhiResultsCallback) this.target;
                resultSink.activity.loadChart(i, str);
                return;
            default:
                ResultSinkAlt resultSinkAlt = (ResultSinkAlt) this.target;
                resultSinkAlt.activity.loadChart(i, str);
                return;
        }
    }

    @Override
    public final void openUrl(String str, String str2, boolean z) {
        NoConnectionActivity noConnectionActivity = (NoConnectionActivity) this.target;
        // Falls back in order: the first url if valid, else the second url with z kept, else two
        // built addresses in turn with z cleared; if neither built address validates, str becomes
        // null and OpenUrlTask receives null.
        if (!app.connection.UrlValidator.isValid(str)) {
            if (app.connection.UrlValidator.isValid(str2)) {
                str = str2;
            } else {
                String str3 = "https://apps-one.example/native/" + "demo" + "/";
                if (app.connection.UrlValidator.isValid(str3)) {
                    str = str3;
                    z = false;
                } else {
                    str = "https://apps-two.example/native/" + "demo" + "/";
                    if (!app.connection.UrlValidator.isValid(str)) {
                        str = null;
                    }
                    z = false;
                }
            }
        }
        // Nothing is posted while the activity's finished flag is set.
        if (!noConnectionActivity.finished) {
            noConnectionActivity.runOnUiThread(new OpenUrlTask(noConnectionActivity, str, z));
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        AddFundScreenshotActivity addFundScreenshotActivity = (AddFundScreenshotActivity) this.target;
        Uri uri = (Uri) obj;
        // A null result leaves selectedUri, the image view and the placeholder unchanged.
        if (uri != null) {
            addFundScreenshotActivity.selectedUri = uri;
            // Resets padding, alpha and colour filter and centres the picture, so the loaded image
            // is shown without those view settings altering it.
            addFundScreenshotActivity.imageView.setPadding(0, 0, 0, 0);
            addFundScreenshotActivity.imageView.setAlpha(1.0f);
            addFundScreenshotActivity.imageView.setColorFilter(null);
            addFundScreenshotActivity.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(addFundScreenshotActivity).load(uri).skipMemoryCache(false).into(addFundScreenshotActivity.imageView);
            View view = addFundScreenshotActivity.placeholder;
            // The placeholder field may be null, hence the check; 8 is View.GONE.
            if (view != null) {
                view.setVisibility(8);
            }
        }
    }

    @Override
    public final void showContent() {
        // Kind 5 hides the progress bar and error view (8 is GONE), shows the QR view (0 is
        // VISIBLE) and only then calls loadQr; every other kind refreshes a WalletFragment's
        // balance.
        switch (this.kind) {
            case 5:
                AddFundQrActivity addFundQrActivity = (AddFundQrActivity) this.target;
                addFundQrActivity.progressBar.setVisibility(8);
                addFundQrActivity.errorView.setVisibility(8);
                addFundQrActivity.qrView.setVisibility(0);
                addFundQrActivity.loadQr();
                return;
            default:
                WalletFragment walletFragment = (WalletFragment) this.target;
                walletFragment.refreshBalance();
                return;
        }
    }
}
