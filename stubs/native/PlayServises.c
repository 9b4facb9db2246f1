/* Stand-in for the game engine's native side of PlayServises (its C++ code is not here): each call
   logs its name and its string argument, if any, through android.util.Log. */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *name, jstring data) {
	char line[512];
	const char *text = data ? (*env)->GetStringUTFChars(env, data, NULL) : NULL;
	snprintf(line, sizeof line, "%s%s%s", name, text ? " " : "", text ? text : "");
	if (text)
		(*env)->ReleaseStringUTFChars(env, data, text);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "PlayServisesNative"), (*env)->NewStringUTF(env, line));
}

#define NAME(call) JNIEXPORT void JNICALL Java_com_google_example_games_basegameutils_PlayServises_##call
#define CALL(call) NAME(call)(JNIEnv *env, jobject self) { say(env, #call, NULL); }
#define CALL_WITH(call) NAME(call)(JNIEnv *env, jobject self, jstring data) { say(env, #call, data); }

CALL(playConnectFailed)
CALL(playConnected)
CALL(playConnectionSuspended)
CALL_WITH(userDisplayName)
CALL_WITH(userNickname)
CALL_WITH(userId)
CALL(activityConnectionFailed)
CALL(activityConnectionSuspended)
