package com.zalnerex.app;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void launchesAgainAndLoadsTheBundledApp() {
    PackageInfo webView = new PackageInfo();
    webView.versionName = "120";
    // Registered before either launch, so every WebView the activities create sees a current
    // WebView package.
    ShadowWebView.setCurrentWebViewPackage(webView);
    Robolectric.setupActivity(MainActivity.class);
    // Only this second instance is checked, so the first launch must leave nothing behind that
    // stops a fresh activity from loading the app.
    MainActivity again = Robolectric.setupActivity(MainActivity.class);
    assertEquals("http://localhost", again.getBridge().getWebView().getUrl());
  }
}
