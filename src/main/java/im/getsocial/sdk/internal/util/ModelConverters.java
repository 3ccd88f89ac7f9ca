/*
 * Static helpers that turn nullable API values into plain values and public models. Numbers and
 * Booleans fall back to defaults when they are null. Strings are parsed and yield 0 when missing
 * or invalid. Lists are mapped with null results dropped, and paging and user models are assembled
 * from API objects.
 */
package im.getsocial.sdk.internal.util;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.internal.app.AppInfoProvider;
import im.getsocial.sdk.internal.Mapper;
import im.getsocial.sdk.internal.api.model.ApiPagingQuery;
import im.getsocial.sdk.internal.api.model.ApiUserReference;
import im.getsocial.sdk.internal.api.model.SGUser;
import im.getsocial.sdk.internal.common.properties.PropertiesConverter;
import im.getsocial.sdk.shared.app.identities.IdentitiesConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModelConverters {
    public static boolean toBoolean(final Boolean bool) {
        // A null Boolean becomes false, and only a true value gives true.
        return bool != null && bool;
    }

    public static int toInt(final Number num) {
        return toInt(num, 0);
    }

    public static int toInt(final Number num, final int defaultValue) {
        // intValue truncates and narrows, so 3.9 gives 3 and a Long of 4294967297 gives 1.
        return num == null ? defaultValue : num.intValue();
    }

    public static long toLong(final Number num) {
        return toLong(num, 0L);
    }

    public static long toLong(final Number num, final long defaultValue) {
        return num == null ? defaultValue : num.longValue();
    }

    public static long toLong(final String num) {
        return toLong(num, 0L);
    }

    // Missing or malformed input yields 0 regardless of the default.
    private static long toLong(final String num, final long defaultValue) {
        if (num == null) {
            return 0L;
        } else {
            try {
                // Input too large for a long, such as "9223372036854775808", also throws and
                // yields 0.
                return Long.parseLong(num);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
    }


    public static int toInt(final String num) {
        return toInt(num, 0);
    }

    // Missing or malformed input yields 0 regardless of the default.
    private static int toInt(final String num, final int defaultValue) {
        if (num == null) {
            return 0;
        } else {
            try {
                return Integer.parseInt(num);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static <T, R> List<R> mapList(final List<T> items, final Mapper<T, R> mapper) {
        // A null list gives an immutable empty list, while a non-null list gives a new mutable
        // ArrayList.
        if (items == null) {
            return Collections.emptyList();
        }

        final List<R> list = new ArrayList<>();
        for (T item : items) {
            // Items that map to null are skipped, and the mapper is called a second time for the
            // value that is added, so it runs twice for each kept item.
            if (mapper.call(item) != null) {
                list.add(mapper.call(item));
            }
        }
        return list;
    }

    public static <O, T> PagingResult<T> toPagingResult(final List<O> items, final String next, final Mapper<O, T> mapper) {
        // A null next cursor becomes an empty string in the result.
        return new PagingResult<>(mapList(items, mapper), emptyIfNull(next));
    }

    public static String emptyIfNull(final String value) {
        return value == null ? "" : value;
    }

    /**
     * paging must be non-null, because its limit and next cursor are read directly.
     */
    public static ApiPagingQuery toQuery(final PagingQuery paging) {
        final ApiPagingQuery query = new ApiPagingQuery();
        query.limit = paging.getLimit();
        query.next = paging.getNext();

        return query;
    }

    public static User toUser(final SGUser user, final ApiUserReference reference) {
        // Anonymous references ignore both user arguments and build a user from app info with id
        // "app", empty identities and properties, and the last flag set to true; reference must be
        // non-null.
        if (toBoolean(reference.isAnonymous)) {
            final AppInfoProvider appInfoProvider = new AppInfoProvider();
            return new User("app", appInfoProvider.repository.getAppInfo().getName(), appInfoProvider.repository.getAppInfo().getIconUrl(),
                    Collections.emptyMap(), Collections.emptyMap(), true);
        }

        // An explicit user takes precedence over reference.user, and if both are null the method
        // returns null.
        final SGUser resolvedUser = user != null ? user : reference.user;
        if (resolvedUser == null) {
            return null;
        }

        // The final flag comes from reference.fromApp, and null is treated as false.
        return new User(resolvedUser.id, resolvedUser.displayName, resolvedUser.avatarUrl, IdentitiesConverter.convert(resolvedUser.identities), PropertiesConverter.convert(resolvedUser.publicProperties), toBoolean(reference.fromApp));
    }

    private ModelConverters() {}
}
