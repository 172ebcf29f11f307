/*
 * Gathers a fixed list of class literals from across the app, such as activities, views, SDK
 * bridges, analytics and native helpers, into one array that callers read from an instance. No
 * method here uses the array, and evaluating a class literal never runs that class's static
 * initialiser. Two classes named ProviderRegistry and two named NativeBridge come from different
 * packages, so those are written with qualified names.
 */
package com.sysadex;

import com.k.bti.ActivityPlugin;
import com.qi.byt.AdLoader;
import com.adaptercomponent.AdapterComponent;
import com.ralmevio.AgreementActivity;
import com.d.analytics.AnalyticsManager;
import com.evtelin.AnalyticsAdapter;
import com.milevio.AnalyticsFacade;
import com.talmetec.AnalyticsHelper;
import com.analyticsmodule.AnalyticsModule;
import com.appbridge.AppBridge;
import com.base.module.BaseModule;
import com.bridgecomponent.BridgeComponent;
import com.clientcomponent.ClientComponent;
import com.config.activity.ConfigActivity;
import com.connectorcomponent.ConnectorComponent;
import com.core.component.CoreComponent;
import com.ixletro.CountDownView;
import com.deeplink.DeepLinkActivity;
import com.detail.DetailActivity;
import com.device.info.DeviceInfo;
import com.dialog.DialogActivity;
import com.displaycomponent.DisplayComponent;
import com.events.EventBridge;
import com.eventcomponent.EventComponent;
import com.eventreporter.EventReporter;
import com.evsarix.AppFileProvider;
import com.handlercomponent.HandlerComponent;
import com.layoutcomponent.LayoutComponent;
import com.list.ListActivity;
import com.managercomponent.ManagerComponent;
import com.modulecomponent.ModuleComponent;
import com.natives.NativeUtils;
import com.selnedor.NoticeActivity;
import com.oaid.bridge.OaidBridge;
import com.registry.ObjectRegistry;
import com.pay.dialog.PayDialogPage;
import com.playback.PlaybackBridge;
import com.plugincomponent.PluginComponent;
import com.media.RatioFrameLayout;
import com.realnameauth.RealNameChecker;
import com.melvodor.login.RealNameLoginActivity;
import com.example.register.RegisterActivity;
import com.screencomponent.ScreenComponent;
import com.sdk.SdkBridge;
import com.sensors.SensorBridge;
import com.social.agent.SocialAgentManager;
import com.daldavel.SplashActivity;
import com.ads.adapter.SplashAdAdapter;
import com.storagecomponent.StorageComponent;
import com.taskcomponent.TaskComponent;
import com.transparent.TransparentActivity;
import com.ixronor.UnityBridgeActivity;
import com.utilitycomponent.UtilityComponent;
import com.viewcomponent.ViewComponent;
import com.widgetcomponent.WidgetComponent;
import com.game.sdk.XiaomiSdkHelper;

/**
 * class注册处
 */
public class ClassRegistry {

    /**
     * Built anew for each ClassRegistry instance, and public and non-final, so any holder can read
     * or replace it. Order follows the source listing, and some classes appear more than once,
     * among them com.privolix.WebViewActivity and com.ixviria.ServiceRegistry, three times each.
     * The array length therefore exceeds the number of distinct classes, and code walking it meets
     * those classes repeatedly. Entries are Class objects only: nothing is instantiated or
     * initialised here, so adding or removing a line changes only what the array holds and where
     * later entries sit.
     */
    public Class<?>[] clzz = new Class[]{
            ConfigActivity.class,
            SplashAdAdapter.class,
            AnalyticsManager.class,
            CoreComponent.class,
            ActivityPlugin.class,
            SocialAgentManager.class,
            PayDialogPage.class,

            AdLoader.class,
            BaseModule.class,
            CountDownView.class,
            RatioFrameLayout.class,
            ViewComponent.class,
            WidgetComponent.class,
            LayoutComponent.class,
            DisplayComponent.class,

            DeepLinkActivity.class,
            com.privolix.WebViewActivity.class,
            com.privolix.WebViewActivity.class,
            NoticeActivity.class,
            TransparentActivity.class,
            com.privolix.WebViewActivity.class,
            ScreenComponent.class,

            RegisterActivity.class,
            RealNameLoginActivity.class,
            SplashActivity.class,
            UnityBridgeActivity.class,
            ListActivity.class,
            DialogActivity.class,
            DetailActivity.class,
            AgreementActivity.class,
            AppFileProvider.class,
            StorageComponent.class,
            com.ixviria.ServiceRegistry.class,

            TaskComponent.class,
            RealNameChecker.class,
            XiaomiSdkHelper.class,
            AnalyticsModule.class,
            com.providerregistry.ProviderRegistry.class,
            EventComponent.class,
            ObjectRegistry.class,
            ModuleComponent.class,

            com.providers.ProviderRegistry.class,
            com.ixviria.ServiceRegistry.class,

            AnalyticsAdapter.class,

            PluginComponent.class,
            com.ixviria.ServiceRegistry.class,
            HandlerComponent.class,
            ManagerComponent.class,

            AnalyticsFacade.class,
            AnalyticsHelper.class,

            UtilityComponent.class,
            NativeUtils.class,
            BridgeComponent.class,
            com.nativebridge.NativeBridge.class,
            PlaybackBridge.class,
            SensorBridge.class,
            EventReporter.class,

            ConnectorComponent.class,
            AdapterComponent.class,
            com.natives.NativeBridge.class,
            EventBridge.class,
            ClientComponent.class,
            OaidBridge.class,
            DeviceInfo.class,
            AppBridge.class,
            SdkBridge.class
    };
}
