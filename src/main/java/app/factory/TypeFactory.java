/*
 * Collects unrelated helpers behind one class, where the kind field chooses the branch taken in d
 * and in toString. Static helpers build a stroke Paint, filter and length-prefix protocol names,
 * check whether a class can be instantiated and detect the Dalvik VM. create tries its instance
 * strategies in a fixed order and returns the first non-null one. The remaining interface methods
 * each build one object: a Mac, a cleaner with its own daemon thread, a wrapper around an Intent
 * read from a Bundle, or a loader built from a factory.
 */
package app.factory;

import a3.b_2;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.lifecycle.z0;

import app.events.x_2;

import b8.a6_2;
import b8.j0_2;

import app.core.f_2;

import app.transport.ch;
import app.transport.ee_2;
import app.transport.g2_2;
import app.transport.la_2;
import app.transport.qg;
import app.transport.t_2;
import app.transport.v_2;

import ce.g_2;

import com.canhub.cropper.CropOverlayView;

import ec.c_2;

import f4.a0_2;

import gf.c0_2;

import j4.b0_2;
import j4.u_2;
import j4.z_2;

import java.io.EOFException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.Mac;

import jb.p_2;

import ma.j_2;

import ne.i;

import oa.h;

import pb.m_2;
import pb.n_2;

import ra.d_2;

import zd.k_2;

public final class TypeFactory implements qg, a5.a_2, j8.a_2, u_2, j_2, g_2, d_2 {
    /**
     * DEFAULT uses kind 6, which matches neither case 4 in d nor case 12 in toString, so it always
     * takes their default branches.
     */
    public static final TypeFactory DEFAULT = new TypeFactory(6);
    /**
     * Only d and toString read kind; every other method behaves the same for any value.
     */
    public final int kind;

