package com.calmefen.api.ui.display;

/**
 * Represents application information including package name, display name, and visibility status.
 * This class provides access to application metadata and visibility state.
 */
public class AppInfo {
    /**
     * Invariant: packageName and appName are never null, because every constructor and setter
     * replaces null with "".
     */
    private String packageName;
    private String appName;
    private boolean isVisible;

    /**
     * Creates a new AppInfo instance with empty values and default visibility state.
     */
    public AppInfo() {
        // An instance built here fails isValid until both names are set to non-empty values.
        this.packageName = "";
        this.appName = "";
        this.isVisible = false;
    }

    /**
     * Creates a new AppInfo instance with specified values.
     *
     * @param packageName The unique identifier of the application
     * @param appName The display name of the application
     * @param isVisible The visibility state of the application
     */
    public AppInfo(String packageName, String appName, boolean isVisible) {
        // Null arguments are stored as "", so an instance built from nulls is never valid.
        this.packageName = packageName != null ? packageName : "";
        this.appName = appName != null ? appName : "";
        this.isVisible = isVisible;
    }

    /**
     * Gets the display name of the application.
     *
     * @return The application's display name
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Gets the package name of the application.
     *
     * @return The application's package identifier
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Checks if the application info contains valid data.
     *
     * @return true if both package name and app name are not empty, false otherwise
     */
    public boolean isValid() {
        // Whitespace counts as content, so " " passes and only "" fails.
        return !packageName.isEmpty() && !appName.isEmpty();
    }

    /**
     * Gets the visibility state of the application.
     *
     * @return true if the application is visible, false otherwise
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * Sets the display name of the application.
     *
     * @param appName The new display name
     */
    public void setAppName(String appName) {
        this.appName = appName != null ? appName : "";
    }

    /**
     * Sets the package name of the application.
     *
     * @param packageName The new package identifier
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName != null ? packageName : "";
    }

    /**
     * Sets the visibility state of the application.
     *
     * @param visible The new visibility state
     */
    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    /**
     * Returns a string representation of the AppInfo object.
     *
     * @return A string containing package name, app name, and visibility state
     */
    @Override
    public String toString() {
        // Names are printed raw, so an empty name shows as ''.
        return "AppInfo{" +
                "packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", isVisible=" + isVisible +
                '}';
    }
}
