// Stand-in for Umeng's WeChat share callback (the share service is not rebuilt): a plain
// Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
