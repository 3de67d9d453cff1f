package com.zalvotix.app.model;

import com.google.gson.annotations.SerializedName;

/** Payment details for adding funds: the QR image URL and the UPI id. */
public class QrDetailsResponse {
    /**
     * Either field is null when its key is missing.
     */
    @SerializedName("qr_image")
    public String qrImage;
    @SerializedName("upi_id")
    public String upiId;
}
