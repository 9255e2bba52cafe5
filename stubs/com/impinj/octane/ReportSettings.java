// Stand-in for the Octane SDK.
package com.impinj.octane;

// Which optional fields the tags of a report carry.
public class ReportSettings {
    boolean includeAntennaPortNumber;
    boolean includeFirstSeenTime;
    boolean includeLastSeenTime;
    boolean includeSeenCount;
    boolean includeDopplerFrequency;

    // Every report holds one read.
    public void setMode(ReportMode mode) { }

    public void setIncludeAntennaPortNumber(boolean include) { includeAntennaPortNumber = include; }

    public void setIncludeFirstSeenTime(boolean include) { includeFirstSeenTime = include; }

    public void setIncludeLastSeenTime(boolean include) { includeLastSeenTime = include; }

    public void setIncludeSeenCount(boolean include) { includeSeenCount = include; }

    public void setIncludeDopplerFrequency(boolean include) { includeDopplerFrequency = include; }
}
