package com.zalvotix.app.model;

import java.util.List;

/** The member's commission total and records. */
public class CommissionHistoryResponse {
    /**
     * Amounts and dates arrive as text.
     */
    public String totalCommission;
    public List<CommissionItem> commission;

    /** One commission record. */
    public static class CommissionItem {
        /**
         * Each field is null when its key is absent from a record.
         */
        public String transactionType, transactionAmount, transactionUpdateDate;
    }
}
