/*
 * Stand-in for the native library HKUniquePosition that
 * com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI loads (no build of it ships).
 *
 * Ordered position keys for the watchlist. A position is "<order>:<suffix>":
 *   order  - a string of decimal digits read as the fraction 0.<digits>, never ending in '0',
 *            so that plain string comparison of two orders is the comparison of the fractions
 *            and every order has exactly one spelling;
 *   suffix - the caller's unique key (PositionKeyFormatter), breaking ties of equal orders.
 * initialPosition gives the middle order "5"; getBefore / getAfter / getBetween give an order
 * strictly below / above / between the orders of the given positions (the shortest such order
 * found digit by digit), so a list keeps its order when one item is moved or added.
 * compare(a, b) is true when a sorts before b. Text that is not in this form is taken whole as
 * the order.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

/* Length of the order part of a position (up to the first ':'). */
static size_t order_len(const char *pos) {
    const char *colon = strchr(pos, ':');
    return colon ? (size_t) (colon - pos) : strlen(pos);
}

static int digit_at(const char *s, size_t len, size_t i) {
    return i < len ? s[i] - '0' : 0;
}

/*
 * Writes into out (room for alen + blen + 2 chars) an order strictly between a (alen digits,
 * may be empty = 0) and b (blen digits; b == NULL means 1). Requires a < b.
 */
static void midpoint(const char *a, size_t alen, const char *b, size_t blen, char *out) {
    size_t n = 0;
    if (b != NULL) {
        /* common leading digits (a padded with zeros) */
        while (n < blen && digit_at(a, alen, n) == b[n] - '0') {
            out[n] = b[n];
            n++;
        }
    }
    for (;;) {
        int da = digit_at(a, alen, n);
        int db = (b != NULL && n < blen) ? b[n] - '0' : 10;
        if (db - da > 1) {
            out[n++] = (char) ('0' + (da + db) / 2);
            break;
        }
        if (b != NULL && n < blen && n + 1 < blen) {
            /* b continues past this digit, so its first digit alone is still above a and below b */
            out[n] = b[n];
            n++;
            break;
        }
        /* adjacent digits: keep a's digit and go on below 1 */
        out[n++] = (char) ('0' + da);
        b = NULL;
        blen = 0;
    }
    out[n] = '\0';
}

static char *join(const char *order, const char *suffix) {
    size_t ol = strlen(order), sl = strlen(suffix);
    char *r = malloc(ol + sl + 2);
    memcpy(r, order, ol);
    r[ol] = ':';
    memcpy(r + ol + 1, suffix, sl + 1);
    return r;
}

static jstring to_java(JNIEnv *env, char *s) {
    jstring r = (*env)->NewStringUTF(env, s);
    free(s);
    return r;
}

/* Order strictly between the orders of lo and hi (either may be NULL: 0 resp. 1). */
static char *order_between(const char *lo, const char *hi) {
    size_t ll = lo ? order_len(lo) : 0;
    size_t hl = hi ? order_len(hi) : 0;
    char *out = malloc(ll + hl + 3);
    if (lo != NULL && hi != NULL) {
        int c = strncmp(lo, hi, ll < hl ? ll : hl);
        if (c == 0 && ll == hl) {
            /* equal orders: nothing lies strictly between, the suffix decides */
            memcpy(out, lo, ll);
            out[ll] = '\0';
            return out;
        }
        if (c > 0 || (c == 0 && ll > hl)) {
            const char *t = lo; lo = hi; hi = t;
            size_t tl = ll; ll = hl; hl = tl;
        }
    }
    midpoint(lo ? lo : "", ll, hi, hl, out);
    return out;
}

static jstring make(JNIEnv *env, const char *lo, const char *hi, jstring jsuffix) {
    const char *suffix = (*env)->GetStringUTFChars(env, jsuffix, NULL);
    char *order = order_between(lo, hi);
    char *pos = join(order, suffix);
    free(order);
    (*env)->ReleaseStringUTFChars(env, jsuffix, suffix);
    return to_java(env, pos);
}

JNIEXPORT jstring JNICALL
Java_com_zalronor_securities_user_sdk_optional_jni_UPUniquePositionJNI_initialPosition(JNIEnv *env, jclass cls, jstring suffix) {
    return make(env, NULL, NULL, suffix);
}

JNIEXPORT jstring JNICALL
Java_com_zalronor_securities_user_sdk_optional_jni_UPUniquePositionJNI_getBefore(JNIEnv *env, jclass cls, jstring jpos, jstring suffix) {
    const char *pos = (*env)->GetStringUTFChars(env, jpos, NULL);
    jstring r = make(env, NULL, pos, suffix);
    (*env)->ReleaseStringUTFChars(env, jpos, pos);
    return r;
}

JNIEXPORT jstring JNICALL
Java_com_zalronor_securities_user_sdk_optional_jni_UPUniquePositionJNI_getAfter(JNIEnv *env, jclass cls, jstring jpos, jstring suffix) {
    const char *pos = (*env)->GetStringUTFChars(env, jpos, NULL);
    jstring r = make(env, pos, NULL, suffix);
    (*env)->ReleaseStringUTFChars(env, jpos, pos);
    return r;
}

JNIEXPORT jstring JNICALL
Java_com_zalronor_securities_user_sdk_optional_jni_UPUniquePositionJNI_getBetween(JNIEnv *env, jclass cls, jstring jlo, jstring jhi, jstring suffix) {
    const char *lo = (*env)->GetStringUTFChars(env, jlo, NULL);
    const char *hi = (*env)->GetStringUTFChars(env, jhi, NULL);
    jstring r = make(env, lo, hi, suffix);
    (*env)->ReleaseStringUTFChars(env, jlo, lo);
    (*env)->ReleaseStringUTFChars(env, jhi, hi);
    return r;
}

JNIEXPORT jboolean JNICALL
Java_com_zalronor_securities_user_sdk_optional_jni_UPUniquePositionJNI_compare(JNIEnv *env, jclass cls, jstring ja, jstring jb) {
    const char *a = (*env)->GetStringUTFChars(env, ja, NULL);
    const char *b = (*env)->GetStringUTFChars(env, jb, NULL);
    size_t al = order_len(a), bl = order_len(b);
    int c = strncmp(a, b, al < bl ? al : bl);
    if (c == 0 && al != bl) {
        c = al < bl ? -1 : 1;
    }
    if (c == 0) {
        const char *sa = a[al] == ':' ? a + al + 1 : "";
        const char *sb = b[bl] == ':' ? b + bl + 1 : "";
        c = strcmp(sa, sb);
    }
    (*env)->ReleaseStringUTFChars(env, ja, a);
    (*env)->ReleaseStringUTFChars(env, jb, b);
    return c < 0 ? JNI_TRUE : JNI_FALSE;
}
