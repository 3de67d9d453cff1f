package app.ui;

/** One market row of BetListAdapter (also read by Gson from the results and chart replies). */
public class BetItem {
    public int id;
    /**
     * Gson fills these fields by name, so renaming one stops its JSON key from arriving.
     */
    public String name, status, label, odds, detail;
}
