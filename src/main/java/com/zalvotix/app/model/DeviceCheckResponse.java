package com.zalvotix.app.model;

/** The device/session check: status "valid", "pending", "inactive" or "token_mismatch". */
public class DeviceCheckResponse {

    /**
     * Null when the reply lacks the key, which matches none of the four statuses.
     */
    public String status;
    public String message;
}
