/*
 * Picks the billing channel at app start. When BillingConfig.PAY_TYPE is not already positive, it
 * is set from the carrier code returned by MyAndroidMechanics.terdyisOperators. The resolved value
 * then decides whether the megjb native library is loaded or the Unicom payment SDK is
 * initialised. Because this runs in Application.onCreate, PAY_TYPE is settled before any activity
 * is created.
 */
package com.caldevik.TetrisPop.wawa;

import android.app.Application;
import android.content.Context;

import com.caldevik.HappyMomoda.net.unit.MyAndroidMechanics;
import com.caldevik.HappyMomoda.utils.BillingConfig;
import com.unicom.dcLoader.Utils;

public class AllApplication extends Application {

    // 空	0
    // 移动	21
    // 联通	6
    // 电信	7
    @Override
    public void onCreate() {
        super.onCreate();

        kuGouInit(this);

        // Detection runs only for a zero or negative PAY_TYPE, so a positive preset is kept, while
        // a preset of -1 is detected again.
        if (0 >= BillingConfig.PAY_TYPE) {

            switch (MyAndroidMechanics.terdyisOperators(this)) {


                case 0://空
                    BillingConfig.PAY_TYPE=0;
                    break;

                case 1://移动
                    BillingConfig.PAY_TYPE=BillingConfig.PAY_CHINAMOBILEBASE;
                    break;
                case 2://联通
                    BillingConfig.PAY_TYPE=BillingConfig.PAY_CHINAUNICOM;
                    break;
                case 3://电信
                    BillingConfig.PAY_TYPE=BillingConfig.PAY_CHINATELECOM;
                    break;
                case 4:
                    BillingConfig.PAY_TYPE=-1;
                    break;


                // Any other code leaves PAY_TYPE unchanged.
                default:
                    break;
            }

        }
        System.out.println("支付初始化1　PAY_TYPE" + "id=" + BillingConfig.PAY_TYPE);
        if (BillingConfig.PAY_TYPE == BillingConfig.PAY_CHINAMOBILEBASE) {
            try {
                System.out.println("happymomoda->megjb");
                // The library is loaded only for the mobile channel.
                System.loadLibrary("megjb");
            } catch (Exception ex) {
                System.out.println("megjb异常");
                System.out.println(ex);
            }
        }


        //----------初始化联通计费点 ----------------------
       if(BillingConfig.PAY_TYPE==BillingConfig.PAY_CHINAUNICOM){
        // Initialised with this Application as context, and only when PAY_TYPE resolved to the
        // Unicom constant.
        Utils.getInstances().initSDK(this,new Utils.UnipayPayResultListener() {

            @Override
            public void PayResult(String arg0, int arg1, int arg2, String arg3) {}
        });}


    }

    @Override
    public void onLowMemory() {

    }

    public void kuGouInit(Context context) {
    }
}
