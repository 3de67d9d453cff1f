package com.zalvotix.app.model;

import java.util.List;

/** The panna numbers the server offers for one Mumbai game. */
public class PannaListResponse {
    /**
     * Each list is null when its key is missing from the reply.
     */
    public List<PannaItem> singlePannaList, doublePannaList, triplePannaList;
    public List<PannaItem> halfSangamList, fullSangamList, fullSangamOpenList, fullSangamCloseList;

    /** One panna number, as text so leading zeros stay ("000"). */
    public static class PannaItem {
        public String number;
    }
}
