package com.zalvotix.app.model;

import app.ui.BetItem;

import java.util.List;

/** A results list (markets with their latest result) or one market's chart (dates with results). */
public class ResultsResponse {
    /**
     * The same BetItem rows serve both the results list and a chart.
     */
    public List<BetItem> results;
}