    public TypeFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Returns null when width is zero or negative, so callers must treat null as nothing to draw;
     * for example, width 2.5 gives an anti-aliased stroke paint of width 2.5.
     */
    public static final Paint createPaint(int color, float width) {
        int ignored = CropOverlayView.W;
        if (width > 0.0F) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setStrokeWidth(width);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            return paint;
        }
        return null;
    }

    /**
     * Works in two passes that keep list order: first every HTTP_1_0 entry is dropped, then each
     * remaining entry is mapped to its j field; for example, [HTTP_1_0, A, B] yields [A.j, B.j].
     */
    public static ArrayList protocolNames(List list) {
        i.e(list, "protocols");
        ArrayList filtered = new ArrayList();
        for (Object next : list) {
            if (((c0_2) next) != c0_2.HTTP_1_0) {
                filtered.add(next);
            }
        }
        ArrayList names = new ArrayList(k_2.h(filtered, 10));
        Iterator it = filtered.iterator();
        while (it.hasNext()) {
            names.add(((c0_2) it.next()).j);
        }
        return names;
    }

    /**
     * Returns null only for a class that is neither an interface nor abstract; interfaces also
     * carry the abstract modifier, so they are tested first to get their own message.
     */
    public static String checkInstantiable(Class cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: "
                    .concat(cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: "
                    + cls.getName() + "\nSee "
                    + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
        return null;
    }

    /**
     * Builds on protocolNames, so HTTP_1_0 entries never reach the buffer; a list holding only
     * HTTP_1_0 produces the bytes of an empty buffer.
     */
    public static byte[] encodeProtocols(List list) throws EOFException {
        i.e(list, "protocols");
        vf.g_2 buffer = new vf.g_2();
        ArrayList<String> names = protocolNames(list);
        int size = names.size();
        for (int index = 0; index < size; index++) {
            String name = names.get(index);
            // Each name is written with a one-byte length prefix.
            buffer.l0(name.length());
            buffer.r0(name);
        }
        return buffer.d0(buffer.k);
    }

    /**
     * Returns false when the java.vm.name property is absent, since equals(null) is false.
     */
    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    @Override
    public final Object c(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return Mac.getInstance(algorithm);
        }
        return Mac.getInstance(algorithm, provider);
    }

    @Override
    public final Object d(Object obj) {
        switch (this.kind) {
            case 4:
                ch source = (ch) obj;
                String text = source.j;
                Rect bounds = source.k;
                List list = source.l;
                String language = source.m;
                c_2 result = new c_2(text, bounds, list, language, null);
                j0_2.a(source.n, new f_2(5));
                return result;
            default:
                ee_2 entry = (ee_2) obj;
                g2_2 box = entry.k;
                String lang = entry.o;
                // The points come from the box and the rect comes from the points, so points must
                // be computed first.
                List points = gc.c_2.b(box);
                String value = entry.m;
                // When a6_2.b reports true for value, it becomes the empty string; lang falls back
                // to "und" under the same test.
                if (a6_2.b(value)) {
                    value = "";
                }
                Rect rect = gc.c_2.a(points);
                if (a6_2.b(lang)) {
                    lang = "und";
                }
                float angle = entry.k.n;
                t_2 descriptor = v_2.k;
                c8.c0_2 marker = c8.c0_2.n;
                return new ec.a_2(value, rect, points, lang, null);
        }
    }

    /**
     * Tries each strategy in turn and returns the first non-null result: enum collections first,
     * then a no-arg constructor, then a default implementation for collection and map types, and
     * finally an error or an unsafe fallback.
     */
    public n_2 create(ub.a_2 token, boolean useUnsafe) {
        n_2 result;
        Type type = token.b;
        Class cls = token.a;
        Map map = Collections.EMPTY_MAP;
        Object obj = map.get(type);
        if (obj != null) {
            throw new ClassCastException();
        } else if (map.get(cls) != null) {
            throw new ClassCastException();
        } else {
            // EnumSet is matched by assignability, so subclasses count; EnumMap only by exact
            // class.
            if (EnumSet.class.isAssignableFrom(cls)) {
                result = new pb.a_2(0, type);
            } else if (cls == EnumMap.class) {
                result = new pb.a_2(1, type);
            } else {
                result = null;
            }
            if (result != null) {
                return result;
            }
            Collections.emptyList();
            pb.g_2.f();
            modifiers:
            {
                constructor:
                {
                    // Abstract types, and classes without a no-arg constructor, leave this block
                    // with a null result and move on to the later strategies.
                    if (!Modifier.isAbstract(cls.getModifiers()))
                    {
                        Constructor declaredConstructor;
                        try
                        {
                            declaredConstructor = cls.getDeclaredConstructor(null);
                        }
                        catch (NoSuchMethodException ignored)
                        {
                            break constructor;
                        }
                        la_2 accessor = sb.c_2.a;
                        String accessError;
                        try
                        {
                            // A failure here is kept as a message and returned as a p_2 with code
                            // 3, rather than thrown from create.
                            declaredConstructor.setAccessible(true);
                            accessError = null;
                        }
                        catch (Exception e)
                        {
                            accessError = "Failed making constructor '" + sb.c_2.b(declaredConstructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage() + sb.c_2.e(e);
                        }
                        if (accessError != null)
                        {
                            result = new p_2(3, accessError);
                            break modifiers;
                        }
                        result = new x_2(25, declaredConstructor);
                        break modifiers;
                    }
                }
                result = null;
            }
            if (result != null) {
                return result;
            }
            h defaultImplementation = null;
            collection:
            {
                // Each test asks whether cls can hold the standard type, and the first match wins;
                // for example, Collection matches ArrayList, Set skips ArrayList and matches
                // LinkedHashSet, SortedSet matches TreeSet, and Queue matches only ArrayDeque.
                if (Collection.class.isAssignableFrom(cls)) {
                    if (cls.isAssignableFrom(ArrayList.class)) {
                        defaultImplementation = new h(8);
                    } else if (cls.isAssignableFrom(LinkedHashSet.class)) {
                        defaultImplementation = new h(9);
                    } else if (cls.isAssignableFrom(TreeSet.class)) {
                        defaultImplementation = new h(10);
                    } else if (cls.isAssignableFrom(ArrayDeque.class)) {
                        defaultImplementation = new h(11);
                    }
                } else if (Map.class.isAssignableFrom(cls)) {
                    stringKeys:
                    {
                        // For a parameterized map, the first type argument is passed through
                        // pb.g_2.h and compared with String.class; for example, Map<Integer, X>
                        // leaves this block and falls through to the LinkedHashMap test, while a
                        // raw Map stays.
                        if (cls.isAssignableFrom(m_2.class)) {
                            // Only raw maps or maps keyed by String use m_2.
                            if (type instanceof ParameterizedType) {
                                Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
                                if (typeArguments.length == 0 || pb.g_2.h(typeArguments[0]) != String.class) {
                                    break stringKeys;
                                }
                            }
                            defaultImplementation = new h(12);
                            break collection;
                        }
                    }
                    // For example, SortedMap skips LinkedHashMap and matches TreeMap,
                    // ConcurrentMap matches ConcurrentHashMap, and ConcurrentNavigableMap matches
                    // only ConcurrentSkipListMap.
                    if (cls.isAssignableFrom(LinkedHashMap.class)) {
                        defaultImplementation = new h(4);
                    } else if (cls.isAssignableFrom(TreeMap.class)) {
                        defaultImplementation = new h(5);
                    } else if (cls.isAssignableFrom(ConcurrentHashMap.class)) {
                        defaultImplementation = new h(6);
                    } else if (cls.isAssignableFrom(ConcurrentSkipListMap.class)) {
                        defaultImplementation = new h(7);
                    }
                }
            }
            if (defaultImplementation != null) {
                return defaultImplementation;
            }
            // Interfaces and abstract classes always get the explanatory message, whatever
            // useUnsafe is; a concrete class gets the x_2 fallback only when useUnsafe is true.
            String checkInstantiable = checkInstantiable(cls);
            if (checkInstantiable != null) {
                return new p_2(2, checkInstantiable);
            } else if (!useUnsafe) {
                return new p_2(4, "Unable to create instance of " + cls + "; Register an InstanceCreator or a TypeAdapter for this type.");
            } else {
                return new x_2(26, cls);
            }
        }
    }

    @Override
    public Object i(z0 container) {
        ac.a_2 cleaner = new ac.a_2();
        a4.a_2 action = new a4.a_2(1);
        ReferenceQueue referenceQueue = cleaner.a;
        Set set = cleaner.b;
        set.add(new ac.m_2(cleaner, referenceQueue, set, action));
        b_2 task = new b_2(referenceQueue, set, 1, false);
        Thread thread = new Thread(task, "MlKitCleaner");
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }

    @Override
    public Object j() {
        return new a0_2();
    }

    @Override
    public Object l(j8.n_2 task) {
        // Expects task.i() to be a Bundle; a bundle with no Intent under "notification_data" gives
        // null.
        Intent intent = (Intent) ((Bundle) task.i()).getParcelable("notification_data");
        if (intent != null) {
            return new g7.a_2(intent);
        }
        return null;
    }

    @Override
    public String toString() {
        // Kind 12 prints as an empty map; every other kind uses Object's class-and-hash form.
        switch (this.kind) {
            case 12:
                return Collections.EMPTY_MAP.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public j4.t_2 q(z_2 factory) {
        // Asks the factory for its entry from j4.i to InputStream and wraps that result.
        return new b0_2(factory.a(j4.i.class, InputStream.class), 1);
    }
}
