/*
 * Reuses Umeng's WXCallbackActivity unchanged and adds no behaviour of its own.
 */
package com.caldevik.TetrisPop.wawa.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
