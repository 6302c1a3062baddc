/*
 * Supplies app info to the base class: the drawable resource class, and a builder set up with
 * display flags, one link item, a developer record and an install check. The install check reads
 * the package name from its checker. When that name starts with any listed prefix, the check
 * disallows installation and sets a message, and the callback returns true either way.
 */
package com.torberex.friendly.applications;

import app.support.AppInfoBase;
import com.torberex.friendly.R;

import app.support.Developer;

public class CandyBar extends AppInfoBase
{
    @Override public Class getResourceClass()
    {
        // Hands the base class the generated drawable resource class itself rather than an
        // instance.
        return R.drawable.class;
    }

    @Override public AppInfoBuilder buildAppInfo()
    {
        AppInfoBuilder appInfoBuilder = new AppInfoBuilder();
        // The single link item reaches the builder through setLinkItems below.
        LinkItem[] links = new LinkItem[] {
            new LinkItem("samplestudio_more_apps_google_play", "Google Play Store", "All my Play Store icon packs", "https://play.google.com/store/apps/dev?id=DEVELOPER_ID")
        };

        appInfoBuilder.setInstallCheck(checker -> 
        {
            String packageName = checker.getPackageName();
            // A null package name skips every prefix test, because the null check short-circuits
            // the chain, so the refusal block is not entered. Matching is by prefix, so any
            // package whose name begins with a listed string is caught, including one that extends
            // a listed name with a further segment.
            if (packageName != null && (packageName.startsWith("catch_.me_.if_.you_.can_") 
						|| packageName.startsWith("co.tech.apkgames")
                        || packageName.startsWith("Mod By ApkBato.com") 
						|| packageName.startsWith("com.teamseries.lotus")
                        || packageName.startsWith("Mod By ApkBato.com") 
						|| packageName.startsWith("cc.madkite.freedom")                        
						|| packageName.startsWith("cm.aptoide") 
						|| packageName.startsWith("com.coolapk.market") 
						|| packageName.startsWith("com.android.vendinf") 
						|| packageName.startsWith("com.android.vending.billing") 
						|| packageName.startsWith("com.android.vending.billing.InAppBillingService") 
						|| packageName.startsWith("com.android.zone.market") 
						|| packageName.startsWith("com.heytap.market") 
						|| packageName.startsWith("com.appsara.app") 
						|| packageName.startsWith("com.aptoide") 
						|| packageName.startsWith("com.chelpus.lackypatch") 
						|| packageName.startsWith("com.dimonvideo.luckypatcher") 
						|| packageName.startsWith("com.drls.iibcvwwhameabhj") 
						|| packageName.startsWith("com.forpda.lp") 
						|| packageName.startsWith("com.fyepumztrhqicemsepkh") 
						|| packageName.startsWith("com.getjar.app") 
						|| packageName.startsWith("Mod By ApkBato.com") 
						|| packageName.startsWith("com.itivujjfovwqhmb.cncx") 
						|| packageName.startsWith("com.leo.playcard") 
						|| packageName.startsWith("com.luckypatchers.luckypatcherinstaller") 
						|| packageName.startsWith("com.mesmifgvrcleybzfs") 
						|| packageName.startsWith("com.osamahqz.freestore") 
						|| packageName.startsWith("com.pamljuyhqb.m.kd.yxgw") 
                        || packageName.startsWith("com.repodroid.app") 
						|| packageName.startsWith("net.appcake")                         
						|| packageName.startsWith("ru.pyygtfqd") 
						|| packageName.startsWith("ru.kxvrybwz") 
						|| packageName.startsWith("com.vjxx") 
						|| packageName.startsWith("org.blackmart.market") 
						|| packageName.startsWith("org.chromium.webapk") 
						|| packageName.startsWith("com.sec.android.app.sbrowser.webapk") 
						|| packageName.startsWith("pt.aptoide.backupapps") 
                        || packageName.startsWith("pt.caixamagica.aptoide.uploader") 
						|| packageName.startsWith("ru.aaaaaaae.installer") 
						|| packageName.startsWith("ru.DdNZXXDv.WJZjYorCo") 
						|| packageName.startsWith("ru.weDSqdOm.NuvWrYwCp")
						|| packageName.startsWith("apps.zhasik007.hack")))
			{
                // The flag and the message are set together, so the message is set only when
                // installation is refused.
                checker.setInstallAllowed(false);
                checker.setMessage("Piracy apps and Web apks are not supported");
            }
            // The return value does not depend on the match, and refusal is signalled only through
            // the checker's flag.
            return true;
        });

        // The remaining calls set the display options one at a time before the builder is
        // returned.
        appInfoBuilder.setIconsEnabled(true);
        appInfoBuilder.setTitleVisible(false);
        appInfoBuilder.setSubtitleVisible(false);
        appInfoBuilder.setShowLicense(true);
        appInfoBuilder.setShowSupport(true);
        appInfoBuilder.setShowGroups(true);
        appInfoBuilder.setShowBanner(true);
        appInfoBuilder.setLinkItems(links);
        appInfoBuilder.setShowMoreApps(true);
        // The developer record sets only a name and a website, and passes null for the builder
        // argument, the author and the thumbnail.
        appInfoBuilder.setDeveloper(new Developer.Builder(null).setName("name").setAuthor(null).setWebsite("url").setThumbnailUrl(null).build());
        return appInfoBuilder;
    }
}
