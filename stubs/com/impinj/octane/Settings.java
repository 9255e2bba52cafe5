// Stand-in for the Octane SDK.
package com.impinj.octane;

/**
 * Groups report, antenna, reader mode, search mode and session settings.
 */
public class Settings {
    final ReportSettings report = new ReportSettings();
    final AntennaConfigGroup antennas = new AntennaConfigGroup();
    ReaderMode readerMode;
    SearchMode searchMode;
    int session;

    public ReportSettings getReport() { return report; }

    public AntennaConfigGroup getAntennas() { return antennas; }

    public void setReaderMode(ReaderMode readerMode) { this.readerMode = readerMode; }

    public void setSearchMode(SearchMode searchMode) { this.searchMode = searchMode; }

    public void setSession(int session) { this.session = session; }
}
