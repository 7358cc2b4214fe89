/*
 * Keeps the payment settings in static fields that the whole app shares: the chosen channel code
 * in PAY_TYPE, plus the current order's product id, name, price, order id, callback URL and a MAC
 * address string. JniUtils writes them through the setters, and BillingFactory reads them directly
 * when it sets up a channel and when it places or reports an order.
 */
package com.caldevik.HappyMomoda.utils;

public class BillingConfig {
    public static final int PAY_APPSTORE = 1;
    public static final int PAY_ALIPAY = 2;
    public static final int PAY_CHINABANK = 3;
    public static final int PAY_TENPAY = 4;
    public static final int PAY_CHINAMOBILE = 5;
    public static final int PAY_CHINAUNICOM = 6;
    public static final int PAY_CHINATELECOM = 7;
    public static final int PAY_PAYPAL = 8;
    
    public static final int PAY_AIDONGMAN = 23;
    
    public static final int PAY_CHINAMOBILEBASE = 21;
	public static final int PAY_SIKAI=22;

    /**
     * Starts at 0, which matches none of the channel codes above, so a BillingFactory built before
     * a type is set creates no channel helper.
     */
    public static int PAY_TYPE = 0;
    public static int PAY_PPRICE;
    public static String PAY_PNAME;
    public static String macaddr;
    public static String PAY_ORID;
    public static String PAY_BACKURL;
    public static int PAY_PID;
    
    public static void SetPayType(final int paytype)
    {
    	PAY_TYPE = paytype;
    }
    
    public static int GetPayType()
    {
    	return PAY_TYPE;
    }
    
    public static void SetPayOrid1(final String orid)
    {
    	PAY_ORID = orid;
    }
    public static String GetPayOrid1()
    {
    	return PAY_ORID;
    }
    public static void SetBackURL1(final String backurl)
    {
    	PAY_BACKURL = backurl;
    }    
    public static void SetPayId1(final int payid)
    {
    	PAY_PID = payid;
    }

    public static void SetPayPName1(final String pname)
    {
    	PAY_PNAME = pname;
    }    
    public static void SetPayPPrice1(final int pprice)
    {
    	PAY_PPRICE = pprice;
    }

}
