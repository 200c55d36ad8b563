/*
 * Builds and sends requests to open an in-app web view, and sorts URLs into H5 module links and
 * plain web pages. The static helpers look for the mc_widget_identifier marker in a URL. For H5
 * links they turn either the query string or the whole string, read as JSON, into a JSONObject.
 * intent() returns a Builder whose chained setters fill an Intent's extras; start, startDirectly,
 * startDirectlyIntent or startDirectlyForResult then sends or hands over that Intent. An object
 * set with extra() is not put into the Intent; it is registered with the application at send time,
 * and a boolean extra marks that it exists.
 */
package com.branoro.commonui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The string constants are the extra keys written by the Builder, so a screen that reads these
 * extras must use the same keys.
 */
public class WebHelper {
    public static final String SINGLE_PAGE = "singlePage";
    public static final String TITLE_EXTRA = "title";
    public static final String CONTENT_EXTRA = "content";
    public static final String IMAGE_URL_EXTRA = "imageUrl";
    public static final String DEF_TITLE_EXTRA = "defTitle";
    public static final String IDENTIFIER_EXTRA = "identifier";
    public static final String SHARE_RANGE_EXTRA = "shareRange";
    public static final String IS_FROM_CHAIN_WORK_EXTRA = "isFromChainWork";
    public static final String SID_EXTRA = "sid";
    public static final String SHARE_PAGE_TITLE_EXTRA = "sharePageTitle";
    public static final String H5_WALLET_INFO_EXTRA = "h5WalletInfo";
    public static final String AGENT_EXTRA = "userAgent";
    public static final String URL_EXTRA = "url";
    public static final String FROM_EXTRA = "from";
    public static final String HAS_EXTAR = "hasExtra";
    public static final String H5FILE_EXTRA = "h5File";
    public static final String SKIP_INSTALL_DIALOG_EXTRA = "skipInstallDialog";
    public static final String EXTRA_H5_CALLBACK_FUNCTION = "H5CallBackFunction";
    public static final String SHARE_FLAG_EXTRA = "shareFlag";
    public static final String DISABLE_TOOLBAR_ELEVATION = "disableToolbarElevation";
    public static final String POLICIES_PAGE = "policiesPage";
    public static final String UPDATE_CHECK = "updateCheck";
    public static final String MIDEA_PAY = "mideaPay";
    public static final String MINI = "mini";

    public static final String IDENTIFIER_MAIL = "com.branoro.mideaemail";
    public static final String IDENTIFIER_SCHEDULE = "com.branoro.mip.schedule";
    public static final String IDENTIFIER_TASK = "com.branoro.msd.taskManagerNew";
    public static final String IDENTIFIER_TODO = "com.branoro.mip.todo";

    /**
     * Each call starts a new, empty Intent, so settings made on one Builder never carry over into
     * another.
     */
    public static Builder intent(Context context) {
        Intent intent = new Intent();
        return new Builder(context, intent);
    }

    /**
     * The H5 check comes first, so a link containing the marker is H5 even when it starts with
     * http; null gives UNKNOWN.
     */
    public static WebType getWebType(String url) {
        if (isH5Module(url)) {
            return WebType.H5;
        }
        if (isWebUrl(url)) {
            return WebType.WEB;
        }
        return WebType.UNKNOWN;
    }

    public static boolean isH5Module(String url) {
        return url != null && url.contains("mc_widget_identifier");
    }

    public static boolean isWebUrl(String url) {
        return url != null && url.startsWith("http") && !url.contains("mc_widget_identifier");
    }

    /**
     * Returns null when the URL is not an H5 link, when parsing fails, or when the key is missing,
     * because optString falls back to null here.
     */
    public static String getIdentifierByUrl(String url) {
        JSONObject json = getExtraByUrl(url);
        if (json != null) {
            return json.optString("mc_widget_identifier", null);
        }
        return null;
    }

