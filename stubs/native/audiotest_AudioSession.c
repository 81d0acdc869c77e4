/*
 * Stand-in for the native library audiotest_AudioSession, which on the phone drives the audio
 * jack (modulates sendAudio's bytes, demodulates what it records). Here no audio hardware is
 * involved: startSession connects to the terminal stand-in at 127.0.0.1 and the port in the
 * system property "audiotest.port"; sendAudio writes the bytes to it, and analyzeAudio hands every
 * byte it sends back to AudioSession.callback. Without the property the jack is looped back
 * (a loopback plug): sent bytes come back as received bytes. Built with gcc for the JVM by build.sh.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static int out_fd = -1, in_fd = -1;
static int in_fd_taken = 0; /* analyzeAudio closes in_fd once it has taken it */
static double input_volume = 1.0, output_volume = 1.0;
static int sample_rate = 44100, baud_rate = 2000;

static int terminal_port(JNIEnv *env)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "audiotest.port"));
    if (value == NULL)
        return 0;
    const char *text = (*env)->GetStringUTFChars(env, value, NULL);
    int port = atoi(text);
    (*env)->ReleaseStringUTFChars(env, value, text);
    return port;
}

static void close_session(void)
{
    if (out_fd >= 0)
        shutdown(out_fd, SHUT_RDWR);
    if (in_fd >= 0)
        shutdown(in_fd, SHUT_RDWR);
    if (out_fd >= 0 && out_fd != in_fd)
        close(out_fd);
    if (in_fd >= 0 && !in_fd_taken)
        close(in_fd);
    out_fd = -1;
    in_fd = -1;
    in_fd_taken = 0;
}

JNIEXPORT void JNICALL Java_audiotest_AudioSession_startSession(JNIEnv *env, jobject self)
{
    int port = terminal_port(env);
    pthread_mutex_lock(&lock);
    close_session();
    if (port > 0) {
        int fd = socket(AF_INET, SOCK_STREAM, 0);
        struct sockaddr_in addr;
        memset(&addr, 0, sizeof addr);
        addr.sin_family = AF_INET;
        addr.sin_port = htons((unsigned short) port);
        addr.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
        if (fd >= 0 && connect(fd, (struct sockaddr *) &addr, sizeof addr) == 0) {
            out_fd = fd;
            in_fd = fd;
        } else if (fd >= 0) {
            close(fd);
        }
    } else {
        int fds[2];
        if (socketpair(AF_UNIX, SOCK_STREAM, 0, fds) == 0) {
            in_fd = fds[0];
            out_fd = fds[1];
        }
    }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_audiotest_AudioSession_stopSession(JNIEnv *env, jobject self)
{
    pthread_mutex_lock(&lock);
    close_session();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_audiotest_AudioSession_sendAudio(JNIEnv *env, jobject self, jbyteArray msg)
{
    jsize len = (*env)->GetArrayLength(env, msg);
    jbyte *bytes = (*env)->GetByteArrayElements(env, msg, NULL);
    pthread_mutex_lock(&lock);
    jsize done = 0;
    while (out_fd >= 0 && done < len) {
        ssize_t n = send(out_fd, bytes + done, (size_t) (len - done), MSG_NOSIGNAL);
        if (n <= 0)
            break;
        done += (jsize) n;
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseByteArrayElements(env, msg, bytes, JNI_ABORT);
}

/* Runs on AudioSession's analysis thread until the session is stopped. */
JNIEXPORT void JNICALL Java_audiotest_AudioSession_analyzeAudio(JNIEnv *env, jobject self)
{
    pthread_mutex_lock(&lock);
    int fd = in_fd;
    in_fd_taken = 1;
    pthread_mutex_unlock(&lock);
    if (fd < 0)
        return;
    jmethodID callback = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "callback", "(B)V");
    unsigned char buffer[256];
    for (;;) {
        ssize_t n = recv(fd, buffer, sizeof buffer, 0);
        if (n <= 0)
            break;
        for (ssize_t i = 0; i < n; i++)
            (*env)->CallVoidMethod(env, self, callback, (jbyte) buffer[i]);
    }
    close(fd);
}

/* Recorded samples carry nothing here: the bytes arrive through analyzeAudio. */
JNIEXPORT void JNICALL Java_audiotest_AudioSession_fillBuffer(JNIEnv *env, jobject self, jshortArray buffer)
{
}

JNIEXPORT void JNICALL Java_audiotest_AudioSession_setInputVolume(JNIEnv *env, jclass cls, jdouble volume)
{
    input_volume = volume;
}

JNIEXPORT void JNICALL Java_audiotest_AudioSession_setOutputVolume(JNIEnv *env, jclass cls, jdouble volume)
{
    output_volume = volume;
}

JNIEXPORT void JNICALL Java_audiotest_AudioSession_setOutputSampleRate(JNIEnv *env, jclass cls, jint rate)
{
    sample_rate = rate;
}

JNIEXPORT void JNICALL Java_audiotest_AudioSession_setOutputBaudRate(JNIEnv *env, jclass cls, jint rate)
{
    baud_rate = rate;
}
