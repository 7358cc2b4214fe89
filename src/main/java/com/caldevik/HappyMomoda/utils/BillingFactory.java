/*
 * Builds the carrier billing helper that matches BillingConfig.PAY_TYPE, sends orders through it
 * and reports each outcome back to native code. The constructor picks the helper only once, so the
 * pay type must be set before the factory is built. Each order call then switches on PAY_TYPE
 * again and uses the helper made for that type. Every listener reports through
 * JniUtils.purchaseSuccess with the product id and pay type held in BillingConfig at callback
 * time, and passes 1 for success, -1 for failure and 0 for cancel.
 */
package com.caldevik.HappyMomoda.utils;

import android.app.Activity;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.caldevik.ChinaMobileBase.LibChinaMobileBaseInstin;
import com.caldevik.ChinaMobileBase.LibChinaMobileListener;
import com.caldevik.HappyMomoda.HappyMomoda;
import com.caldevik.TetrisPop.egame.LibChinatelecomutil;
import com.caldevik.TetrisPop.egame.TelecompayListener;
import com.caldevik.unipayoutline.OnUnipayListener;
import com.caldevik.unipayoutline.UnipayUtil;

import java.util.HashMap;
import java.util.Map;

public class BillingFactory {
	
	private Activity mContext;
	LibChinatelecomutil telecomutil;
	LibChinaMobileBaseInstin libchi;
	
	/**
	 * Runs init at once, so PAY_TYPE is read only during construction; changing it later does not
	 * create another helper.
	 */
	public BillingFactory(Activity context) {
		this.mContext = context;
		init();		
	}
	
	private void init(){
		switch (BillingConfig.PAY_TYPE) {
		case BillingConfig.PAY_CHINAMOBILE:
			initMobile();
			break;
		
		case BillingConfig.PAY_CHINAUNICOM:
			initUnicom();
			break;				
			
		case BillingConfig.PAY_CHINATELECOM:
			initChinatelecom();
			break;
		case BillingConfig.PAY_CHINAMOBILEBASE:
			initMobileBase();
			break;
		default:
			break;
		}
	}
	
	//初始化 CHINA MOBILE
	private void initMobile(){
		
	}
	
	//初始化 CHINA UNICOM
	public static UnipayUtil unipayUtil;
	/**
	 * The Unicom helper is static and is built only once, guarded by the null check, so later
	 * factories and calls reuse it. Its callbacks ignore payId and report the product id stored in
	 * BillingConfig when the callback runs.
	 */
	public static void initUnicom(){

		if (unipayUtil == null) {
			unipayUtil = new UnipayUtil(HappyMomoda.shareContent(), new OnUnipayListener(){

				@Override
				public void pay_success(int payId) {
					JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, 1);
					
				}

				@Override
				public void pay_failed(int payId) {
					JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, -1);

				}

				@Override
				public void pay_cancel(int payId) {
					JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, 0);
				}
			});
		}
	}
	

	private void initMobileBase(){
		if (libchi == null)
		{
			libchi = new LibChinaMobileBaseInstin(mContext,new LibChinaMobileListener(){
				@Override
				public void orderSuccess(int id) {
					JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, 1);
				}
				
				@Override
				public void orderFail(int id) {
					JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, -1);					
				}
				@Override
				public void pay_cancel(int payId) {
					JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, 0);
				}

			});
		}
		
	}

	//初始化TELECOM
	private void initChinatelecom(){
		if (telecomutil == null)
		{
			telecomutil = new LibChinatelecomutil(mContext, new TelecompayListener()
			{

				@Override
				public void pay_success(int payId) {
					 JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, 1);
				}
				
				@Override
				public void pay_failed(int payId) {
					JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, -1);
				}

				@Override
				public void pay_cancel(int payId) {
					JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, 0);                         
				}    	

			});
		}
	}

    public static void unicomOrder(int id) 
    {

    }
	
	/** 显示Toast */
	private void showToast(String str) {
		Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
	}

	
	public void order(int id)
	{
		// Only the telecom channel is handled for numeric ids, and the price comes from
		// BillingConfig.PAY_PPRICE, not from id.
		switch (BillingConfig.PAY_TYPE) 
		{
			case BillingConfig.PAY_CHINATELECOM:
	
				// 价格以分为单位，换算成元
				Integer pay2 = BillingConfig.PAY_PPRICE / 100;
				String pID = "泡泡"+pay2+"元道具";
	
	
				HashMap<String, String> payParams = new HashMap<String, String>();
		        payParams.put("toolsPrice", pay2.toString()); 
		        // Only two parameters go to EgamePay: the whole-yuan price as text and the order
		        // id from BillingConfig.
		        payParams.put("cpParams", BillingConfig.PAY_ORID); 
	
		        System.out.println("pay＝" + payParams.get("toolsPrice") + "," + payParams.get("cpParams"));
		        EgamePay.pay(mContext, payParams, new EgamePayListener(){
	
					@Override
					public void paySuccess(Map params) {
						System.out.println("道具" + params.get("toolsPrice") + "支付成功");
						JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, 1);
					}
	
					@Override
					public void payFailed(Map params, int errorInt) {
						System.out.println("道具" + params.get("toolsPrice") + "支付失败：错误代码：" + errorInt);
						JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, -1);
					}
	
					@Override
					public void payCancel(Map params) {
						System.out.println("道具" + params.get("toolsPrice") + "支付已取消");	
						JniUtils.purchaseSuccess(BillingConfig.PAY_PID, BillingConfig.PAY_TYPE, 0);
					}
		        });		
		        
			break;
	        
			default:
	                break;
		}
	}

	
	/**
	 * Sends a string billing index to the helper for the current PAY_TYPE. It expects that helper
	 * to exist already, as init set it up for the same type. Types with no case here, including
	 * China Mobile and 0, place no order.
	 */
	public void order(String billingIndex) 
    {
		switch (BillingConfig.PAY_TYPE) {
			
			
	        case BillingConfig.PAY_CHINAMOBILEBASE:
				libchi.caldevikDoBilling(HappyMomoda.shareContent(), billingIndex, BillingConfig.PAY_ORID);
				break;
			
	
			case BillingConfig.PAY_CHINATELECOM:
				telecomutil.pay(billingIndex, BillingConfig.PAY_PPRICE, BillingConfig.PAY_ORID);
				break;
				
	        //联通支付
			case BillingConfig.PAY_CHINAUNICOM:
					unipayUtil.payOnline(HappyMomoda.shareContent(), billingIndex, BillingConfig.PAY_ORID);        
					break;
				
			default:
	                break;
		}
		
	}
	
	
}
