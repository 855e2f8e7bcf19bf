/* Stand-in for the game's native library libgame.so (the cocos2d-x game itself is not here).
 * Its one function, SangoApp.msguihide, logs the type and text it gets through android.util.Log
 * (tag "libgame"), as "msguihide <type> <text>". */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_sango360_SangoApp_msguihide(JNIEnv *env, jclass cls, jint type, jstring text)
{
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	size_t size = strlen(chars) + 32;
	char *line = malloc(size);
	snprintf(line, size, "msguihide %d %s", (int) type, chars);
	(*env)->ReleaseStringUTFChars(env, text, chars);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "libgame"), (*env)->NewStringUTF(env, line));
	free(line);
}
