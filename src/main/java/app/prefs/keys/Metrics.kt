package app.prefs.keys

import app.bridge.Version

/** Labels a message route for logs and toString: "major.minor". */
object Metrics {
    fun formatMetric(version: Version): String = "${version.major}.${version.minor}"
}
