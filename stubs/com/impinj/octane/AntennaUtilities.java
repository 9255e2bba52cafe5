// Stand-in for the Octane SDK.
package com.impinj.octane;

import java.util.List;
import java.util.stream.IntStream;

public class AntennaUtilities {
    /**
     * Ignores the model and always gives ports 1 to 52; the SDK's list depends on the model.
     */
    public static List<Integer> GetOptimizedAntennaList(ReaderModel model) {
        return IntStream.rangeClosed(1, 52).boxed().toList();
    }
}
