package app.model

/**
 * How an external payment is launched (CustomDaggerFragment.launchExternalHandler picks the
 * payment client by it).
 */
enum class PaymentMethod2 {
    BANKART,
    RENBEZA,
    DEEP_LINK,
    ACTIVITY_FOR_RESULT,
    FLIK,
}
