package com.zalvotix.app.model;

import java.util.List;

/** Reply of getReferralData: the member's referral code, its QR image and the referred members. */
public class ReferralResponse {
    public String referralCode;
    public String rdImageUrl;
    public List<ReferralUser> users;

    /** A member who joined with this member's code. */
    public static class ReferralUser {
        public String memberName;
        /**
         * The member id is text here, while LoginResponse holds it as an int.
         */
        public String memberId;
        public String joiningDate;
    }
}
