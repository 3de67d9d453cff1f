package com.zalvotix.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The member's wallet: balance and transaction history. */
public class WalletResponse {

    public String wallet;
    public List<Transaction> transactions;

    /** One wallet transaction (deposit request, bet, win ...). */
    public static class Transaction {
        public String type;
        /**
         * The JSON keys are id, amount and date. The longer field names only mirror the other
         * history classes.
         */
        @SerializedName("id")
        public String transactionId;
        @SerializedName("amount")
        public String transactionAmount;
        @SerializedName("date")
        public String transactionUpdateDate;
        public String status;
    }
}
