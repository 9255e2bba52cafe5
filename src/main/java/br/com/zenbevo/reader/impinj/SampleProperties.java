/*
 * Holds the system-property key names; only powerDbm and sensitivityDbm are read in Main.
 */
package br.com.zenbevo.reader.impinj;

public class SampleProperties {
    public static String hostname = "hostname";
    public static String targetTag = "targetTag";
    public static String qtMode = "qtMode";
    public static String powerDbm = "powerDbm";
    public static String sensitivityDbm = "sensitivityDbm";
    public static String targetUser = "targetUser";

}
