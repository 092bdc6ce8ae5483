package com.solraro.ys.ran.model.profit;

/**
 * A watch-to-earn coin on a page: seconds to watch and the browse id that claims it.
 */
public class ProfitLookModel {
    private int watchTime;
    /**
     * Boxed and may be null, while receiveBrowse takes a primitive long, so check for null before
     * passing it.
     */
    private Long browseId;

    public int getWatchTime() {
        return watchTime;
    }

    public Long getBrowseId() {
        return browseId;
    }
}
