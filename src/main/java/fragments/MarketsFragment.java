/*
 * Lists one region's markets and, on home pages, adds banners, a winners strip and a referral
 * button. onCreateView builds the views and queues a markets request whose response refills the
 * shared markets list the adapter displays; banners, dots and their page callback are set up only
 * when that response brings banners. deliverResult, the listener given to the adapter, starts the
 * region's betting screen, and each row's chart view, wired as the row attaches, opens the
 * region's result screen. Network callbacks that touch views check isAdded first, since responses
 * can arrive after the fragment is gone.
 */
package fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.zalvotix.app.R;
import com.zalvotix.app.model.MarketsResponse;
import com.zalvotix.app.model.WinnersResponse;
import com.zalvotix.app.ui.betting.delhi.DelhiGameSelectActivity;
import com.zalvotix.app.ui.betting.mumbai.MumbaiGamesActivity;
import com.zalvotix.app.ui.more.ReferralActivity;
import com.zalvotix.app.ui.result.DelhiResultActivity;
import com.zalvotix.app.ui.result.MumbaiResultActivity;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import app.pager.PageChangeDispatcher;
import app.ui.BetListAdapter;
import app.ui.BetSelectionListener;
import app.ui.WinnersAdapter;
import app.ui.listeners.BaseActivity;
import prefs.BettingPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.BettingUtils;

/**
 * A page of one region's markets (BetListAdapter rows that open the betting screens, each with a
 * chart action). The home pages add the banners with their dots, the winners ticker and the way
 * into referrals.
 */
public abstract class MarketsFragment extends Fragment implements BetSelectionListener, RecyclerView.OnChildAttachStateChangeListener {

    /** The region whose markets are listed, "delhi" or "mumbai". */
    public final String game;
    /** The PageChangeDispatcher kind of the banner dots; 0 for a page without banners. */
    public final int pagerKind;
    /**
     * Handed to BetListAdapter by reference and refilled in place, never replaced, so the adapter,
     * deliverResult and the chart clicks all read the same list.
     */
    public final ArrayList<MarketsResponse.Market> markets = new ArrayList<>();
    public LinearLayout indicatorLayout;
    public RecyclerView marketList;

    /**
     * Only subclasses call this, with fixed values from their public no-argument constructors,
     * which the framework uses when it recreates a fragment.
     */
    protected MarketsFragment(String game, int pagerKind) {
        this.game = game;
        this.pagerKind = pagerKind;
    }

    /** The fragment with its rows tappable (interactive) or not. */
    public static Fragment withArgs(MarketsFragment fragment, boolean interactive) {
        // The flag travels in the arguments bundle so it survives recreation; onCreateView reads
        // it with requireArguments, which throws for a fragment created without this method.
        Bundle args = new Bundle();
        args.putBoolean("interactive", interactive);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_markets, container, false);
        // The host has to be a BaseActivity, since its enqueue sends both requests.
        BaseActivity activity = (BaseActivity) requireActivity();
        BettingPrefs session = new BettingPrefs(activity);
        marketList = view.findViewById(R.id.marketList);
        marketList.setLayoutManager(new LinearLayoutManager(activity));
        // The third argument is true only for the Mumbai region; the last is the interactive flag
        // from withArgs.
        marketList.setAdapter(new BetListAdapter(markets, this, "mumbai".equals(game), requireArguments().getBoolean("interactive")));
        // With this listener, onChildViewAttachedToWindow runs for each row as it attaches,
        // including rows that come back after recycling.
        marketList.addOnChildAttachStateChangeListener(this);
        TextView emptyView = view.findViewById(R.id.marketsEmpty);
        ViewPager2 bannerPager = view.findViewById(R.id.bannerPager);
        indicatorLayout = view.findViewById(R.id.indicatorLayout);

        JsonObject body = new JsonObject();
        BettingUtils.addMemberId(session, body, "member_id");
        body.addProperty("auth_token", session.getAuthToken());
        body.addProperty("game", game);
        activity.enqueue(ApiClient.getService().getMarkets(body), new Callback<MarketsResponse>() {
            @Override
            public void onResponse(Call<MarketsResponse> call, Response<MarketsResponse> response) {
                MarketsResponse res = response.body();
                // The response can arrive after the fragment is detached; that case, a missing
                // body, as on an error status, and a missing markets list all go to onFailure,
                // which does nothing once the fragment is gone.
                if (!isAdded() || res == null || res.markets == null) {
                    onFailure(call, null);
                    return;
                }
                // Cleared first so a repeated response replaces rather than appends;
                // notifyDataSetChanged is needed because the adapter holds this same list.
                markets.clear();
                markets.addAll(res.markets);
                marketList.getAdapter().notifyDataSetChanged();
                // The empty view is shown only for an empty list; on failure only its text changes
                // and its visibility is left as it was.
                emptyView.setVisibility(markets.isEmpty() ? View.VISIBLE : View.GONE);
                emptyView.setText("No markets");
                // Banners need a home page, where pagerKind is non-zero, and at least one URL;
                // otherwise the pager keeps its laid-out visibility.
                if (pagerKind != 0 && res.banners != null && !res.banners.isEmpty()) {
                    showBanners(bannerPager, res.banners);
                }
            }

            @Override
            public void onFailure(Call<MarketsResponse> call, Throwable t) {
                if (isAdded()) {
                    emptyView.setText("Could not load markets");
                }
            }
        });

