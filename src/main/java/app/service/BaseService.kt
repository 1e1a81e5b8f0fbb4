package app.service

import android.content.Context

/**
 * Base of the app's background services that run on the application's context.
 */
abstract class BaseService(protected val context: Context)
