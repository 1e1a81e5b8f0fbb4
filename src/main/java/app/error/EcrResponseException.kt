package app.error

import si.raldetor.pos.android.domain.model.LocalEcrResponse

/**
 * An ECR request that ends with [response] sent back to the cash register.
 */
class EcrResponseException(val response: LocalEcrResponse<*>) : Exception()
