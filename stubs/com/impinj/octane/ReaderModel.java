// Stand-in for the Octane SDK.
package com.impinj.octane;

public enum ReaderModel { XArray }
