/*
 * Static helpers with no shared state, each usable on its own. Several turn small int codes into
 * constant names, returning the literal text "null" for codes outside the known set. Others build
 * one-entry maps, copy maps, or build zzfe values through zzfa. The rest wrap calls on libraries:
 * adding mail headers, reading a boolean property under a key joined from three parts, and pairing
 * a key with a map.
 */
package androidx.work;

import com.facebook.react.bridge.ReactApplicationContext;
import com.google.android.gms.internal.mlkit_code_scanner.zzac;
import com.google.android.gms.internal.mlkit_common.zzax;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdk;
import com.google.android.gms.internal.mlkit_vision_common.zzad;
import com.google.firebase.encoders.FieldDescriptor;
import com.sun.mail.util.PropUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.internet.InternetHeaders;

import kotlin.Pair;

import okhttp3.FormBody$Builder;

public abstract class NetworkType$EnumUnboxingLocalUtility {
    /**
     * The getClass calls throw NullPointerException if thisObj or reactContext is null, before any
     * comparison; a null str just gives false.
     */
    public static boolean equalsWithContext(String thisObj, ReactApplicationContext reactContext, String str) {
        thisObj.getClass();
        reactContext.getClass();
        return thisObj.equals(str);
    }

    /**
     * Only a1 goes through zzdk.zzA; the other three are added as they are, and int addition wraps
     * silently on overflow.
     */
    public static int sumOfFourWithZzA(int a1, int a2, int a3, int a4) {
        return zzdk.zzA(a1) + a2 + a3 + a4;
    }

    /**
     * 1 maps to "LONG" and 2 to "DOUBLE"; any other code, such as 0 or 3, returns the four-letter
     * string "null", not a null reference.
     */
    public static String stringValueOfDataType(int i) {
        if (i == 1) {
            return "LONG";
        }
        if (i != 2) {
            return "null";
        }
        return "DOUBLE";
    }

    /**
     * The zzfe built from parts is attached with withProperty, so the caller's builder is changed
     * before build is called and its result returned.
     */
    public static FieldDescriptor buildFieldDescriptor(int parts, FormBody$Builder baseUrl) {
        zzfa zzfaVar = new zzfa();
        zzfaVar.zza(parts);
        baseUrl.withProperty(zzfaVar.zzb());
        return baseUrl.build();
    }

    public static zzad buildZzadFromMap(HashMap hashMap, int i) {
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new zzad(i);
    }

    public static zzax buildZzaxFromMap(HashMap map, int i) {
        Collections.unmodifiableMap(new HashMap(map));
        return new zzax(i);
    }

    public static zzac buildZzacFromMap(HashMap hashMap, int i) {
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new zzac(i);
    }

    public static zzfe buildZzfeFromInt(int i) {
        zzfa zzfaVar = new zzfa();
        zzfaVar.zza(i);
        return zzfaVar.zzb();
    }

    /**
     * True for codes 3, 4 and 6, which stringValueOfWorkState names SUCCEEDED, FAILED and
     * CANCELLED; 1, 2 and 5 (ENQUEUED, RUNNING, BLOCKED) and unknown codes give false.
     */
    public static final boolean _isFinished(int newState) {
        return newState == 3 || newState == 4 || newState == 6;
    }

    /**
     * The put replaces any entry already stored under the same annotation type; the returned zzfe
     * is newly built from i, not zzfe or zzfe2.
     */
    public static zzfe putAndBuildZzfe(zzfe zzfe, HashMap hashMap, zzfe zzfe2, HashMap hashMap2, int i) {
        hashMap.put(zzfe.annotationType(), zzfe2);
        Collections.unmodifiableMap(new HashMap(hashMap2));
        zzfa zzfaVar = new zzfa();
        zzfaVar.zza(i);
        return zzfaVar.zzb();
    }

    public static String stringValueOfTemporality(int i) {
        if (i == 1) {
            return "DELTA";
        }
        if (i != 2) {
            return "null";
        }
        return "CUMULATIVE";
    }

    /**
     * Returns a new mutable map holding exactly one entry.
     */
    public static HashMap newClassToZzadMap(Class cls, zzad zzad) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, zzad);
        return hashMap;
    }

    public static HashMap newClassToZzacMap(Class cls, zzac zzac) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, zzac);
        return hashMap;
    }

    /**
     * The three-argument form of sumOfFourWithZzA: only a1 passes through zzdk.zzA.
     */
    public static int sumOfThreeWithZzA(int a1, int a2, int a3) {
        return zzdk.zzA(a1) + a2 + a3;
    }

    /**
     * Mutates the caller's list, so it must support add; duplicates are appended, not merged.
     */
    public static void addInternetHeader(String name, String value, List list) {
        list.add(new InternetHeaders.InternetHeader(name, value));
    }

    /**
     * The caller's map is left unchanged; the copy keeps insertion order, and an existing key
     * keeps its place with only its value replaced.
     */
    public static LinkedHashMap copyWithStringEntry(LinkedHashMap fields, String key, String value) {
        LinkedHashMap linkedHashMap = new LinkedHashMap(fields);
        linkedHashMap.put(key, value);
        return linkedHashMap;
    }

    public static HashMap newClassToZzaxMap(Class cls, zzax zzax) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, zzax);
        return hashMap;
    }

    public static void copyUnmodifiableDiscarded(HashMap hashMap) {
        Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * Same code scheme as the other name lookups: 1 to 6 are named, anything else yields "null".
     */
    public static String stringValueOfWorkState(int i) {
        switch (i) {
            case 1:
                return "ENQUEUED";
            case 2:
                return "RUNNING";
            case 3:
                return "SUCCEEDED";
            case 4:
                return "FAILED";
            case 5:
                return "BLOCKED";
            case 6:
                return "CANCELLED";
            default:
                return "null";
        }
    }

    /**
     * Copying first means later changes to hashMap do not show through, and any put on the result
     * throws UnsupportedOperationException.
     */
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static void putAnnotationEntry(zzfe annotationType, HashMap fields, zzfe property, HashMap annotationAndProperty) {
        fields.put(annotationType.annotationType(), property);
        Collections.unmodifiableMap(new HashMap(annotationAndProperty));
    }

    /**
     * For example, 3 returns "UNMETERED" and 7 falls to the default "null".
     */
    public static String stringValueOf(int i) {
        switch (i) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    /**
     * fields is only checked for null; the pair holds key and properties.
     */
    public static Pair pairOf(String key, Map fields, Map properties) {
        fields.getClass();
        return new Pair(key, properties);
    }

    /**
     * The property name is plain concatenation, so "a", "b", "c" looks up "abc"; defaultvalue is
     * passed through to PropUtil.
     */
    public static boolean getBooleanPropertyFromParts(String prefix, String s, String str3, Properties properties, boolean defaultvalue) {
        return PropUtil.getBooleanProperty(properties, new StringBuilder(prefix).append(s).append(str3).toString(), defaultvalue);
    }
}
