/*
 * Runs purchases for each carrier through JniUtils.callJni and checks the SDK calls and the
 * purchaseSuccess line they print, whose numbers are the pay id, the pay type and the result.
 * order sets pay type, pay id 9, order id "42" and price 250, then sends the init message. The
 * static result fields on GameInterface, EgamePay, Utils and Purchase decide each outcome, and
 * unpaid puts them back after each test. The tests also cover unicom product ids, refused ids, the
 * MM purchase flow and the exit dialogs.
 */
package com.caldevik.HappyMomoda.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.caldevik.AppTest;
import com.caldevik.ChinaMobileBase.LibChinaMobileBaseInstin;
import com.caldevik.ChinaMobileBase.LibChinaMobileListener;
import com.caldevik.HappyMomoda.HappyMomoda;
import com.caldevik.gwj_ext.gwj_purchase;
import com.caldevik.unipayoutline.UnipayUtil;
import com.unicom.dcLoader.Utils;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends AppTest {
	/**
	 * Init message for the purchase group, with a channel attr.
	 */
	private static final String INIT = "{\"group\":\"purchase\",\"func\":\"init\",\"attr\":{\"channel\":\"mm.10086.cn\"}}";
	/**
	 * Purchase message for product id "5", sent as a string.
	 */
	private static final String BUY_5 = "{\"group\":\"purchase\",\"func\":\"purchase\",\"attr\":{\"id\":\"5\"}}";

	@After
	public void unpaid() {
		// Puts back the static outcomes the SDK classes report, so one test's choice does not
		// reach the next.
		GameInterface.result = 2;
		EgamePay.result = -1;
		Utils.flag = 2;
		Purchase.result = -1;
	}

	/** Starts the game with the carrier and the order that the native game sets, and inits billing. */
	private HappyMomoda order(int payType) {
		HappyMomoda game = startGame().get();
		JniUtils.setPayType(payType);
		JniUtils.SetPayId(9);
		JniUtils.SetPayOrid("42");
		JniUtils.SetPayPPrice(250);
		callJni(INIT);
		return game;
	}

	@Test
	public void chinaMobileBaseOrdersPadded() {
		order(BillingConfig.PAY_CHINAMOBILEBASE);
		// The base carrier's pay type reads back as 21, the number in its purchaseSuccess line.
		assertEquals(21, JniUtils.getPayType());
		callJni(BUY_5);
		// Product id 5 is padded to "005" and order id 42 to 16 digits.
		assertSaid("GameInterface.doBilling 005 0000000000000042");
		// The default GameInterface result 2 reports -1, just as it gives orderFail(-1) below.
		assertSaid("purchaseSuccess 9 21 -1");
	}

	@Test
	public void chinaMobileBaseResultCodes() {
		final StringBuilder got = new StringBuilder();
		LibChinaMobileBaseInstin billing = new LibChinaMobileBaseInstin(startGame().get(), new LibChinaMobileListener() {
			public void orderSuccess(int i) { got.append("ok").append(i).append(' '); }
			public void orderFail(int i) { got.append("fail").append(i).append(' '); }
			public void pay_cancel(int i) { got.append("cancel").append(i).append(' '); }
		});
		// Codes 1 and 4 both give orderSuccess(1), 2 gives orderFail(-1), and 3 gives
		// orderFail(0).
		for (int code : new int[] { 1, 4, 2, 3 }) {
			GameInterface.result = code;
			// Called directly, caldevikDoBilling passes the ids exactly as given, with no padding.
			billing.caldevikDoBilling(HappyMomoda.shareContent(), "1234", "12345678901234567");
		}
		assertEquals("ok1 ok1 fail-1 fail0 ", got.toString());
		assertSaid("GameInterface.doBilling 1234 12345678901234567");
		assertTrue(billing.getSound());
	}

	@Test
	public void telecomOrdersInWholeYuan() {
		order(BillingConfig.PAY_CHINATELECOM);
		callJni(BUY_5);
		// The price 250 becomes 2 by whole-yuan division and is used both as the amount and in the
		// product name; the order id stays 42.
		assertSaid("EgamePay.pay 2 42 泡泡2元道具");
		assertSaid("purchaseSuccess 9 7 -1");
		// The EgamePay result is passed on as the last number: -1 by default, then 1 and 0.
		EgamePay.result = 1;
		callJni(BUY_5);
		assertSaid("purchaseSuccess 9 7 1");
		EgamePay.result = 0;
		callJni(BUY_5);
		assertSaid("purchaseSuccess 9 7 0");
	}

	@Test
	public void telecomOrderByNumberGoesToEgamePay() {
		HappyMomoda game = order(BillingConfig.PAY_CHINATELECOM);
		JniUtils.SetPayPPrice(99);
		EgamePay.result = 1;
		// order(5) with price 99 sends amount 0, since 99 is under one yuan, and no product name.
		new BillingFactory(game).order(5);
		assertSaid("EgamePay.pay 0 42 null");
		assertSaid("purchaseSuccess 9 7 1");
	}

	@Test
	public void unicomOrdersPadded() {
		order(BillingConfig.PAY_CHINAUNICOM);
		callJni(BUY_5);
		// The product id is padded to "005" and the order id to 24 digits.
		assertSaid("Utils.payOnline 005 0 000000000000000000000042");
		assertSaid("purchaseSuccess 9 6 -1");
		// Flag 1 reports 1, flag 3 reports 0, and the default 2 reports -1.
		Utils.flag = 1;
		callJni(BUY_5);
		assertSaid("purchaseSuccess 9 6 1");
		Utils.flag = 3;
		callJni(BUY_5);
		assertSaid("purchaseSuccess 9 6 0");
		// Flag 4 with payOutLine sends the id to Utils.pay but reports no result, so only three
		// purchaseSuccess lines exist.
		Utils.flag = 4;
		BillingFactory.unipayUtil.payOutLine(HappyMomoda.shareContent(), "016");
		assertSaid("Utils.pay 016");
		assertEquals(3, said().split("purchaseSuccess").length - 1);
	}

	@Test
	public void unipayProductIds() {
		UnipayUtil util = new UnipayUtil(null, null);
		// The int form maps 1016 and the string form maps "010"; 2000 and "10" fall back to
		// PRODUCT_ID_0, so a string must match the three-digit form.
		assertEquals(UnipayUtil.ProductId.ProductID_Android_unlock, util.pidToProductId(1016));
		assertEquals(UnipayUtil.ProductId.PRODUCT_ID_0, util.pidToProductId(2000));
		assertEquals(UnipayUtil.ProductId.ProductID_Android_prop_bomb, util.pidToProductId("010"));
		assertEquals(UnipayUtil.ProductId.PRODUCT_ID_0, util.pidToProductId("10"));
	}

	@Test
	public void idThatIsNotANumberIsRefused() {
		order(BillingConfig.PAY_CHINAMOBILEBASE);
		callJni("{\"group\":\"purchase\",\"func\":\"purchase\",\"attr\":{\"id\":\"five\"}}");
		// A non-numeric id is named in a toast, and no billing call is made.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("five"));
		assertFalse(said().contains("doBilling"));
	}

	@Test
	public void mmPurchaseGoesBackThroughTheGlView() {
		startGame();
		// Before init, purchase does nothing.
		gwj_purchase.purchase("30000801");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(said().contains("Purchase.order"));
		gwj_purchase.init(HappyMomoda.shareContent());
		// A second init does not start the SDK again.
		gwj_purchase.init(HappyMomoda.shareContent());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, said().split("Purchase.init").length - 1);
		// Init and purchase results come back through ndkOnInitFinish and ndkOnPurchaseFinish: 0
		// for init, and -1 for the order under the default result.
		assertSaid("ndkOnInitFinish 0");
		gwj_purchase.purchase("30000801");
		shadowOf(Looper.getMainLooper()).idle();
		assertSaid("Purchase.order 30000801");
		assertSaid("ndkOnPurchaseFinish -1");
	}

	@Test
	public void exitDialogsCancelKeepTheGame() {
		HappyMomoda game = startGame().get();
		JniUtils.setPayType(BillingConfig.PAY_CHINAMOBILEBASE);
		// For the base carrier and for telecom, exitGame shows a dialog, and so does closeBilling;
		// cancelling each one leaves the game running.
		JniUtils.exitGame();
		cancel();
		new LibChinaMobileBaseInstin(game, null).closeBilling(game);
		cancel();
		JniUtils.setPayType(BillingConfig.PAY_CHINATELECOM);
		JniUtils.exitGame();
		cancel();
		// moregame must print CheckTool.more's line.
		JniUtils.moregame();
		assertSaid("CheckTool.more");
		assertFalse(game.isFinishing());
	}

	private void cancel() {
		// Takes the newest dialog, presses its negative button and idles the main looper so the
		// dismissal runs; reset keeps the next lookup from finding this dialog.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		ShadowAlertDialog.reset();
	}
}
