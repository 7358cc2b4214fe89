/* Stand-in for the game's native library, libcocos2dlua (the Cocos2d-x engine and the game's
   Lua code are not rebuilt). Each native method of JniUtils, gwj_purchase and JniNWCtrl prints
   its name and arguments on one line to standard error (System.err) and returns at once;
   isUmengDisabled returns false. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jobject err = (*env)->GetStaticObjectField(env, sys,
			(*env)->GetStaticFieldID(env, sys, "err", "Ljava/io/PrintStream;"));
	jclass ps = (*env)->GetObjectClass(env, err);
	(*env)->CallVoidMethod(env, err, (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V"),
			(*env)->NewStringUTF(env, line));
}

static void sayInts(JNIEnv *env, const char *name, int n, int a, int b, int c)
{
	char line[128];
	if (n == 0)
		snprintf(line, sizeof line, "%s", name);
	else if (n == 1)
		snprintf(line, sizeof line, "%s %d", name, a);
	else
		snprintf(line, sizeof line, "%s %d %d %d", name, a, b, c);
	say(env, line);
}

JNIEXPORT void JNICALL Java_com_caldevik_HappyMomoda_utils_JniUtils_purchaseSuccess(JNIEnv *env, jclass c,
		jint purchaseId, jint iapId, jint result)
{
	sayInts(env, "purchaseSuccess", 3, purchaseId, iapId, result);
}

JNIEXPORT void JNICALL Java_com_caldevik_HappyMomoda_utils_JniUtils_addCoin(JNIEnv *env, jclass c, jint n)
{
	sayInts(env, "addCoin", 1, n, 0, 0);
}

JNIEXPORT void JNICALL Java_com_caldevik_HappyMomoda_utils_JniUtils_adwallAddCoin(JNIEnv *env, jclass c, jint n)
{
	sayInts(env, "adwallAddCoin", 1, n, 0, 0);
}

JNIEXPORT void JNICALL Java_com_caldevik_HappyMomoda_utils_JniUtils_onActivityStop(JNIEnv *env, jclass c)
{
	sayInts(env, "onActivityStop", 0, 0, 0, 0);
}

JNIEXPORT void JNICALL Java_com_caldevik_HappyMomoda_utils_JniUtils_setActivityPaused(JNIEnv *env, jclass c, jint v)
{
	sayInts(env, "setActivityPaused", 1, v, 0, 0);
}

JNIEXPORT jboolean JNICALL Java_com_caldevik_HappyMomoda_utils_JniUtils_isUmengDisabled(JNIEnv *env, jclass c)
{
	return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_caldevik_gwj_1ext_gwj_1purchase_ndkOnInitFinish(JNIEnv *env, jclass c, jint code)
{
	sayInts(env, "ndkOnInitFinish", 1, code, 0, 0);
}

JNIEXPORT void JNICALL Java_com_caldevik_gwj_1ext_gwj_1purchase_ndkOnPurchaseFinish(JNIEnv *env, jclass c, jint code)
{
	sayInts(env, "ndkOnPurchaseFinish", 1, code, 0, 0);
}

JNIEXPORT void JNICALL Java_com_caldevik_JniNWCtrl_JniNWCtrl_NWCtrl_1Run(JNIEnv *env, jclass c, jobject activity)
{
	say(env, activity ? "NWCtrl_Run activity" : "NWCtrl_Run null");
}

JNIEXPORT void JNICALL Java_com_caldevik_JniNWCtrl_JniNWCtrl_NWLgt(JNIEnv *env, jclass c)
{
	sayInts(env, "NWLgt", 0, 0, 0, 0);
}
