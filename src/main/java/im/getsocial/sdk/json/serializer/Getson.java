/*
 * Maps Java objects to org.json values and back by reflection, using the fields marked with Key
 * and the key names they carry. Custom serializers and deserializers are kept in static maps keyed
 * by exact class and apply to every call made after registration. toJson runs a value through
 * serializeValue and fromJson through deserializeValue, and both recurse into collections, maps
 * and nested objects. Enums are written as ordinals and read back by index, so the order of their
 * constants must match on both sides.
 */
package im.getsocial.sdk.json.serializer;

import im.getsocial.sdk.internal.common.logging.Logger;
import im.getsocial.sdk.internal.common.logging.LoggerFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Getson {
    /**
     * Looked up by the exact runtime class only, so a subclass of a registered type does not
     * match.
     */
    private static final Map<Class, Deserializer> deserializers = new HashMap<>();
    private static final Map<Class, Serializer> serializers = new HashMap<>();
    private static final Logger logger = LoggerFactory.getLogger(Getson.class);

    /** Turns a value of one registered class into a JSON value. */
    public interface Serializer<T> {
        Object toJson(T object);
    }

    /** Builds a value of one registered class from a raw JSON value, which may be null. */
    public interface Deserializer<T> {
        T fromJson(Object json);
    }

    private Getson() {
    }

    public static <T> void registerCustomDeserializer(Class<T> type, Deserializer<T> deserializer) {
        deserializers.put(type, deserializer);
    }

    public static <T> void registerCustomSerializer(Class<T> type, Serializer<T> serializer) {
        serializers.put(type, serializer);
    }

    /**
     * Makes a fresh helper on each call; the instance holds no state, and only the static
     * registries are shared.
     */
    public static <T> T fromJson(JSONObject json, Class<T> clazz) {
        //noinspection unchecked
        return (T) new Getson().deserializeValue(json, clazz, null);
    }

    /**
     * Returns null for null, and a JSONObject or JSONArray either as given or as produced. Any
     * other result, such as a string or number, is wrapped in an object under the key result; for
     * example, toJson(5) gives {"result":5}.
     */
    public static <T> Object toJson(T object) {
        return new Getson().serialize(object);
    }

    /**
     * Boxed wrapper types, rebuilt as a new set on every call; true primitive classes are checked
     * separately with isPrimitive.
     */
    private static Set<Class<?>> primitiveTypes() {
        Set<Class<?>> wrapperTypes = new HashSet<>();
        wrapperTypes.add(Boolean.class);
        wrapperTypes.add(Character.class);
        wrapperTypes.add(Byte.class);
        wrapperTypes.add(Short.class);
        wrapperTypes.add(Integer.class);
        wrapperTypes.add(Long.class);
        wrapperTypes.add(Float.class);
        wrapperTypes.add(Double.class);
        wrapperTypes.add(Void.class);
        return wrapperTypes;
    }

    private <T> Object serialize(T object) {
        if (object == null)
            return null;
        if (object instanceof JSONObject) {
            return object;
        }
        if (object instanceof JSONArray) {
            return object;
        }

        Object value = serializeValue(object);

        if (value == null)
            return null;
        if (value instanceof JSONObject) {
            return value;
        }
        if (value instanceof JSONArray) {
            return value;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private Object serializeValue(Object object) {
        if (object == null)
            return null;
        // A custom serializer takes priority over every built-in rule, but only for its exact
        // class.
        if (serializers.containsKey(object.getClass())) {
            return serializers.get(object.getClass()).toJson(object);
        } else if (object.getClass() == String.class) {
            return object;
        } else if (primitiveTypes().contains(object.getClass()) || object.getClass().isPrimitive()) {
            return object;
        } else if (object.getClass().isEnum()) {
            // For example, the third constant becomes 2; deserializeValue reverses this by index.
            return ((Enum) object).ordinal();
        } else if (isCollection(object.getClass())) {
            Collection collection = (Collection) object;
            JSONArray jsonArray = new JSONArray();
            for (Object element : collection) {
                jsonArray.put(serializeValue(element));
            }
            return jsonArray;
        } else if (isAssignable(object.getClass(), Map.class)) {
            Map map = (Map) object;
            Map<String, Object> serializedMap = new HashMap<>();
            for (Object key : map.keySet()) {
                // Keys are serialized and then turned into strings, so an enum key becomes its
                // ordinal text, such as "2".
                serializedMap.put(serializeValue(key).toString(), serializeValue(map.get(key)));
            }
            return new JSONObject(serializedMap);
        } else {
            // Any other object becomes a JSON object made of its Key-marked fields.
            JSONObject jsonObject = new JSONObject();
            serializeFields(jsonObject, object, object.getClass());
            return jsonObject;
        }
    }

    private static boolean isCollection(Class<?> clazz) {
        return isAssignable(clazz, Collection.class);
    }

    /**
     * Walks the class and its superclasses and checks each interface recursively, returning false
     * on reaching Object, so asking about Object itself also gives false. For example, ArrayList
     * reaches Collection through List.
     */
    private static boolean isAssignable(Class<?> cls, Class<?> superType) {
        do {
            if (cls == Object.class)
                return false;
            if (cls == superType)
                return true;
            for (Class iface : cls.getInterfaces()) {
                if (isAssignable(iface, superType))
                    return true;
            }
        } while ((cls = cls.getSuperclass()) != null);
        return false;
    }

    /**
     * Covers the fields declared on the class and on every superclass up to Object; fields without
     * Key are skipped. A field that fails to read or put is printed and left out, and its
     * accessibility is restored in finally.
     */
    private void serializeFields(JSONObject target, Object source, Class<?> clazz) {
        while (clazz != Object.class) {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                Key keyAnnotation = field.getAnnotation(Key.class);
                if (keyAnnotation != null) {
                    boolean accessible = field.isAccessible();
                    try {
                        field.setAccessible(true);
                        target.put(keyAnnotation.value(), serializeValue(field.get(source)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } finally {
                        field.setAccessible(accessible);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
    }

    @SneakyThrows
    private Object deserializeValue(Object value, Class type, Type genericType) {
        if (JSONObject.NULL == value) {
            value = null;
        }

        // An Object target takes the raw JSON value unchanged.
        if (type == Object.class) return value;
        if (primitiveTypes().contains(type) || type.isPrimitive()) {
            if (type == boolean.class || type == Boolean.class) {
                // A missing boolean reads as false.
                return value == null ? false : value;
            }

            if (value == null) {
                // A missing number reads as 0, converted below to the numeric target type.
                value = 0;
            }
            // A number in string form is parsed as a double first; for example, "42" becomes 42.0
            // and then 42 for an int field. Character and Void targets fall through and get the
            // Number unconverted.
            Number number = value instanceof Number ? (Number) value : Double.parseDouble((String) value);
            if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == double.class || type == Double.class) {
                return number.doubleValue();
            } else if (type == long.class || type == Long.class) {
                return number.longValue();
            } else if (type == float.class || type == Float.class) {
                return number.floatValue();
            } else if (type == short.class || type == Short.class) {
                return number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                return number.byteValue();
            }
            return number;
        } else if (type == String.class) {
            return value;
        } else if (type == Map.class) {
            Map map = new HashMap<>();
            JSONObject jsonObject = (JSONObject) value;
            if (jsonObject != null) {
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    Class keyType = (Class) ((ParameterizedType) genericType).getActualTypeArguments()[0];
                    Class valueType = (Class) ((ParameterizedType) genericType).getActualTypeArguments()[1];
                    map.put(deserializeValue(key, keyType, null), deserializeValue(jsonObject.opt(key), valueType, null));
                }
            }
            return map;
        } else if (isCollection(type)) {
            List result = new ArrayList();
            JSONArray jsonArray = (JSONArray) value;
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    result.add(deserializeValue(jsonArray.get(i), (Class) ((ParameterizedType) genericType).getActualTypeArguments()[0], null));
                }
            }
            if (type == Set.class) return new HashSet(result);
            return result;
        } else if (deserializers.containsKey(type)) {
            return deserializers.get(type).fromJson(value);
        } else if (value == null) {
            return null;
        } else {
            // An enum is read by ordinal index, from a number or its string form, matching what
            // serializeValue writes.
            if (type.isEnum()) {
                int index = value instanceof String ? Integer.parseInt((String) value) : (Integer) value;
                return type.getEnumConstants()[index];
            }
            // Any other type needs a no-argument constructor, which may be private; its
            // accessibility is put back after the instance is created.
            Constructor constructor = type.getDeclaredConstructor();
            boolean accessible = constructor.isAccessible();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            constructor.setAccessible(accessible);
            deserializeFields(object, (JSONObject) value);
            return object;
        }
    }

    /**
     * Reads the fields declared on the target's class and its superclasses, as serializeFields
     * writes them. A missing key comes back from opt
     * as null and is handled like JSON null. Any error is logged and rethrown with the field name,
     * class and raw value, which stops the whole parse.
     */
    private void deserializeFields(Object target, JSONObject source) {
        for (Class<?> clazz = target.getClass(); clazz != Object.class; clazz = clazz.getSuperclass())
        for (Field field : clazz.getDeclaredFields()) {
            Key keyAnnotation = field.getAnnotation(Key.class);
            if (keyAnnotation != null) {
                Object value = source.opt(keyAnnotation.value());
                try {
                    Object fieldValue = deserializeValue(value, field.getType(), field.getGenericType());
                    boolean accessible = field.isAccessible();
                    field.setAccessible(true);
                    try {
                        field.set(target, fieldValue);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } finally {
                        field.setAccessible(accessible);
                    }
                } catch (Exception e) {
                    logger.error(e);
                    throw new RuntimeException("Failed to parse " + field.getName() +
                            " of " + target.getClass() + " having: " + value, e);
                }
            }
        }
    }
}
