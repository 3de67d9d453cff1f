/*
 * Does one of two jobs, chosen by index: 0 fetches exchange rates on a background thread, and 1
 * shows the offline status once posted to the main thread. The fetch sends a GET to the configured
 * rates URL and reads the whole body. It copies six rates from the body's "rates" object into the
 * activity's rate fields, using a built-in value for any missing key. On success it posts an
 * ActionRunnable with the response date to the activity's main handler. On any exception it posts
 * a new instance of this class with index 1, so both UI updates run on the main thread.
 */
package handlers;

import android.os.Handler;

import com.zalvotix.app.R;
import com.zalvotix.app.ui.pending.CurrencyConverterActivity;

import task.ActionRunnable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class CurrencyRatesFetcher implements Runnable {
    public final int index;
    public final CurrencyConverterActivity activity;

    public CurrencyRatesFetcher(CurrencyConverterActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                Handler mainHandler = this.activity.mainHandler;
                HttpURLConnection conn = null;
                try {
                    // Rates are INR base: 1 INR = X of target currency
                    String urlStr = activity.getString(R.string.rates_url);
                    conn = (HttpURLConnection) new URL(urlStr).openConnection();
                    // Eight-second connect and read timeouts keep the worker from waiting without
                    // limit; a timeout throws and so leads to the offline path.
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(8000);
                    conn.setRequestMethod("GET");

                    // A response other than 200 neither updates the rates nor posts any status, so
                    // the screen keeps its earlier rates and status text.
                    if (conn.getResponseCode() == 200) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String inputLine;
                        while ((inputLine = br.readLine()) != null) {
                            sb.append(inputLine);
                        }
                        br.close();

                        JSONObject json = new JSONObject(sb.toString());
                        JSONObject rates = json.getJSONObject("rates");
                        // A missing date gives an empty string, which is still passed to the
                        // posted runnable.
                        String date = json.optString("date", "");

                        // optDouble returns the second argument when the key is missing or its
                        // value is not a number, so the fields are not left unset by a partial
                        // response.
                        activity.usdRate = rates.optDouble("USD", 0.01199);
                        activity.eurRate = rates.optDouble("EUR", 0.01104);
                        activity.gbpRate = rates.optDouble("GBP", 0.00945);
                        activity.aedRate = rates.optDouble("AED", 0.04404);
                        activity.sarRate = rates.optDouble("SAR", 0.04498);
                        activity.sgdRate = rates.optDouble("SGD", 0.01605);

                        mainHandler.post(new ActionRunnable(activity, 12, date));
                    }
                } catch (Exception e) {
                    // Show the offline status on the main thread
                    mainHandler.post(new CurrencyRatesFetcher(activity, 1));
                } finally {
                    // Disconnecting also closes the response stream when a read or parse fails.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                break;
            default:
                // This branch runs on the main thread through the handler, so it can change views
                // directly.
                activity.rateStatusText.setText("Offline rates");
                activity.findViewById(2131296822).setVisibility(8);
                break;
        }
    }
}
