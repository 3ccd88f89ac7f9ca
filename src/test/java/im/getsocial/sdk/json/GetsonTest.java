/*
 * Checks Getson, the reflection-based JSON serializer, in both directions. Fields marked @Key map
 * to JSON keys, inherited ones included, and fields without it are skipped; enums travel as
 * ordinal numbers, numbers may arrive as strings, and missing values get defaults rather than
 * null. The Custom class covers SDK types handled by converters the bridge registers, and the
 * static block loads them before any test runs. Values that aren't objects serialize wrapped as
 * {"result":...}.
 */
package im.getsocial.sdk.json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import im.getsocial.sdk.SdkTest;
import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.Role;
import im.getsocial.sdk.communities.UserUpdate;
import im.getsocial.sdk.invites.LocalizableText;
import im.getsocial.sdk.json.serializer.Getson;
import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;
import im.getsocial.sdk.media.MediaAttachmentUtils;
import im.getsocial.sdk.notifications.NotificationContent;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetsonTest extends SdkTest {
    /**
     * Ordinals 0, 1 and 2 are the numbers used for these values in JSON.
     */
    enum Color { RED, GREEN, BLUE }

    static class Base {
        @Key("base")
        String base;
    }

    static class Node extends Base {
        @Key("name")
        String name;
        @Key("color")
        Color color;
        @Key("count")
        long count;
        @Key("child")
        Node child;
        @Key("children")
        List<Node> children;
        @Key("tags")
        Set<String> tags;
        @Key("scores")
        Map<String, Integer> scores;
        String notKeyed = "x";
    }

    /**
     * None of the boxed fields are in the test JSON, and they read as 0, not null.
     */
    static class Numbers {
        @Key("boxedLong")
        Long boxedLong;
        @Key("boxedDouble")
        Double boxedDouble;
        @Key("small")
        short small;
        @Key("tiny")
        byte tiny;
    }

    static class Custom {
        @Key("date")
        Date date;
        @Key("noDate")
        Date noDate;
        @Key("permissions")
        Map<CommunitiesAction, Role> permissions;
        @Key("type")
        CommunitiesEntityType type;
        @Key("media")
        MediaAttachment media;
        @Key("urlMedia")
        MediaAttachment urlMedia;
        @Key("update")
        UserUpdate update;
        @Key("badge")
        NotificationContent.Badge badge;
        @Key("setBadge")
        NotificationContent.Badge setBadge;
    }

    static {
        GetSocialJson.parse(null, Object.class); // loads the bridge's converters
    }

    @Test
    public void nestedObjectsListsMapsAndEnumsRoundTrip() throws Exception {
        // color 2 maps to BLUE, the string "42" to 42, and the child's "1" to GREEN; the child has
        // no count or children, so these read as 0 and an empty list.
        final String text = "{\"base\":\"b\",\"name\":\"root\",\"color\":2,\"count\":\"42\",\"tags\":[\"t\"],\"scores\":{\"a\":1},"
                + "\"child\":{\"name\":\"kid\",\"color\":\"1\"},\"children\":[{\"name\":\"c1\",\"color\":0}]}";
        final Node node = Getson.fromJson(new JSONObject(text), Node.class);
        assertEquals("b", node.base);
        assertEquals(Color.BLUE, node.color);
        assertEquals(42L, node.count);
        assertEquals(Color.GREEN, node.child.color);
        assertEquals(0L, node.child.count);
        assertEquals(Collections.emptyList(), node.child.children);
        assertEquals("c1", node.children.get(0).name);
        assertEquals(Collections.singleton("t"), node.tags);
        assertEquals(Integer.valueOf(1), node.scores.get("a"));

        // Enums are written back as ordinals, so BLUE becomes 2 and the child's GREEN becomes 1.
        final JSONObject json = (JSONObject) Getson.toJson(node);
        assertEquals(2, json.getInt("color"));
        assertEquals("b", json.getString("base"));
        assertEquals(1, json.getJSONObject("child").getInt("color"));
        assertEquals("c1", json.getJSONArray("children").getJSONObject(0).getString("name"));
        assertEquals(1, json.getJSONObject("scores").getInt("a"));
        assertEquals("t", json.getJSONArray("tags").getString(0));
        assertEquals(false, json.has("notKeyed"));
        final Node back = Getson.fromJson(json, Node.class);
        assertEquals(Color.GREEN, back.child.color);
        assertEquals(42L, back.count);

        // The number 5 is wrapped under "result", the list [GREEN, RED] becomes [1,0], and null
        // stays null.
        assertEquals("{\"result\":5}", Getson.toJson(5).toString());
        assertEquals("[1,0]", Getson.toJson(Arrays.asList(Color.GREEN, Color.RED)).toString());
        assertNull(Getson.toJson(null));
    }

    @Test
    public void missingAndNarrowNumbersReadAsTheFieldsType() throws Exception {
        // 300 fits in a short, and the string "7" is parsed into a byte.
        final Numbers numbers = Getson.fromJson(new JSONObject("{\"small\":300,\"tiny\":\"7\"}"), Numbers.class);
        assertEquals(Long.valueOf(0), numbers.boxedLong);
        assertEquals(Double.valueOf(0), numbers.boxedDouble);
        assertEquals(300, numbers.small);
        assertEquals(7, numbers.tiny);
    }

    @Test
    public void customDeserializers() throws Exception {
        final String image = Base64.encodeToString(new byte[] {1, 2, 3}, Base64.DEFAULT);
        final JSONObject json = new JSONObject()
                .put("date", 1600000000).put("noDate", 0)
                .put("permissions", new JSONObject().put("post", 1).put("2", 0))
                .put("type", 4)
                .put("media", new JSONObject().put("image", image).put("imageUrl", "ignored"))
                .put("urlMedia", new JSONObject().put("imageUrl", "http://i"))
                .put("update", new JSONObject().put("displayName", "Dee").put("publicProperties", new JSONObject().put("k", "v")))
                .put("badge", new JSONObject().put("increase", 2).put("value", 5))
                .put("setBadge", new JSONObject().put("increase", 0).put("value", 5));
        final Custom custom = Getson.fromJson(json, Custom.class);
        // 1600000000 seconds times 1000 gives the milliseconds, while 0 reads as null; "post" and
        // "2" map to POST and COMMENT, values 1 and 0 to ADMIN and OWNER, and type 4 to GROUP.
        assertEquals(new Date(1600000000000L), custom.date);
        assertNull(custom.noDate);
        assertEquals(Role.ADMIN, custom.permissions.get(CommunitiesAction.POST));
        assertEquals(Role.OWNER, custom.permissions.get(CommunitiesAction.COMMENT));
        assertEquals(CommunitiesEntityType.GROUP, custom.type);
        // When image bytes are present, imageUrl reads as null.
        assertNull(custom.media.getImageUrl());
        assertEquals("http://i", custom.urlMedia.getImageUrl());
        assertEquals("Dee", custom.update.getDisplayName());
        assertEquals("v", custom.update.getPublicProperties().get("k"));
        // With increase 2, increase is set; with increase 0, value 5 is set instead.
        assertEquals(Integer.valueOf(2), custom.badge.getIncrease());
        assertEquals(Integer.valueOf(5), custom.setBadge.getValue());

        // The image is written back as Base64 of the same bytes, and no video key appears.
        final JSONObject media = (JSONObject) Getson.toJson(custom.media);
        assertArrayEquals(new byte[] {1, 2, 3}, Base64.decode(media.getString("image"), Base64.DEFAULT));
        assertEquals(false, media.has("video"));
    }

    @Test
    public void customSerializers() throws Exception {
        final Custom custom = new Custom();
        custom.type = CommunitiesEntityType.ACTIVITY;
        custom.permissions = Collections.singletonMap(CommunitiesAction.REACT, Role.MEMBER);
        custom.urlMedia = MediaAttachmentUtils.fromUrls("http://i", "http://v");
        final JSONObject json = (JSONObject) Getson.toJson(custom);
        // ACTIVITY becomes 3, and REACT with MEMBER becomes key "1" with value 2.
        assertEquals(3, json.getInt("type"));
        assertEquals(2, json.getJSONObject("permissions").getInt("1"));
        assertEquals("http://v", json.getJSONObject("urlMedia").getString("videoUrl"));
        assertEquals("http://i", json.getJSONObject("urlMedia").getString("imageUrl"));
        // LocalizableText serializes to its "en" text under "result".
        assertEquals("{\"result\":\"Hallo\"}", Getson.toJson(new LocalizableText(Collections.singletonMap("en", "Hallo"))).toString());
        final android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888);
        // A bitmap serializes to Base64 under "result", and the null check avoids a cast on a null
        // result.
        final String base64 = Getson.toJson(bitmap) == null ? null : ((JSONObject) Getson.toJson(bitmap)).getString("result");
        assertEquals(true, Base64.decode(base64, Base64.DEFAULT).length > 0);
    }
}
