/*
 * Inflates the wallet layout, binds its views and loads the balance and transactions at once
 * through refreshBalance. A swipe-to-refresh calls showContent on a ResultBridge of kind 0 holding
 * this fragment, and the add-funds button opens AddFundActivity. refreshBalance posts the stored
 * member id and token. Its reply sets the balance text and a new TransactionAdapter, and both
 * reply paths stop the refresh spinner.
 */
package wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.ApiClient;

import app.bridge.ResultBridge;
import app.ui.TransactionAdapter;

import com.google.gson.JsonObject;
import com.zalvotix.app.R;
import com.zalvotix.app.model.WalletResponse;
import com.zalvotix.app.ui.wallet.AddFundActivity;

import java.util.ArrayList;

import prefs.BettingPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.BettingUtils;

/** Wallet tab: the balance, the member's transactions and the way to add funds. */
public class WalletFragment extends Fragment {

    public TextView balanceText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public BettingPrefs session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        // session must be set before refreshBalance runs, since the request reads the member id
        // and token from it.
        session = new BettingPrefs(requireContext());
        balanceText = view.findViewById(R.id.walletBalanceText);
        recyclerView = view.findViewById(R.id.transactionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        swipeRefresh = view.findViewById(R.id.walletRefresh);
        // The method reference binds now to the one ResultBridge made here, which is then reused
        // on every swipe.
        swipeRefresh.setOnRefreshListener(new ResultBridge(0, this)::showContent);
        view.findViewById(R.id.addFundButton).setOnClickListener(
                v -> startActivity(new Intent(requireContext(), AddFundActivity.class)));
        refreshBalance();
        return view;
    }

    /** Reloads the balance and the transaction list from the server. */
    public void refreshBalance() {
        JsonObject body = new JsonObject();
        BettingUtils.addMemberId(session, body, "member_id");
        body.addProperty("auth_token", session.getAuthToken());
        ApiClient.getService().getTransactions(body).enqueue(new Callback<WalletResponse>() {
            @Override
            public void onResponse(Call<WalletResponse> call, Response<WalletResponse> response) {
                // The spinner is stopped before the body check, so it ends even when the body is
                // null.
                swipeRefresh.setRefreshing(false);
                WalletResponse res = response.body();
                if (res != null) {
                    balanceText.setText("₹ " + res.wallet);
                    recyclerView.setAdapter(new TransactionAdapter(
                            res.transactions != null ? res.transactions : new ArrayList<>()));
                }
            }

            @Override
            public void onFailure(Call<WalletResponse> call, Throwable t) {
                // A failure only stops the spinner, and the old balance and list stay shown.
                swipeRefresh.setRefreshing(false);
            }
        });
    }
}
