/*
 * Checks each game-server request class against a MockWebServer. Each call through post must POST
 * to its .jsp page with a query built from its arguments, a "data=" body and a text/html UTF-8
 * content type, and must return the server's reply after its own clean-up. The tests also cover
 * OKHttpPost's error strings, the double MD5 device id from MyAndroidMechanics, and
 * MySystemPrintln's print switch and error file. serve starts a fresh server and points the JVM's
 * http proxy at it before each test, and stop undoes both.
 */
package com.caldevik.HappyMomoda.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.caldevik.AppTest;
import com.caldevik.HappyMomoda.net.base.OKHttpPost;
import com.caldevik.HappyMomoda.net.caldevik.ChangeUser;
import com.caldevik.HappyMomoda.net.caldevik.ChargingResult;
import com.caldevik.HappyMomoda.net.caldevik.ClientConfig;
import com.caldevik.HappyMomoda.net.caldevik.ClientSource;
import com.caldevik.HappyMomoda.net.caldevik.GetChargingPoint;
import com.caldevik.HappyMomoda.net.caldevik.GetOrder;
import com.caldevik.HappyMomoda.net.caldevik.Login;
import com.caldevik.HappyMomoda.net.caldevik.Logout;
import com.caldevik.HappyMomoda.net.caldevik.MarkRank;
import com.caldevik.HappyMomoda.net.caldevik.Package;
import com.caldevik.HappyMomoda.net.caldevik.Prop;
import com.caldevik.HappyMomoda.net.caldevik.Regist;
import com.caldevik.HappyMomoda.net.caldevik.SelectFeededuction;
import com.caldevik.HappyMomoda.net.code.CaldevikMD5Coder;
import com.caldevik.HappyMomoda.net.unit.MyAndroidMechanics;
import com.caldevik.HappyMomoda.net.unit.MySystemPrintln;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;
import com.squareup.okhttp.mockwebserver.SocketPolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The game server's calls, against a MockWebServer that the JVM's proxy settings point at. */
public class NetTest extends AppTest {
	/**
	 * Requests go through the proxy, so the recorded request line holds this absolute URL and the
	 * host name need not resolve.
	 */
	private static final String BASE = "http://api.game.example:49577/mmd/v1/";
	/**
	 * The query the five-argument calls build from cver "1.0", aver "a", uid "u1" and sign "s";
	 * scy is 2 for all of them.
	 */
	private static final String Q = "?cver=1.0&aver=a&scy=2&uid=u1&sign=s";
	private final MockWebServer server = new MockWebServer();

