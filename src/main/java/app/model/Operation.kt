package app.model

/**
 * The operation an external payment launch asks for.
 */
enum class Operation {
    CHARGE,
    REFUND,
    VOID,
}
