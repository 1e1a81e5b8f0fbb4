package app.log

/**
 * Where a target's records come from, as LogTraits.getMetaSource reports it. No target names one
 * yet, so every implementation returns null.
 */
interface LogSource
