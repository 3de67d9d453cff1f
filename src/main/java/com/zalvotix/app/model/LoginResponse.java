package com.zalvotix.app.model;

import com.google.gson.annotations.SerializedName;

/** Reply of login: status "success" with the member's session, else a message. */
public class LoginResponse {

    public String status;
    public String message;
    /**
     * An int, so a missing key reads as 0, not null.
     */
    @SerializedName("member_id") public int memberId;
    @SerializedName("auth_token") public String authToken;
    public String name;
    public String mobile;
}
