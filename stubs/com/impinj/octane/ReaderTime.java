// Stand-in for the Octane SDK.
package com.impinj.octane;

// A time on the reader's clock, in microseconds.
public class ReaderTime {
    private final String microseconds;

    ReaderTime(String microseconds) { this.microseconds = microseconds; }

    public String ToString() { return microseconds; }
}