	@Before
	public void serve() throws Exception {
		// The port is known only after start, so the proxy properties are set afterwards.
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getPort());
	}

	@After
	public void stop() throws Exception {
		// Clearing the properties lets later tests' HTTP go out directly again.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.shutdown();
	}

	/**
	 * Queues one reply, runs the call, then takes the request it made (takeRequest waits for it)
	 * and checks method, URL, body and content type before returning what the call gave back.
	 */
	private String post(String reply, String page, String body, Callable<String> call) throws Exception {
		server.enqueue(new MockResponse().setBody(reply));
		String got = call.call();
		RecordedRequest request = server.takeRequest();
		assertEquals("POST " + BASE + page + " HTTP/1.1", request.getRequestLine());
		assertEquals(body, request.getBody().readUtf8());
		assertEquals("text/html;charset=UTF-8", request.getHeader("Content-Type"));
		return got;
	}

	@Test
	public void eachCallPostsToItsPage() throws Exception {
		Object[][] calls = {
			{ "logout.jsp", (Callable<String>) () -> Logout.logoutHttp("1.0", "a", "u1", "s", "p") },
			{ "update_info.jsp", (Callable<String>) () -> ChangeUser.changeUserHttp("1.0", "a", "u1", "s", "p") },
			{ "client_config.jsp", (Callable<String>) () -> ClientConfig.clientConfigHttp("1.0", "a", "u1", "s", "p") },
			{ "client_source.jsp", (Callable<String>) () -> ClientSource.clientSourceHttp("1.0", "a", "u1", "s", "p") },
			{ "package.jsp", (Callable<String>) () -> Package.packageHttp("1.0", "a", "u1", "s", "p") },
			{ "get_payinfo.jsp", (Callable<String>) () -> GetChargingPoint.getChargingPointHttp("1.0", "a", "u1", "s", "p") },
			{ "get_orderid.jsp", (Callable<String>) () -> GetOrder.getOrderHttp("1.0", "a", "u1", "s", "p") },
			{ "charge_result.jsp", (Callable<String>) () -> ChargingResult.chargingResultHttp("1.0", "a", "u1", "s", "p") },
			{ "charge_end.jsp", (Callable<String>) () -> Prop.propHttp("1.0", "a", "u1", "s", "p") },
			{ "charge_notify.jsp", (Callable<String>) () -> SelectFeededuction.selectFeedeductionHttp("1.0", "a", "u1", "s", "p") },
		};
		for (Object[] call : calls) {
			// The reply "re=0 & uid=u1" must come back as "re=0&uid=u1", so each class also strips
			// spaces from the reply.
			assertEquals("re=0&uid=u1", post("re=0 & uid=u1", call[0] + Q, "data=p", (Callable<String>) call[1]));
		}
		// Login adds "&" and a number after the reply, so only the shape is checked.
		assertTrue(post("re=0", "login.jsp" + Q, "data=p", () -> Login.loginHttp("1.0", "a", "u1", "s", "p"))
				.matches("re=0&\\d+"));
		// Register sends scy=3 with the screen size, the name and the device model ("robolectric"
		// here), and sends no uid or sign.
		post("re=0", "register.jsp?cver=1.0&aver=a&scy=3&width=480&height=800&name=n&model=robolectric", "data=p",
				() -> Regist.regitHttp("1.0", "a", "n", "480", "800", "p"));
		// The rank call uses scy=0, sends no sign, and builds its body from uid, type, start and
		// size.
		post("re=0", "topscore.jsp?cver=1.0&aver=a&scy=0&uid=u1", "data=uid=u1&type=1&start=0&size=10",
				() -> MarkRank.markRankHttp("1.0", "a", "u1", "1", "0", "10"));
		// spaces are taken out and "=null" made "="
		post("re=0", "logout.jsp?cver=1.0&aver=a&scy=0&uid=u1&sign=", "data=p",
				() -> Logout.logoutHttp("1. 0", "a", "0", "u1", null, "p"));
	}

	@Test
	public void markRankKeepsTheRankPairs() throws Exception {
		// From this reply, only the usd, name and score pairs are kept, in order, each ending in
		// "&".
		assertEquals("usd=7&name=bo&score=90&", post("re=0&scy=0&usd=7&name=bo&score=90&t=1", "topscore.jsp?cver=1&aver=a&scy=0&uid=u1",
				"data=uid=u1&type=1&start=0&size=10", () -> MarkRank.markRankHttp("1", "a", "u1", "1", "0", "10")));
		// A reply with no re pair comes back whole, not filtered.
		assertEquals("scy=0&usd=7&t=1", post("scy=0&usd=7&t=1", "topscore.jsp?cver=1&aver=a&scy=0&uid=u1",
				"data=uid=u1&type=1&start=0&size=10", () -> MarkRank.markRankHttp("1", "a", "u1", "1", "0", "10")));
	}

	@Test
	public void errorAnswers() throws Exception {
		server.enqueue(new MockResponse().setBody(" "));
		// A blank body gives err=12&, in the same key=value& form as a normal reply.
		assertEquals("err=12&", OKHttpPost.OKhttp(BASE + "login.jsp", "data=p"));
		server.enqueue(new MockResponse().setResponseCode(404));
		// A 404 status gives err=1404&.
		assertEquals("err=1404&", OKHttpPost.OKhttp(BASE + "login.jsp", "data=p"));
		server.enqueue(new MockResponse().setStatus("HTTP/1.1 x"));
		// A status line that cannot be parsed gives err=96&.
		assertEquals("err=96&", OKHttpPost.OKhttp(BASE + "login.jsp", "data=p"));
		server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
		// A server that accepts the request but never answers gives err=98&.
		assertEquals("err=98&", OKHttpPost.OKhttp(BASE + "login.jsp", "data=p"));
		// Without the proxy host, the request goes straight to nowhere.invalid, a name that cannot
		// resolve, which gives err=99&.
		System.clearProperty("http.proxyHost");
		assertEquals("err=99&", OKHttpPost.OKhttp("http://nowhere.invalid/login.jsp", "data=p"));
	}

	@Test
	public void deviceIdIsTheMd5OfMacImeiAndCpu() throws Exception {
		// The digest of "abc" checks the 32-digit lowercase hex form.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", CaldevikMD5Coder.caldevikMD5coder("abc".getBytes()));
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
		// With Wi-Fi off, the MAC part is a single space, which is why the first input starts with
		// " ".
		MyAndroidMechanics.CloseWifi(context);
		String first = md5(" 860000000000001" + MyAndroidMechanics.getCPU());
		// The device id is the MD5 of the first digest followed by "caldevik".
		assertEquals(md5(first + "caldevik"), MyAndroidMechanics.getMylcoation(context));
	}

	private static String md5(String s) throws Exception {
		// %032x pads the unsigned digest with leading zeros to 32 digits, matching
		// caldevikMD5coder.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())));
	}

	@Test
	public void printsOnlyWhenAskedAndWritesTheErrorFile() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			// Printing is off by default, so this line must not appear.
			MySystemPrintln.println("quiet");
			MySystemPrintln.isPrinlnt = true;
			// The two-argument form prints key and value joined by ":".
			MySystemPrintln.println("IMEI", "1");
		} finally {
			// The switch is static, so it is turned off again even when a call throws.
			MySystemPrintln.isPrinlnt = false;
			System.setOut(out);
		}
		assertEquals("IMEI:1\n", printed.toString());

		File file = File.createTempFile("caldevikError", ".txt");
		MySystemPrintln.wirterStr = "code=400";
		// writeFile writes wirterStr to the path and then empties it.
		MySystemPrintln.writeFile(file.getPath());
		assertEquals("code=400", new String(Files.readAllBytes(file.toPath())));
		assertEquals("", MySystemPrintln.wirterStr);
		assertTrue(file.delete());
		// With wirterStr empty, writeFile creates no file.
		MySystemPrintln.writeFile(file.getPath());
		assertFalse(file.exists());
	}
}
