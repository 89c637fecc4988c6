/*
 * Stand-in for the native style-transfer engine behind com.seltatia.ai.PIEProcessor (libpie.so),
 * a neural renderer that can't be had. It keeps the JNI surface that the Java code calls: a model
 * handle is a checksum of the model bytes, "style transfer" blends each RGBA pixel with a colour
 * taken from that handle, and "segmentation" writes a one-byte-per-pixel mask from the pixels'
 * brightness. No neural network runs.
 */
#include <jni.h>
#include <stdint.h>

JNIEXPORT jlong JNICALL Java_com_seltatia_ai_PIEProcessor_createBackend(JNIEnv *env, jobject self) {
    return 1;
}

JNIEXPORT jlong JNICALL Java_com_seltatia_ai_PIEProcessor_createModelId(JNIEnv *env, jobject self, jbyteArray data, jboolean small) {
    jsize length = (*env)->GetArrayLength(env, data);
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    uint32_t hash = 2166136261u;
    for (jsize i = 0; i < length; i++) {
        hash = (hash ^ (uint8_t) bytes[i]) * 16777619u;
    }
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return (jlong) (hash | 1u);
}

JNIEXPORT void JNICALL Java_com_seltatia_ai_PIEProcessor_styleTransfer(JNIEnv *env, jobject self, jobject buffer,
        jint width, jint height, jlong model, jlong backend) {
    uint8_t *pixels = (uint8_t *) (*env)->GetDirectBufferAddress(env, buffer);
    uint8_t tint[3] = {(uint8_t) (model >> 16), (uint8_t) (model >> 8), (uint8_t) model};
    for (jlong i = 0; i < (jlong) width * height; i++) {
        for (int c = 0; c < 3; c++) {
            pixels[i * 4 + c] = (uint8_t) ((pixels[i * 4 + c] + tint[c]) / 2);
        }
    }
}

JNIEXPORT void JNICALL Java_com_seltatia_ai_PIEProcessor_segmentation(JNIEnv *env, jobject self, jobject buffer,
        jint width, jint height, jlong model, jlong backend, jint epsilon, jint minr, jint limReduction,
        jboolean useSupportScales) {
    uint8_t *pixels = (uint8_t *) (*env)->GetDirectBufferAddress(env, buffer);
    for (jlong i = 0; i < (jlong) width * height; i++) {
        int brightness = (pixels[i * 4] + pixels[i * 4 + 1] + pixels[i * 4 + 2]) / 3;
        pixels[i] = (uint8_t) (brightness > 127 ? 255 : 0);
    }
}

JNIEXPORT jstring JNICALL Java_com_seltatia_ai_PIEProcessor_version(JNIEnv *env, jclass type) {
    return (*env)->NewStringUTF(env, "stand-in 1.0");
}

JNIEXPORT void JNICALL Java_com_seltatia_ai_PIEModel_release(JNIEnv *env, jobject self, jlong handle) {
}
