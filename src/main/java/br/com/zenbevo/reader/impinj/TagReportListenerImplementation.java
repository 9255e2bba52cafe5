/*
 * Turns each tag report from the reader into one JSON line per tag on standard output. The report
 * always adds the tag EPC, the time and time_int. Optional fields are added only when the reader
 * supplies them, which depends on the report settings Main applies.
 */
package br.com.zenbevo.reader.impinj;

import com.google.gson.JsonObject;
import com.impinj.octane.ImpinjReader;
import com.impinj.octane.Tag;
import com.impinj.octane.TagReport;
import com.impinj.octane.TagReportListener;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.List;

public class TagReportListenerImplementation implements TagReportListener
{
    /**
     * The constructor is package-private, so only code in this package, such as Main, can create
     * the listener.
     */
    TagReportListenerImplementation(){

    }
    // This function gets called asynchronously when tag reports
    // are available.
    @Override
    public void onTagReported(ImpinjReader reader, TagReport report)
    {
        // The clock is read once per report, so every tag in the report shares the same time and
        // time_int values.
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        Instant instant = timestamp.toInstant();
        List<Tag> tags = report.getTags();

        // Loop through each tag in the report
        // and print the data.
        for (Tag t : tags)
        {
            // Spaces are removed from the EPC text, so a grouped hex string prints as one unbroken
            // token.
            String tag = t.getEpc().toString().replace(" ","");
            JsonObject item = new JsonObject();
            item.addProperty("tag", tag);
            if (t.isAntennaPortNumberPresent()) {
                item.addProperty("antenna", t.getAntennaPortNumber());
            }
            if (t.isFirstSeenTimePresent()) {
                item.addProperty("first", t.getFirstSeenTime().ToString());
            }
            if (t.isLastSeenTimePresent()) {
                item.addProperty("last", t.getLastSeenTime().ToString());
            }
            // The time field is an ISO-8601 instant, and time_int holds the same moment as
            // milliseconds since the epoch.
            item.addProperty("time",instant.toString());
            item.addProperty("time_int",timestamp.getTime());
            if (t.isSeenCountPresent()) {
                item.addProperty("count", t.getTagSeenCount());
            }
            if (t.isRfDopplerFrequencyPresent()) {
                item.addProperty("doppler", t.getRfDopplerFrequency());
            }

            System.out.println(item.toString());

        }
    }

}
