/*
 * Wraps the profile reply: Gson fills data from the "data" object, and fills its fields from the
 * keys named below, or from the Java field name where no annotation is given.
 */
package com.zalvotix.app.model;

import com.google.gson.annotations.SerializedName;

/** Reply of fetchProfile: the member's profile, bank and UPI details. */
public class ProfileResponse {
    /**
     * Stays null when the reply has no data object, so readers must check it before use.
     */
    public ProfileData data;

    /** The member's details, under the keys updateMemberDetails sends. */
    public static class ProfileData {
        public String name;
        public String mobile;
        public String email;
        /**
         * The balance is kept as text, exactly as sent, not as a number.
         */
        public String wallet;
        @SerializedName("ac_holder_name")
        public String acHolderName;
        @SerializedName("account_no")
        public String accountNo;
        @SerializedName("ifsc_code")
        public String ifscCode;
        @SerializedName("bank_name")
        public String bankName;
        @SerializedName("branch_name")
        public String branchName;
        @SerializedName("paytm_no")
        public String paytmNo;
        @SerializedName("google_pay_no")
        public String googlePayNo;
        @SerializedName("phone_pay_no")
        public String phonePayNo;
    }
}
