/*
 * Handles clicks on the loan EMI calculator screen: index 0 closes the screen and any other index
 * computes the monthly instalment. The inputs are checked in the order principal, rate, tenure, so
 * only the first empty field gets an error. All three values are then parsed and must be positive.
 * The usual amortised-loan formula gives the EMI, from which the total paid and the total interest
 * follow, and all four values appear in rupees in the result card.
 */
package handlers;

import util.BettingUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.zalvotix.app.ui.pending.EmiCalculatorActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class EmiCalculateClickListener implements View.OnClickListener {
    public final int index;
    public final EmiCalculatorActivity activity;

    public EmiCalculateClickListener(EmiCalculatorActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.finish();
                break;
            default:
                EmiCalculatorActivity activity = this.activity;
                // A null Editable counts as empty here, as it does for the other two fields.
                String principalStr = activity.principalInput.getText() != null ? BettingUtils.getInputText(activity.principalInput) : "";
                String rateStr = activity.rateInput.getText() != null ? BettingUtils.getInputText(activity.rateInput) : "";
                String tenureStr = activity.tenureInput.getText() != null ? BettingUtils.getInputText(activity.tenureInput) : "";

                if (TextUtils.isEmpty(principalStr)) {
                    activity.principalInput.setError("Enter loan amount");
                } else if (TextUtils.isEmpty(rateStr)) {
                    activity.rateInput.setError("Enter interest rate");
                } else if (TextUtils.isEmpty(tenureStr)) {
                    activity.tenureInput.setError("Enter tenure in months");
                } else {
                    double principal;
                    double rate;
                    int tenureMonths;
                    // Text that does not parse, such as "." or a tenure of "12.5", gets this toast.
                    try {
                        principal = Double.parseDouble(principalStr);
                        rate = Double.parseDouble(rateStr);
                        tenureMonths = Integer.parseInt(tenureStr);
                    } catch (NumberFormatException e) {
                        Toast.makeText(activity, "Enter valid numbers", 0).show();
                        // Breaking out of the switch here leaves any earlier results visible.
                        break;
                    }

                    // A rate of 0 would give zero over zero in the EMI formula, so this check also
                    // keeps NaN off the screen.
                    if (principal <= 0 || rate <= 0 || tenureMonths <= 0) {
                        Toast.makeText(activity, "All values must be greater than 0", 0).show();
                    } else {
                        // Converts an annual percentage to a monthly fraction: 12 becomes 12 /
                        // 1200 = 0.01.
                        double monthlyRate = rate / (12 * 100);
                        // EMI = P·r·(1+r)^n / ((1+r)^n − 1); for P = 100000, r = 0.01 and n = 12,
                        // (1.01)^12 ≈ 1.126825, giving about 8884.88.
                        double emi = (principal * monthlyRate * Math.pow(1 + monthlyRate, tenureMonths)) / (Math.pow(1 + monthlyRate, tenureMonths) - 1);
                        // With those numbers, the total is about 106618.55 and the interest about
                        // 6618.55.
                        double totalAmount = tenureMonths * emi;
                        double totalInterest = totalAmount - principal;

                        // DecimalFormat uses only the last grouping interval, so this pattern
                        // groups by threes: 106618.55 appears as "106,618.55".
                        NumberFormat df = new DecimalFormat("##,##,##,##0.00");
                        activity.emiText.setText("₹ " + df.format(emi));
                        activity.principalText.setText("₹ " + df.format(principal));
                        activity.totalInterestText.setText("₹ " + df.format(totalInterest));
                        activity.totalPaymentText.setText("₹ " + df.format(totalAmount));
                        activity.resultCard.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
