@file:JvmName("Results")

package app.client

/** The exception of a boxed kotlin.Result that failed; null for a success or anything else. */
fun failureOf(result: Any?): Throwable? = (result as? kotlin.Result<*>)?.exceptionOrNull()
