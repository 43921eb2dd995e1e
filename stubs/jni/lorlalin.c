/*
 * Stand-in for the game's native library (the game's C++ side is not part of this project). The
 * build compiles it as liblorlalin, liblorlalin_app and libcocosdenshion. Each call of
 * LorlalinApplication.nativeMethod is logged through android.util.Log under the tag "lorlalin",
 * so what reaches native code can be read.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_lorlalin_LorlalinApplication_nativeMethod(JNIEnv *env, jclass clazz,
		jobject context, jint code, jlong wParam, jint lParam, jstring msg, jint rs, jint hwnd,
		jstring registerString, jstring type, jobject data, jobject obj)
{
	char text[128];
	snprintf(text, sizeof text, "nativeMethod %d %lld %d", (int) code, (long long) wParam, (int) lParam);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "lorlalin"), (*env)->NewStringUTF(env, text));
}
