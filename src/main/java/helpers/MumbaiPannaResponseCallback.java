/*
 * Serves both as the network reply for the panna list and as the text watcher for every amount
 * cell it creates. When a reply has a body, it picks the double, triple or single list by the
 * activity's pannaType. It then adds one row per item to pannaLayout, holding a label with the
 * number and a numeric input. Each input is stored in amountInputs under its number and watched by
 * this same object, so an edit in any cell recomputes the total through
 * MumbaiPannaActivity.updateTotal.
 */
package helpers;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvotix.app.model.PannaListResponse;
import com.zalvotix.app.ui.betting.mumbai.MumbaiPannaActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds the panna screen's amount cells, one per panna number the server lists, and keeps the
 * total as the cells are edited.
 */
public final class MumbaiPannaResponseCallback implements Callback<PannaListResponse>, TextWatcher {
    public final MumbaiPannaActivity activity;

    public MumbaiPannaResponseCallback(MumbaiPannaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<PannaListResponse> call, Response<PannaListResponse> response) {
        PannaListResponse body = response.body();
        if (body == null) {
            return;
        }
        // Any pannaType other than "double" or "triple" falls to the single list.
        List<PannaListResponse.PannaItem> list = activity.pannaType.equals("double") ? body.doublePannaList
                : activity.pannaType.equals("triple") ? body.triplePannaList : body.singlePannaList;
        for (PannaListResponse.PannaItem item : list) {
            LinearLayout row = new LinearLayout(activity);
            TextView label = new TextView(activity);
            label.setText(item.number);
            // Zero width with weight 1 on both views splits the row equally between the label and
            // the input.
            label.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            EditText input = new EditText(activity);
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            input.addTextChangedListener(this);
            activity.amountInputs.put(item.number, input);
            row.addView(label);
            row.addView(input);
            activity.pannaLayout.addView(row);
        }
    }

    @Override
    public final void onFailure(Call<PannaListResponse> call, Throwable t) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // This runs after each edit in any watched cell, so the total follows every keystroke.
        MumbaiPannaActivity.updateTotal(activity);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
