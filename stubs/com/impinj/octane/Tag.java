// Stand-in for the Octane SDK.
package com.impinj.octane;

// A read: EPC PORT DOPPLER MICROSECONDS. The report settings applied tell which optional fields it has.
public class Tag {
    private final String[] read;
    private final ReportSettings report;

    Tag(String[] read, ReportSettings report) {
        this.read = read;
        this.report = report;
    }

    // In groups of four hex digits separated by spaces.
    public String getEpc() { return read[0].replaceAll("(.{4})(?!$)", "$1 "); }

    public short getAntennaPortNumber() { return Short.parseShort(read[1]); }

    public double getRfDopplerFrequency() { return Double.parseDouble(read[2]); }

    public ReaderTime getFirstSeenTime() { return new ReaderTime(read[3]); }

    /**
     * Same time as first seen, and the seen count is always 1; the SDK reports both from the
     * reader.
     */
    public ReaderTime getLastSeenTime() { return new ReaderTime(read[3]); }

    public short getTagSeenCount() { return 1; }

    public boolean isAntennaPortNumberPresent() { return report.includeAntennaPortNumber; }

    public boolean isFirstSeenTimePresent() { return report.includeFirstSeenTime; }

    public boolean isLastSeenTimePresent() { return report.includeLastSeenTime; }

    public boolean isSeenCountPresent() { return report.includeSeenCount; }

    public boolean isRfDopplerFrequencyPresent() { return report.includeDopplerFrequency; }
}
