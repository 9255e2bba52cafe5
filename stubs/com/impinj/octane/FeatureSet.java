// Stand-in for the Octane SDK.
package com.impinj.octane;

public class FeatureSet {
    private final short antennaCount;

    FeatureSet(short antennaCount) { this.antennaCount = antennaCount; }

    public short getAntennaCount() { return antennaCount; }
}
