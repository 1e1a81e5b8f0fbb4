package app.viewmodel

/**
 * A message for the user that a view model posts on its errors.
 */
interface UiMessage
