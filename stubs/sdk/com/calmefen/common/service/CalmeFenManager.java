// Stand-in for the Calmefen (Sagereal/Mobiwire "CS") terminal SDK classes that the repository lacks (no registry
// serves the SDK): only the members the app calls.
// The terminal's system service "calmefen_common"; a host that is no Calmefen terminal has none.
package com.calmefen.common.service;

public interface CalmeFenManager {
}
