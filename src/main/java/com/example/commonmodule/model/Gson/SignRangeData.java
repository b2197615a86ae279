/*
 * Wraps a single Range string.
 */
package com.example.commonmodule.model.Gson;

public class SignRangeData {
    /**
     * Package-private, so classes in this package can read or write it without the accessors.
     */
    String Range;

    public String getRange() {
        return Range;
    }

    public void setRange(String range) {
        Range = range;
    }

    @Override
    public String toString() {
        return "SignRangeData{" +
                "Range='" + Range + '\'' +
                '}';
    }
}
