/*
 * Supplies the Android Application object and extends LoggerHolder.
 */
package app.util;

import android.app.Application;
import app.log.LoggerHolder;

public interface ApplicationProvider extends LoggerHolder {
    Application getApplication();
}