        // The referral button and winners strip appear only on home pages, and both flags default
        // to false, so neither shows until the prefs set them.
        if (pagerKind != 0) {
            SharedPreferences prefs = session.prefs;
            View referButton = view.findViewById(R.id.referButton);
            referButton.setVisibility(prefs.getBoolean("refer_active", false) ? View.VISIBLE : View.GONE);
            referButton.setOnClickListener(v -> startActivity(new Intent(activity, ReferralActivity.class)));
            if (prefs.getBoolean("show_winners", false)) {
                RecyclerView winnersList = view.findViewById(R.id.winnersList);
                winnersList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                activity.enqueue(ApiClient.getService().getWinners(), new Callback<WinnersResponse>() {
                    @Override
                    public void onResponse(Call<WinnersResponse> call, Response<WinnersResponse> response) {
                        // The winners strip stays hidden unless a non-empty list arrives while the
                        // fragment is still added; a failure is ignored.
                        if (isAdded() && response.body() != null && response.body().winners != null && !response.body().winners.isEmpty()) {
                            winnersList.setAdapter(new WinnersAdapter(response.body().winners));
                            winnersList.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<WinnersResponse> call, Throwable t) {
                    }
                });
            }
        }
        return view;
    }

    /** The banner pages, with one dot each; PageChangeDispatcher moves the active dot. */
    void showBanners(ViewPager2 pager, List<String> urls) {
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Glide.with the item view ties the load to that view, and loading into it again
                // replaces the earlier request when the page is rebound.
                Glide.with(holder.itemView).load(urls.get(position)).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        // Old dots are removed first so a second call does not add a second set; one dot is made
        // per URL with the first active, so three banners give three dots with dot 0 active.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == 0 ? R.drawable.dot_active : R.drawable.dot_inactive);
            dot.setPadding(6, 0, 6, 0);
            indicatorLayout.addView(dot);
        }
        // The dispatcher gets the banner kind and this fragment, whose indicatorLayout holding the
        // dots is public.
        pager.registerOnPageChangeCallback(new PageChangeDispatcher(pagerKind, this));
        pager.setVisibility(View.VISIBLE);
    }

    /** A chosen market opens its betting screens with the extras they read. */
    @Override
    public void deliverResult(String name, int id) {
        // Markets are matched by id, and an id not in the list starts nothing; the loop does not
        // stop at a match, so each entry with that id starts its own screen.
        for (MarketsResponse.Market m : markets) {
            if (m.id != id) {
                continue;
            }
            Intent intent;
            if ("mumbai".equals(game)) {
                // Mumbai betting receives the market's bet-type status and close time plus the bid
                // limits stored in prefs; unset limits fall back to a minimum of 1 and maxima of
                // 200.
                SharedPreferences prefs = new BettingPrefs(requireContext()).prefs;
                intent = new Intent(getActivity(), MumbaiGamesActivity.class);
                intent.putExtra("bettype_status", m.bettypeStatus);
                intent.putExtra("mumin_bid_all", prefs.getInt("mumin_bid_all", 1));
                intent.putExtra("mumax_bid_ank", prefs.getInt("mumax_bid_ank", 200));
                intent.putExtra("mumax_bid_jodi", prefs.getInt("mumax_bid_jodi", 200));
                intent.putExtra("mumax_bid_panna", prefs.getInt("mumax_bid_panna", 200));
                intent.putExtra("mumax_bid_sangam", prefs.getInt("mumax_bid_sangam", 200));
                intent.putExtra("market_closetime", m.closeTime);
            } else {
                intent = new Intent(getActivity(), DelhiGameSelectActivity.class);
            }
            intent.putExtra("market_id", id);
            intent.putExtra("market_name", name);
            startActivity(intent);
        }
    }

    /** Each row's chart action opens that market's chart directly. */
    @Override
    public void onChildViewAttachedToWindow(View row) {
        // Every row layout has to contain R.id.txtChart, since the result is used without a null
        // check; the view is made visible here because every row gets the chart action.
        View chart = row.findViewById(R.id.txtChart);
        chart.setVisibility(View.VISIBLE);
        chart.setOnClickListener(v -> {
            // The position is read at click time, not at attach time, so a recycled row opens the
            // market it currently shows.
            MarketsResponse.Market m = markets.get(marketList.getChildAdapterPosition(row));
            Intent intent = new Intent(getActivity(), "mumbai".equals(game) ? MumbaiResultActivity.class : DelhiResultActivity.class);
            intent.putExtra("open_chart_direct", true);
            intent.putExtra("market_id", m.id);
            intent.putExtra("market_name", m.name);
            startActivity(intent);
        });
    }

    /**
     * Nothing to undo here, because the chart listener is set again each time a row reattaches.
     */
    @Override
    public void onChildViewDetachedFromWindow(View row) {
    }
}
