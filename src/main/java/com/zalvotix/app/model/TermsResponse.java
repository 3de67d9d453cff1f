package com.zalvotix.app.model;

/** Reply of getTerms: the URL of the terms image. */
public class TermsResponse {
    /**
     * Null when the reply lacks the key.
     */
    public String termsImage;
}
