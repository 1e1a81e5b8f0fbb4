// Stand-in for the PAX terminal SDK (NeptuneLite / DAL, not on any registry): only the members the app calls.
package com.pax.dal.entity;

public class PiccCardInfo {
    private final byte[] serialInfo;

    public PiccCardInfo(byte[] serialInfo) {
        this.serialInfo = serialInfo;
    }

    public byte[] getSerialInfo() {
        return serialInfo;
    }
}
