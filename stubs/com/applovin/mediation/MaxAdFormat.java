// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which can't be had or reached here.
// Ad formats; only the rewarded format exists here.
package com.applovin.mediation;

public final class MaxAdFormat {

    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return "MaxAdFormat{label=" + label + "}";
    }
}
