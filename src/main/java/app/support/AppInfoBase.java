/*
 * The application object holds one AppInfoBuilder, which subclasses supply through buildAppInfo
 * and the about screen reads through getAppInfo. The builder carries section flags, link items, a
 * developer and an InstallCheck. InstallChecker is the mutable result a check fills in and the
 * about screen then inspects. Subclasses also name the resource class whose public fields the
 * about screen lists as icons.
 */
package app.support;

import android.app.Application;

/**
 * Builds, once, what the about screen shows.
 */
public abstract class AppInfoBase extends Application
{
    /**
     * Cached result of buildAppInfo, null until first requested.
     */
    private AppInfoBuilder appInfo;

    public abstract Class getResourceClass();

    public abstract AppInfoBuilder buildAppInfo();

    AppInfoBuilder getAppInfo() {
        // A null result is not cached, so buildAppInfo would run again on the next call.
        if (appInfo == null) {
            appInfo = buildAppInfo();
        }
        return appInfo;
    }

    /**
     * Implementations record their verdict through setInstallAllowed and setMessage on the
     * checker.
     */
    public interface InstallCheck {
        boolean check(InstallChecker checker);
    }

    /**
     * The installer's package name (null when none) and the verdict, allowed until told otherwise.
     */
    public static class InstallChecker {
        private final String packageName;
        boolean installAllowed = true;
        /**
         * Shown as a toast when the install is refused; stays null unless set.
         */
        String message;

        InstallChecker(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() { return packageName; }

        public void setInstallAllowed(boolean installAllowed) { this.installAllowed = installAllowed; }

        public void setMessage(String message) { this.message = message; }
    }

    public record LinkItem(String id, String title, String subtitle, String url) {
    }

    /**
     * Unlike AboutBuilder, its setters return nothing, so each needs its own statement; unset
     * flags stay false and unset references stay null.
     */
    public static class AppInfoBuilder {
        InstallCheck installCheck;
        boolean iconsEnabled, titleVisible, subtitleVisible, showLicense, showSupport, showGroups, showBanner, showMoreApps;
        LinkItem[] linkItems;
        Developer developer;

        public void setInstallCheck(InstallCheck installCheck) { this.installCheck = installCheck; }

        public void setIconsEnabled(boolean iconsEnabled) { this.iconsEnabled = iconsEnabled; }

        public void setTitleVisible(boolean titleVisible) { this.titleVisible = titleVisible; }

        public void setSubtitleVisible(boolean subtitleVisible) { this.subtitleVisible = subtitleVisible; }

        public void setShowLicense(boolean showLicense) { this.showLicense = showLicense; }

        public void setShowSupport(boolean showSupport) { this.showSupport = showSupport; }

        public void setShowGroups(boolean showGroups) { this.showGroups = showGroups; }

        public void setShowBanner(boolean showBanner) { this.showBanner = showBanner; }

        public void setLinkItems(LinkItem[] linkItems) { this.linkItems = linkItems; }

        public void setShowMoreApps(boolean showMoreApps) { this.showMoreApps = showMoreApps; }

        public void setDeveloper(Developer developer) { this.developer = developer; }
    }
}
