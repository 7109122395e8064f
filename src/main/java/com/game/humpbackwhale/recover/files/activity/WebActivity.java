/*
 * Shows the web page whose address comes in the "url" extra. open() puts the extra, and onCreate
 * copies it into the static url field before setupWebView configures clients and settings and
 * loads it. After every resource load the client reruns a script that removes certain anchor
 * elements. It keeps http(s) navigation inside this view and passes other schemes to an installed
 * app when one resolves. Both the back button and system back finish the screen.
 */
package com.game.humpbackwhale.recover.files.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.databinding.ActivityWebBinding;
import com.game.humpbackwhale.recover.files.utils.StatusBarUtils;

import java.util.List;

public class WebActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "WebActivity";
    public ActivityWebBinding binding;
    /**
     * Static, so it holds the most recently opened address across instances; setupWebView reads it
     * after initExtras sets it.
     */
    public static String url;

    private void initExtras() {
        url = getIntent().getStringExtra("url");
    }

    /**
     * The address travels as the "url" extra, which initExtras reads back in onCreate.
     */
    public static void open(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", url));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The only click handled is the back button, which ends the screen like a system back
        // press.
        if (v == binding.backButton) onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏样式
        StatusBarUtils.setStatusBarColor(WebActivity.this, getColor(R.color.white), true);

        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Hands this activity to the layout's data binding so bound views send their clicks to
        // onClick.
        binding.setOnClickListener(this);

        // 初始化变量
        initExtras();
        //设置WebView属性，能够执行Javascript脚本
        setupWebView();
    }

    public final void setupWebView() {

        // Exposes JsInterface to page scripts under the name "java_obj"; its getSource has an
        // empty body.
        binding.webView.addJavascriptInterface(new JsInterface(), "java_obj");

        binding.webView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {
                        // The script removes the first element with class 'dt', the element with
                        // id 'logo' and the first element with class 'am', but only when each is
                        // an anchor tag. It runs after every resource load, so matching links
                        // added later are removed too.
                        super.onLoadResource(view, url);
                        // 移除页面上指定 class / id 的链接元素
                        view.loadUrl(
                                "javascript:"
                                        + "var btn1 = document.getElementsByClassName('dt');"
                                        + "if(btn1[0] && btn1[0].tagName === 'A'){btn1[0].parentNode.removeChild(btn1[0]);};"
                                        + "var btn2 = document.getElementById('logo');"
                                        + "if(btn2 && btn2.tagName === 'A'){btn2.parentNode.removeChild(btn2);};"
                                        + "var btn3 = document.getElementsByClassName('am');"
                                        + "if(btn3[0] && btn3[0].tagName === 'A'){btn3[0].parentNode.removeChild(btn3[0]);};");
                    }

                    @Override
                    @Nullable
                    public WebResourceResponse shouldInterceptRequest(
                            WebView view, WebResourceRequest request) {
                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(
                            WebView view, WebResourceRequest request) {
                        // This local shadows the static url field.
                        String url = request.getUrl().toString();
                        // The first check alone decides the result, since any https address also
                        // starts with http. So every address not beginning with http is treated as
                        // an external scheme.
                        if (!url.startsWith("http") && !url.startsWith("https")) {
                            "\u975ehttp\u5f00\u5934..url:".concat(url);
                            // The component and selector are cleared so the intent resolves only
                            // by its data. The activity is started only when queryIntentActivities
                            // finds at least one match, so an unhandled scheme is dropped quietly.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            PackageManager packageManager = getPackageManager();
                            List<ResolveInfo> activities = packageManager
                                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            boolean isInstalled = activities.size() > 0;
                            new StringBuilder("\u662f\u5426\u5b89\u88c5\u8981\u8df3\u8f6c\u7684app:").append(isInstalled);
                            if (isInstalled) {
                                startActivity(intent);
                            }
                            // 终止访问这个链接 （前提：如果是非http或https协议的URL才会执行到这里来）
                            return true;
                        } else {
                            // 覆盖网页重定向逻辑
                            view.loadUrl(url);
                        }
                        // Returning true in both branches means the WebView never follows a
                        // request on its own; http(s) addresses are reloaded through loadUrl in
                        // this view.
                        return true;
                    }

                    // Any SSL error cancels the request, so a page with a certificate problem does
                    // not load.
                    @Override
                    public void onReceivedSslError(
                            WebView view, SslErrorHandler handler, SslError error) {
                        // 如果发生SSL错误，取消请求
                        handler.cancel();
                    }
                });

        binding.webView.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, final String title) {
                        super.onReceivedTitle(view, title);
                    }

                    @Override
                    public void onReceivedIcon(WebView view, Bitmap icon) {
                        super.onReceivedIcon(view, icon);
                    }
                });

        WebSettings webSettings = binding.webView.getSettings();
        // Sends a desktop browser user agent, so servers treat this view as a desktop browser.
        webSettings.setUserAgentString(
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.110 Safari/537.3");
        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setBlockNetworkImage(false); // 解决图片不显示
        webSettings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        webSettings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NORMAL); // 让布局和文本采用合适的排列和缩放方式。

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // An HTTPS page never loads HTTP subresources.
        webSettings.setMixedContentMode(
                WebSettings.MIXED_CONTENT_NEVER_ALLOW); // HTTPS页面不加载HTTP内容

        // 禁止缩放
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        // 设置字体大小
        webSettings.setTextZoom(100);

        // 禁止保存密码
        webSettings.setSavePassword(false);

        // 允许文件访问
        webSettings.setAllowFileAccess(true);

        // 使用默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Scripts must be enabled for the link-removal script and the java_obj bridge to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setGeolocationEnabled(true);

        // Loads the static url set by initExtras, after all clients and settings above are in
        // place.
        binding.webView.loadUrl(url);
    }

    public final class JsInterface {
        @JavascriptInterface
        public void getSource(String html) {}
    }
}
