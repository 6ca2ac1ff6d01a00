/*
 * Builds a Java object from a JSON object string by reflection. It instantiates the target class,
 * then gathers the class's declared fields and those of each superclass up to Object. For each
 * non-static field whose key is present and non-null, it converts the JSON value according to the
 * field's type name. Nested objects, and list or array elements that are JSON objects, recurse
 * through jsonToBean, and arrays are filled by setFieldArray. Construction and parse failures are
 * printed and yield null, while access or class-lookup failures on a single field are swallowed so
 * that field keeps its default.
 */
package com.fendabex.ljh.utils;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    /**
     * Returns a fresh instance on each call; the class keeps no state, so any instance behaves the
     * same.
     */
    public static JSONUtils getInstance() {
        return new JSONUtils();
    }

    /**
     * json 转 JavaBean
     *
     * @param json
     * @param domainClass
     * @return
     */

    public <T> T jsonToBean(String json, Class<T> domainClass) {
        T object = null;
        Constructor<T> constructor;
        // Blank input or exactly "{}" returns null without building anything; a null json throws
        // NullPointerException from trim(), and "{ }" with a space does not match "{}", so it is
        // parsed normally.
        if ((!TextUtils.isEmpty(json.trim())) && (!json.equals("{}"))) {
            try {

                // Non-static names with "$" are inner classes, and each level is built from its enclosing
                // instance: "a.B$C" uses C's constructor taking a B, fed by new B(). Without such
                // a constructor, NoSuchMethodException leads to a null result.
                if (domainClass.getName().contains("$") && !Modifier.isStatic(domainClass.getModifiers())) // 判断是内部类
                {
                    // 获得内部类的类名有几层 Inner 第一层_Inner$ ......第N层_Inner1$_Inner2$_Inner3..._InnerN$
                    int fristPointPos = 0;
                    Object objectOut = null;
                    while (true) {
                        // Each pass takes the name up to the next "$" as the enclosing class; for
                        // a.B$C$D the first pass sees a further "$" and sets objectOut to new
                        // C(new B()), the second pass finds none and builds the target as new
                        // D(objectOut), and the third pass finds no "$" and breaks.
                        int fristPointPosOut = domainClass.getName().indexOf("$", fristPointPos);
                        if (fristPointPosOut == -1) {
                            break;
                        } else {
                            Class domainClassOut = Class.forName(domainClass.getName().substring(0, fristPointPosOut));
                            fristPointPos = fristPointPosOut + 1;
                            int fristPoint = domainClass.getName().indexOf("$", fristPointPos);
                            if (fristPoint != -1) {
                                Class domainClassInner = Class.forName(domainClass.getName().substring(0, fristPoint));
                                constructor = domainClassInner.getDeclaredConstructor(domainClassOut);
                                if (constructor != null) {
                                    objectOut = constructor.newInstance(domainClassOut.newInstance());
                                }
                                continue;
                            }
                            // With a single nesting level objectOut is still null, so the target
                            // gets a fresh instance of the top-level class, built through its
                            // no-arg constructor.
                            constructor = domainClass.getDeclaredConstructor(objectOut == null ? domainClassOut : objectOut.getClass());
                            if (constructor != null) {
                                object = constructor.newInstance(objectOut == null ? domainClassOut.newInstance() : objectOut);
                            }
                        }
                    }
                } else {
                    // Top-level and static classes need a no-arg constructor reachable by
                    // newInstance; otherwise InstantiationException or IllegalAccessException
                    // makes the result null.
                    object = domainClass.newInstance();
                }
                ArrayList<Field> list = new ArrayList<Field>();
                // 得到对象的全部属性
                List<Field> filedClass = Arrays.asList(domainClass
                        .getDeclaredFields());
                list.addAll(filedClass);
                Class superClass = domainClass.getSuperclass();
                // 遍历出Object之外的父类对象的属性
                while (superClass != null
                        && !superClass.getName().equals("java.lang.Object")) {
                    List<Field> filedSuperClass = Arrays.asList(superClass
                            .getDeclaredFields());

                    // A non-static superclass field named like any non-static field already collected
                    // throws a RuntimeException, which is not caught here and reaches the caller.
                    for (int k = 0; k < filedSuperClass.size(); k++) {
                        for (int b = 0; b < list.size(); b++) {
                            if (!Modifier.isStatic(list.get(b).getModifiers())
                                    && !Modifier.isStatic(filedSuperClass.get(k).getModifiers())
                                    && list.get(b).getName()
                                    .equals(filedSuperClass.get(k).getName())) {
                                throw new RuntimeException("父类中的属性和子类的重复了");
                            }
                        }
                    }
                    // Superclass fields are appended after the subclass's own, so fields are
                    // filled subclass-first.
                    list.addAll(filedSuperClass);
                    superClass = superClass.getSuperclass();
                }
                // Parsing happens only after the object is built; malformed JSON throws
                // JSONException here, and the result becomes null.
                JSONObject jsonObject = new JSONObject(json);
                for (Field field : list) {
                    // Static fields are skipped by searching the modifier text for "static".
                    String modfier = Modifier.toString(field.getModifiers());
                    if (modfier.indexOf("static") == -1) {
                        // Absent keys and null values leave the field at its constructed default.
                        if (!jsonObject.isNull(field.getName())) {
                            // Needed so private fields can be written.
                            field.setAccessible(true);
                            String fieldType = field.getType().getName();
                            try {
                                if (fieldType.equals("java.lang.String")) {
                                    field.set(object, jsonObject.optString(field
                                            .getName()));
                                } else if (fieldType.equals("int") || fieldType.equals("java.lang.Integer")) {
                                    // optInt also accepts numeric strings and falls back to 0 when
                                    // the value cannot be converted, so "12" gives 12 and "x"
                                    // gives 0.
                                    field.set(object, jsonObject.optInt(field
                                            .getName()));
                                } else if (fieldType.equals("double") || fieldType.equals("java.lang.Double")) {
                                    // optDouble falls back to NaN when the value cannot be read as
                                    // a number.
                                    field.set(object, jsonObject
                                            .optDouble(field.getName()));
                                } else if (fieldType.equals("boolean") || fieldType.equals("java.lang.Boolean")) {
                                    // optBoolean accepts true/false or the strings "true"/"false"
                                    // in any case, and otherwise gives false.
                                    field.set(object, jsonObject
                                            .optBoolean(field.getName()));
                                } else if (fieldType.equals("short") || fieldType.equals("java.lang.Short")) {
                                    // Short and byte narrow the int by cast, so out-of-range
                                    // values wrap; for example 300 stored in a byte becomes 44.
                                    field.set(object, (short) jsonObject
                                            .optInt(field.getName()));
                                } else if (fieldType.equals("byte") || fieldType.equals("java.lang.Byte")) {
                                    field.set(object, (byte) jsonObject
                                            .optInt(field.getName()));
                                } else if (fieldType.equals("long") || fieldType.equals("java.lang.Long")) {
                                    field.set(object, jsonObject.optLong(field
                                            .getName()));
                                } else if (fieldType.equals("float") || fieldType.equals("java.lang.Float")) {
                                    field.set(object, (float) jsonObject
                                            .optDouble(field.getName()));
                                } else if (fieldType.equals("java.util.Date")) {
                                    Date time = new Date();
                                    // The value must be whole epoch milliseconds, as a number or a
                                    // numeric string; anything else throws NumberFormatException,
                                    // which none of the catches here handle, so it reaches the
                                    // caller.
                                    time.setTime(Long.parseLong(jsonObject.optString(field.getName())));
                                    field.set(object, time);
                                } else if ((fieldType.contains("java.util.") && fieldType
                                        .contains("List"))
                                        || field.getType().isArray()) {
                                    JSONArray jsonArray = jsonObject
                                            .optJSONArray(field.getName());
                                    // A missing key, a non-array value or an empty array leaves
                                    // the field untouched.
                                    if (jsonArray == null
                                            || jsonArray.toString().equals("[]")) {
                                        continue;
                                    }
                                    ArrayList tempList = new ArrayList();
                                    Class innerClass = null;
                                    if (field.getType().isArray()) {
                                        innerClass = field.getType()
                                                .getComponentType();
                                    } else {
                                        Type genericType = field.getGenericType();
                                        if (genericType == null) {
                                            continue;
                                        }
                                        ParameterizedType pt = (ParameterizedType) genericType;
                                        // The first type argument, for example Foo in List<Foo>,
                                        // becomes the element class passed to the nested
                                        // jsonToBean calls.
                                        innerClass = (Class) pt
                                                .getActualTypeArguments()[0]; // 得到泛型中类型
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Object subObj = jsonArray.opt(i);
                                        // Object elements recurse into beans; numbers for Long, Double
                                        // and Float elements are converted; other values are added as
                                        // org.json returns them.
                                        if (subObj instanceof JSONObject) {
                                            tempList.add(jsonToBean(subObj
                                                    .toString(), innerClass));
                                        } else if (subObj instanceof Number && innerClass == Long.class) {
                                            tempList.add(((Number) subObj).longValue());
                                        } else if (subObj instanceof Number && innerClass == Double.class) {
                                            tempList.add(((Number) subObj).doubleValue());
                                        } else if (subObj instanceof Number && innerClass == Float.class) {
                                            tempList.add(((Number) subObj).floatValue());
                                        } else {
                                            tempList.add(subObj);
                                        }
                                    }
                                    // Arrays are copied by setFieldArray, while list fields
                                    // receive the ArrayList itself, so the field's declared type
                                    // must accept an ArrayList.
                                    if (field.getType().isArray()) {
                                        setFieldArray(field, tempList, object);
                                    } else {
                                        field.set(object, tempList);
                                    }
                                } else if (field.getClass() instanceof Object) {
                                    // optString gives a nested object's JSON text for the
                                    // recursive call; a non-object value fails to parse there, so
                                    // the call returns null and the field keeps its value.
                                    Object object1 = jsonToBean(jsonObject.optString(field
                                            .getName()), Class.forName(fieldType));
                                    // 判断是否为空.为空就跳过了设置值，避免出问题
                                    if (object1 != null) {
                                        field.set(object, object1);
                                    }
                                }
                            } catch (IllegalAccessException e) {
                            } catch (ClassNotFoundException e) {
                            }
                        }
                    }
                }
            } catch (InstantiationException e) {
                // Each caught failure is printed and turns the whole result into null, even if
                // some fields were already set.
                e.printStackTrace();
                object = null;
            } catch (JSONException e) {
                e.printStackTrace();
                object = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                object = null;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                object = null;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                object = null;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                object = null;
            }
        }
        // Null for blank or "{}" input and for every caught failure; otherwise the filled object.
        return object;
    }

    /**
     * Copies the collected list into a new array of the field's component type and assigns it to
     * the field; primitive components need per-element conversion because toArray only yields
     * object arrays.
     */
    private void setFieldArray(Field fieldTargetlist, List item, Object obj)
            throws IllegalAccessException {
        Class componentType = fieldTargetlist.getType().getComponentType();
        String fieldType = fieldTargetlist.getType().getComponentType()
                .getName();
        // int and boolean elements are unboxed by cast; other primitive components are converted
        // through Number.
        if (fieldType.equals("int")) {
            int[] dim = (int[]) Array.newInstance(componentType, item.size());
            for (int i = 0; i < item.size(); i++) {
                // Every element must already be an Integer; a Long or Double from org.json throws
                // ClassCastException here.
                dim[i] = (Integer) item.get(i);
            }
            fieldTargetlist.set(obj, dim);
        } else if (fieldType.equals("double")) {

            double[] dim = (double[]) Array
                    .newInstance(componentType, item.size());
            for (int i = 0; i < item.size(); i++) {
                dim[i] = ((Number) item.get(i)).doubleValue();
            }
            fieldTargetlist.set(obj, dim);
        } else if (fieldType.equals("boolean")) {

            boolean[] dim = (boolean[]) Array
                    .newInstance(componentType, item.size());
            for (int i = 0; i < item.size(); i++) {
                // Every element must be a Boolean; any other value throws ClassCastException.
                dim[i] = (Boolean) item.get(i);
            }
            fieldTargetlist.set(obj, dim);

        } else if (fieldType.equals("short")) {
            short[] dim = (short[]) Array
                    .newInstance(componentType, item.size());
            for (int i = 0; i < item.size(); i++) {
                dim[i] = ((Number) item.get(i)).shortValue();
            }
            fieldTargetlist.set(obj, dim);

        } else if (fieldType.equals("byte")) {
            byte[] dim = (byte[]) Array.newInstance(componentType, item.size());
            for (int i = 0; i < item.size(); i++) {
                dim[i] = ((Number) item.get(i)).byteValue();
            }
            fieldTargetlist.set(obj, dim);
        } else if (fieldType.equals("long")) {

            long[] dim = (long[]) Array.newInstance(componentType, item.size());
            for (int i = 0; i < item.size(); i++) {
                dim[i] = ((Number) item.get(i)).longValue();
            }
            fieldTargetlist.set(obj, dim);
        } else if (fieldType.equals("float")) {

            float[] dim = (float[]) Array
                    .newInstance(componentType, item.size());
            for (int i = 0; i < item.size(); i++) {
                dim[i] = ((Number) item.get(i)).floatValue();
            }
            fieldTargetlist.set(obj, dim);
        } else {
            Object dim = Array.newInstance(componentType, item.size());
            // toArray fills the preallocated array because its length is exact, so the field
            // receives an array of its own component type; an element of another type throws
            // ArrayStoreException.
            dim = item.toArray((Object[]) dim);
            fieldTargetlist.set(obj, dim);
        }
    }
}