    /**
     * An http URL has its query pairs wrapped in a JSONObject; any other H5 string must itself be
     * JSON text. A parse exception is printed, and null is returned.
     */
    public static JSONObject getExtraByUrl(String url) {
        if (!isH5Module(url)) return null;
        JSONObject json = null;
        try {
            if (url.startsWith("http")) {
                json = new JSONObject(getQueryParam(url));
            } else {
                json = new JSONObject(url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json == null ? null : json;
    }

    private static Map<String, String> getQueryParam(String url) {
        Map<String, String> param = new HashMap<>();
        String pageContent = truncateUrlPage(url);
        if (TextUtils.isEmpty(pageContent)) {
            return param;
        }
        String[] params = pageContent.split("[&]");
        for (String s : params) {
            String[] p = s.split("[=]");
            if (p.length > 1) {
                param.put(p[0], p[1]);
            } else {
                // Skips empty pieces, such as the one an "&&" produces, so no "" key is added.
                if (!p[0].isEmpty())
                    param.put(p[0], "");
            }
        }
        return param;
    }

    /**
     * Returns the text after the first '?' and up to the next '?'. It returns null when there is
     * no '?' or nothing follows it; for example "x?" splits into a single element because trailing
     * empty strings are dropped.
     */
    private static String truncateUrlPage(String strURL) {
        String strPage = null;
        String strAllParam = null;
        String[] arrSplit = null;
        strURL = strURL.trim();
        arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }

    /**
     * Setters write straight into the shared Intent and return this for chaining. Only extra()
     * keeps its value in a field until one of the send methods runs.
     */
    public static class Builder {
        private Context context;
        private Intent intent;
        private String identify;
        /**
         * Held aside rather than put in the Intent, so an object of any type can be passed without
         * being parcelable.
         */
        private Object extra;

        public Builder(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        public Builder from(From from) {
            intent.putExtra(FROM_EXTRA, from);
            return this;
        }

        public Builder h5File(String h5File) {
            intent.putExtra(H5FILE_EXTRA, h5File);
            return this;
        }

        public Builder identifier(String identifier) {
            this.identify = identifier;
            intent.putExtra(IDENTIFIER_EXTRA, identifier);
            return this;
        }

        public Builder updateCheck(boolean updateCheck) {
            intent.putExtra(UPDATE_CHECK, updateCheck);
            return this;
        }

        public Builder singlePage(boolean singlePage) {
            intent.putExtra(SINGLE_PAGE, singlePage);
            return this;
        }

        public Builder policiesPage(boolean isPolicies) {
            intent.putExtra(POLICIES_PAGE, isPolicies);
            return this;
        }

        /**
         * setFlags replaces all earlier flags instead of adding to them. start() passes only the
         * extras bundle, so flags take effect only through the direct-launch methods.
         */
        public Builder flags(int flags) {
            intent.setFlags(flags);
            return this;
        }

        public Builder url(String url) {
            intent.putExtra(URL_EXTRA, url);
            return this;
        }

        public Builder title(String title) {
            intent.putExtra(TITLE_EXTRA, title);
            return this;
        }

        public Builder showWaitView(boolean show) {
            intent.putExtra("showWaitView", show);
            return this;
        }

        public Builder content(String content) {
            intent.putExtra(CONTENT_EXTRA, content);
            return this;
        }

        public Builder imageUrl(String url) {
            intent.putExtra(IMAGE_URL_EXTRA, url);
            return this;
        }

        public Builder defTitle(String title) {
            intent.putExtra(DEF_TITLE_EXTRA, title);
            return this;
        }

        public Builder shareRange(int shareRange) {
            intent.putExtra(SHARE_RANGE_EXTRA, shareRange);
            return this;
        }

        public Builder sid(Integer sid) {
            intent.putExtra(SID_EXTRA, sid);
            return this;
        }

        public Builder isFromChainWork(boolean isFromChainWork) {
            intent.putExtra(IS_FROM_CHAIN_WORK_EXTRA, isFromChainWork);
            return this;
        }

        public Builder shareFlag(boolean shareFlag) {
            intent.putExtra(SHARE_FLAG_EXTRA, shareFlag);
            return this;
        }

        public Builder sharePageTitle(String title) {
            intent.putExtra(SHARE_PAGE_TITLE_EXTRA, title);
            return this;
        }

        public Builder h5WalletInfo(H5WalletInfo info) {
            intent.putExtra(H5_WALLET_INFO_EXTRA, info);
            return this;
        }

        public Builder userAgent(UserAgentType agentType) {
            intent.putExtra(AGENT_EXTRA, agentType);
            return this;
        }

        public Builder mideaPay(boolean pay) {
            intent.putExtra(MIDEA_PAY, pay);
            return this;
        }

        public Builder disableToolbarElevation() {
            intent.putExtra(DISABLE_TOOLBAR_ELEVATION, true);
            return this;
        }

        public Builder mini(boolean mini) {
            intent.putExtra(MINI, mini);
            return this;
        }

        public Builder skipInstallDialog(boolean skipInstallDialog) {
            intent.putExtra(SKIP_INSTALL_DIALOG_EXTRA, skipInstallDialog);
            return this;
        }

        /**
         * Calling this again before sending replaces the earlier object; a null value means no
         * HAS_EXTAR flag is set.
         */
        public Builder extra(Object extra) {
            this.extra = extra;
            return this;
        }

        // Execution is intercepted by com.branoro.web.WebHelperAop#checkWebHelperStart.
        public void start() {
            // The object must be registered before sending so that the receiving side can look it
            // up when it sees HAS_EXTAR set to true.
            if (extra != null) {
                CommonApplication.getApp().createH5Extra(extra);
                intent.putExtra(HAS_EXTAR, true);
            }
            // The provider authority is this app's package name plus ".AppBrandContentProvider",
            // so the request stays within the same application.
            Uri uri = Uri.parse("content://" + context.getPackageName() + ".AppBrandContentProvider");
            // Sets the loader used when the bundle is unparcelled, so extras of app-defined types
            // such as From or UserAgentType can be read back.
            intent.setExtrasClassLoader(getClass().getClassLoader());
            // The task id is added only for an Activity context; other contexts send no appTaskId.
            if (context instanceof Activity) {
                intent.putExtra("appTaskId", ((Activity) context).getTaskId());
            }
            // Only getExtras() crosses over to the provider's "openWebview" call, so the action,
            // flags and data of the Intent are not sent.
            context.getContentResolver().call(uri, "openWebview", null, intent.getExtras());
        }

        /**
         * The action name comes from the builder's context, but the launch uses the given
         * activity, so both should belong to the same package.
         */
        public void startDirectly(Activity activity) {
            if (extra != null) {
                CommonApplication.getApp().createH5Extra(extra);
                intent.putExtra(HAS_EXTAR, true);
            }
            intent.setAction(context.getPackageName() + ".ModuleWebActivity");
            activity.startActivity(intent);
        }

        /**
         * Returns the builder's own Intent rather than a copy. Calling this twice with an extra
         * set registers the object twice.
         */
        public Intent startDirectlyIntent() {
            if (extra != null) {
                CommonApplication.getApp().createH5Extra(extra);
                intent.putExtra(HAS_EXTAR, true);
            }
            intent.setAction(context.getPackageName() + ".ModuleWebActivity");
            return intent;
        }

        /**
         * Goes through startDirectlyIntent, so the extra registration and the action setup match
         * startDirectly.
         */
        public void startDirectlyForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(startDirectlyIntent(), requestCode);
        }

        /**
         * Returns the Intent as it stands, without registering the extra object or setting an
         * action.
         */
        public Intent get() {
            return intent;
        }
    }
}
