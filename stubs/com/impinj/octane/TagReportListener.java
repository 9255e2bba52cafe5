// Stand-in for the Octane SDK.
package com.impinj.octane;

public interface TagReportListener {
    void onTagReported(ImpinjReader reader, TagReport report);
}
