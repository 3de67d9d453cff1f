package com.zalvotix.app.model;

import com.google.gson.annotations.SerializedName;

/** The support contact: a Telegram link or a WhatsApp number. */
public class SupportLinkResponse {

    /**
     * Either form arrives in this one field, so the reader must tell a link from a number.
     */
    @SerializedName("support_link") public String supportLink;
}
