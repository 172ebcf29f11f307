package jalroLia.platform.common.common.agreement;

import android.app.Activity;
import android.content.Intent;

import com.privolix.WebViewActivity;

import app.pay.base.base.result.AppConfig;
import jalroLia.platform.common.common.config.SdkConfig;
import sdk.core.base.util.text.StringDecoder2;

/** Opens the pages the agreement links to in the app's web page, and gives the agreement screen's mode. */
public class AgreementHelper {
    // the addresses WebViewActivity knows: it shows the user agreement for the first, the privacy policy for others
    private static final String USER_AGREEMENT = "https://agreement.example/pro/agreement.html?t=76&appname=\u8f66\u795e\u8ba1\u5212&c=xiaomi";
    private static final String PRIVACY_POLICY = "http://privacy.example/Privacy2.html";
    private static final AgreementHelper INSTANCE = new AgreementHelper();

    public static AgreementHelper getInstance() {
        return INSTANCE;
    }

    // the user agreement
    public void openUserAgreement(Activity activity, int companyIndex) {
        openPage(activity, USER_AGREEMENT);
    }

    public void openPrivacyPolicy(Activity activity, int companyIndex) {
        openPage(activity, PRIVACY_POLICY);
    }

    public void openPolicy(Activity activity, int companyIndex) {
        openPage(activity, SdkConfig.getInstance().getPrivacyPolicyUrl());
    }

    // the agreement screen's mode (agreementFlag in the settings), -1 when it is not set
    public int getFlag() {
        return Integer.parseInt(AppConfig.getInstance().getSetting("agreementFlag", "-1"));
    }

    // the web page reads its address under this key
    private static void openPage(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra(StringDecoder2.decode(new byte[]{}, 236), url));
    }
}
