// Stand-in for the PAX terminal SDK (NeptuneLite / DAL, not on any registry): only the members the app calls.
package com.pax.dal;

import java.util.Map;

public interface IScannerHw {
    void setConfig(Map<String, String> config);
}
